// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
// The work is done in-process by io.rong.imlib.ImEngine.
package io.rong.imkit

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.rong.imkit.event.actionevent.MessageEventListener
import io.rong.imkit.model.IMUserInfo
import io.rong.imlib.IRongCallback
import io.rong.imlib.ImEngine
import io.rong.imlib.model.InitOption
import io.rong.imlib.model.Message
import java.util.concurrent.CopyOnWriteArrayList

class IMCenter private constructor() {
    var isInitialized = false
        private set
    var context: Context? = null
        private set
    var appKey: String? = null
        private set

    /** Whether a free gift is on offer; the conversation screen shows it. */
    val hasGiftFree = MutableLiveData(false)

    val messageEventListeners = CopyOnWriteArrayList<MessageEventListener>()
    val messageInterceptor: MessageInterceptor? get() = messageInterceptorField
    private var messageInterceptorField: MessageInterceptor? = null
    val imUserActionListener: IMUserActionListener? get() = imUserActionListenerField
    private var imUserActionListenerField: IMUserActionListener? = null
    val tempPageInterface: TempPageInterface? get() = tempPageInterfaceField
    private var tempPageInterfaceField: TempPageInterface? = null
    /** Told of each message the conversation screen sends. */
    val messageRededCallback: IRongCallback.ISendMessageCallback? get() = messageRededCallbackField
    private var messageRededCallbackField: IRongCallback.ISendMessageCallback? = null
    /** The app user's own state, as the app last gave it. */
    var userInfo: IMUserInfo? = null
        private set

    fun addMessageEventListener(listener: MessageEventListener) {
        messageEventListeners.add(listener)
    }

    fun setMessageInterceptor(interceptor: MessageInterceptor?) {
        messageInterceptorField = interceptor
    }

    fun setIMUserActionListener(listener: IMUserActionListener?) {
        imUserActionListenerField = listener
    }

    fun setTempPageInterface(pageInterface: TempPageInterface?) {
        tempPageInterfaceField = pageInterface
    }

    fun setMessageRededCallback(callback: IRongCallback.ISendMessageCallback?) {
        messageRededCallbackField = callback
    }

    fun updateUserInfo(info: IMUserInfo) {
        userInfo = info
    }

    /** Sends through the interceptor; callbacks and send events on the main thread. */
    fun sendMessage(message: Message, pushContent: String?, pushData: String?, callback: IRongCallback.ISendMessageCallback?) {
        ImEngine.post { ImEngine.send(message, callback, true) }
    }

    /** Disconnects; the user's local store stays for the next login. */
    fun logout() {
        ImEngine.disconnect()
    }

    companion object {
        private val instance = IMCenter()

        @JvmStatic
        fun getInstance(): IMCenter = instance

        @JvmStatic
        fun init(application: Application, appKey: String, option: InitOption) {
            instance.context = application
            instance.appKey = appKey
            instance.isInitialized = true
        }
    }
}
