/*
 * Wires the RongCloud IM SDK into the app through one process-wide ChatMgr. The companion's
 * initSDK starts the SDK and registers the four custom message types. The companion's init then
 * installs the connection, receive, send, page and notification hooks on the instance once, and
 * connects. Connecting runs through loginIM, which fetches a chat token on an IO coroutine and
 * retries every five seconds until it gets one. The connection listener calls loginIM again on
 * TOKEN_INCORRECT and syncs the chat list on CONNECTED, while SDK callbacks mostly forward to the
 * optional chatEventListener and unread counts and peer status flow out through LiveData.
 */
package com.elrerel.chat.manager

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.hjq.window.EasyWindow
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.bean.UserType
import com.elrerel.chat.bean.ContentExtra
import com.elrerel.chat.bean.SysPush
import com.elrerel.chat.listener.ChatEventListener
import com.elrerel.chat.message.CmdMsg
import com.elrerel.chat.message.GiftMsg
import com.elrerel.chat.message.RichTextMsg
import com.elrerel.chat.message.VideoCallTextMsg
import com.elrerel.chat.provide.CustomConversationProvider
import com.elrerel.chat.provide.GiftMessageProvider
import com.elrerel.chat.provide.MDMessageProvider
import com.elrerel.chat.provide.VideoCallMsgProvider
import com.elrerel.manager.UserMgr
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.tools.UserTools
import io.rong.imkit.IMCenter
import io.rong.imkit.IMUserActionListener
import io.rong.imkit.RongIM
import io.rong.imkit.TempPageInterface
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.imkit.event.actionevent.ClearEvent
import io.rong.imkit.event.actionevent.DeleteEvent
import io.rong.imkit.event.actionevent.DownloadEvent
import io.rong.imkit.event.actionevent.InsertEvent
import io.rong.imkit.event.actionevent.MessageEventListener
import io.rong.imkit.event.actionevent.RecallEvent
import io.rong.imkit.event.actionevent.RefreshEvent
import io.rong.imkit.event.actionevent.SendEvent
import io.rong.imkit.event.actionevent.SendMediaEvent
import io.rong.imkit.manager.UnReadMessageManager
import io.rong.imkit.notification.DefaultInterceptor
import io.rong.imkit.notification.RongNotificationManager
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.InitOption
import io.rong.imlib.model.Message
import io.rong.imlib.model.ReceivedProfile
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage
import io.rong.push.RongPushClient
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shared IM state. Reach it through getInstance or instance so every caller sees the same
 * listeners, jobs and LiveData.
 */
class ChatMgr {

    /**
     * Lazy holder: INSTANCE is built on first access to this object, and the JVM's class
     * initialization makes that happen once.
     */
    private object SingletonHolder {
        val INSTANCE = ChatMgr()
    }

    /**
     * Receiver for chat UI actions, sends and system messages. Every forward below goes through
     * ?., so while this is null those events are dropped.
     */
    var chatEventListener: ChatEventListener? = null
    /**
     * Guards init so hooks and providers are registered once. It is set true after the first call
     * and never reset here.
     */
    var isInit = false

    /**
     * Coroutine that collects one peer's status into statusLiveData. It is replaced on each
     * addUserStatusListener and cancelled by onRemoveListener.
     */
    private var jobStatus: Job? = null
    /**
     * Last in-app banner coroutine. showInAppMsg starts a new one only when this is null or
     * completed, so messages arriving while a banner job runs get no banner.
     */
    var notifyJob: Job? = null

    /**
     * One status stream that addUserStatusListener hands to every conversation page. It starts as
     * an empty string.
     */
    val statusLiveData = MutableLiveData("")

    // 默认进入会话列表页的tab
    var chatConversationTabKey: String = "NEW"

    /**
     * Weak reference to the current popup window, so holding it does not keep a closed window
     * alive. get() returns null until a window is stored.
     */
    var notifyWindow = WeakReference<EasyWindow<*>>(null)

    // 自定义拦截IM弹框 Activity 黑名单
    val blackActList = mutableListOf<String>()

    companion object {
        const val KEY_PUSH_MSG_COUNT = "push_msg_count"

        @JvmStatic
        fun getInstance(): ChatMgr {
            return SingletonHolder.INSTANCE
        }

        // @get:JvmName lets Java call instance() as well as getInstance(); both return the same
        // holder object.
        @get:JvmName("instance")
        val instance: ChatMgr
            get() = SingletonHolder.INSTANCE

        // The isInitialized check means repeated calls neither re-init the SDK nor re-register the
        // custom message types. loginIM connects only once this has run.
        fun initSDK(context: Application) {
            if (!IMCenter.getInstance().isInitialized) {
                IMCenter.init(
                    context,
                    "YOUR_RONG_CLOUD_APP_KEY", InitOption.Builder().build()
                )
                //注册自定义消息
                RongIMClient.registerMessageType(
                    listOf(
                        CmdMsg::class.java,
                        RichTextMsg::class.java,
                        GiftMsg::class.java,
                        VideoCallTextMsg::class.java
                    )
                )
            }
        }

        fun init(context: Application) {
            getInstance().init(context)
        }
    }

    /**
     * Unread total for PRIVATE conversations. It is posted from the SDK observer with postValue,
     * so it can be updated off the main thread.
     */
    val unReadCountLD = MutableLiveData(0)

    /**
     * The connection and receive listeners are installed before loginIM starts its asynchronous
     * connect, so the first CONNECTED status and incoming messages reach them.
     */
    private fun init(context: Application) {
        if (!isInit) {
            initConnectionListener()
            initMsgListener()
            RongConfigCenter.conversationListConfig().dataProcessor = MyDataProcessor()

            RongConfigCenter.conversationConfig().addMessageProvider(MDMessageProvider())

            RongConfigCenter.conversationConfig().addMessageProvider(VideoCallMsgProvider())
            RongConfigCenter.conversationConfig().addMessageProvider(GiftMessageProvider())
            notificationInterceptor()
            initFmcListener()
            // This empty observeForever keeps userInfoLD active. The observer is anonymous, so
            // nothing can remove it later.
            UserMgr.getInstance().userInfoLD.observeForever { }
            loginIM()

            UnReadMessageManager.getInstance().addObserver(
                arrayOf(Conversation.ConversationType.PRIVATE)
            ) { count ->
                unReadCountLD.postValue(count)
            }
            IMCenter.getInstance().addMessageEventListener(object : MessageEventListener {
                // A send is reported only for USER accounts, only when event == 1, and never for
                // VideoCallTextMsg or GiftMsg content. For example, a TextMessage to a target that
                // targetId2UserId maps to 42 calls onMsgSendSuccess(42), while a mapping of -1 is
                // skipped.
                override fun onSendMessage(sendEvent: SendEvent?) {
                    if (UserMgr.getInstance().userType == UserType.USER) {
                        val isNotCallTextMsg: Boolean = (sendEvent?.message?.content !is VideoCallTextMsg)
                        val isNotGiftMsg: Boolean = if (sendEvent?.message?.content is GiftMsg) {
                            false
                        } else {
                            true
                        }
                        // 发送消息回调
                        if (sendEvent != null && sendEvent.event == 1 && isNotCallTextMsg && isNotGiftMsg) {
                            val uid =
                                UserTools.targetId2UserId(sendEvent.message.targetId)
                            if (uid > -1) {
                                chatEventListener?.onMsgSendSuccess(uid)
                            }
                        }
                    }
                }

                // The remaining message events are accepted and ignored.
                override fun onDeleteMessage(event: DeleteEvent?) {
                }

                override fun onRecallEvent(event: RecallEvent?) {
                }

                override fun onClearMessages(event: ClearEvent?) {
                }

                override fun onDownloadMessage(event: DownloadEvent?) {
                }

                override fun onRefreshEvent(event: RefreshEvent?) {
                }

                override fun onSendMediaMessage(event: SendMediaEvent?) {
                }

                override fun onInsertMessage(event: InsertEvent?) {
                }
            })
            IMCenter.getInstance().setTempPageInterface(object : TempPageInterface {
                // Starts status collection only for a non-empty targetId whose uid maps above 0.
                // Even when nothing starts, the shared statusLiveData is still returned.
                override fun addUserStatusListener(targetId: String?): MutableLiveData<String> {
                    if (!targetId.isNullOrEmpty()) {
                        val uid = UserTools.targetId2UserId(targetId)
                        if (uid > 0) {
                            // this@ChatMgr passes the manager, because inside launch a bare this
                            // would be the CoroutineScope.
                            jobStatus =
                                CoroutineScope(Dispatchers.IO).launch { collectUserStatus(uid, this@ChatMgr) }
                        }
                    }
                    return statusLiveData
                }

                override fun onRemoveListener() {
                    jobStatus?.cancel()
                }
            })
            IMCenter.getInstance().setMessageRededCallback(SendMessageCallback())
            IMCenter.getInstance().setMessageInterceptor(ChatMessageInterceptor())
            IMCenter.getInstance().setIMUserActionListener(object : IMUserActionListener {
                override fun onShowRecharge(targetId: String, from: String, useFrom: String, pgcId: String?) {
                    chatEventListener?.onShowRechargePop(targetId, from, useFrom, pgcId)
                }

                override fun onVideoCall(targetId: String) {
                    chatEventListener?.onVideoCall(targetId)
                }

                override fun onClickGift(targetId: String) {
                    chatEventListener?.onClickGift(targetId)
                }

                override fun onSendMsg(targetId: String, from: String, useFrom: String, pgcId: String?): Boolean {
                    return chatEventListener?.onSendMsg(targetId, from, useFrom, pgcId) ?: false
                }

                override fun onClickBtnMore(targetId : String){
                    chatEventListener?.onClickBtnMore(targetId)
                }

                override fun chatEnd(targetId: String) {
                    chatEventListener?.chatEnd(targetId)
                }
                // Only a USER opening the conversation with target "admin" triggers a fetch of its
                // latest 5 private messages, which go to ChatStartHistoryCallback.
                override fun chatStart(targetId: String?) {
                    if (targetId == "admin" && UserMgr.getInstance().userType == UserType.USER){
                        // 用户进入 admin 会话时拉取最近消息
                        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE
                        ,targetId ,5,ChatStartHistoryCallback())
                    }

                }

                override fun onMarkReadListener(senderId: String?, msgNum: Int) {

                }

            })
           // Swaps the SDK's private conversation row for CustomConversationProvider in the
           // conversation list.
           RongConfigCenter.conversationListConfig().providerManager.replaceProvider(
                PrivateConversationProvider::class.java, CustomConversationProvider()
            )
        }
        isInit = true
    }

    private fun initFmcListener() {
        RongPushClient.setPushEventListener(FmcPushListener())
    }

    private fun notificationInterceptor() {
        // 拦截弹框，使用自定义
        RongConfigCenter.notificationConfig().interceptor =
            object : DefaultInterceptor() {
                // Shows the custom in-app banner as a side effect. Whether the system notification
                // is suppressed is still left to DefaultInterceptor.
                override fun isNotificationIntercepted(message: Message?): Boolean {
                    showInAppMsg(message)
                    return super.isNotificationIntercepted(message)
                }
            }
    }

    /**
     * A banner needs three things: the app is in the foreground, the message is not for the open
     * conversation, and its content class is exactly TextMessage, RichContentMessage or
     * RichTextMsg. The check compares javaClass, so subclasses of these are filtered out.
     */
    private fun showInAppMsg(message: Message?) {
        Log.d("test_msg", "showInAppMsg: $message->")
        if (!AppUtils.isAppForeground()){
            return
        }
        // 拦截不在会话页的消息 ,并且不同执行拦截的Activtiy拦截
        if (RongNotificationManager.getInstance().isInConversationPage(message)){
            return
        }
        message ?: return
        val contents = listOf(
            TextMessage::class.java,
            RichContentMessage::class.java,
            RichTextMsg::class.java
        )
        if (!contents.contains(message.content.javaClass)){
            Log.d("test_msg", "filtterMSg: $message->")
            return
        }
        val fromId = message.senderUserId
        val uid = UserTools.targetId2UserId(fromId)
        try {
            // Same as notifyJob?.isCompleted != false: go on when no job exists or the last one
            // has finished.
            if (notifyJob != null && notifyJob!!.isCompleted || notifyJob == null) {
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    // 检查是否有弹框
                    val window = notifyWindow.get()
                    // Skip while a popup is already visible, or when the top Activity's class name
                    // is listed in blackActList.
                    if (window?.isShowing ?: false)
                        return
                    if (blackActList.contains(activity.javaClass.name))
                        return
                    // MainScope uses the main dispatcher, so showInAppNotify runs its UI work on
                    // the main thread.
                    notifyJob = MainScope().launch { showInAppNotify(activity, message, uid) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val window = notifyWindow.get()
            window?.cancel()
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Connects only when the SDK is initialized, the status is not CONNECTED and a user is logged
     * in. On a failed or empty token it waits 5 * 1000 ms = 5 s and calls itself again, which
     * re-checks all three conditions. Retries therefore stop once the user logs out or a
     * connection exists.
     */
    fun loginIM() {
        // 检查IM，如果被断开连接，则登录
        if (IMCenter.getInstance().isInitialized) {
            if (RongIMClient.getInstance().currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                if (UserMgr.isLogin()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        val res = coroutineScope { loadChatToken(false) }
                        if (res.isSuccess() && !res.data.isNullOrEmpty())
                            RongIM.connect(
                                res.data,
                                0,
                                LoginConnectCallback(this@ChatMgr)
                            )
                        else {
                            delay(5 * 1000)
                            loginIM()
                        }
                    }
                }
            }
        }
    }


    /**
     * Each received message goes through two independent checks: SYSTEM CmdMsg payloads are parsed
     * as SysPush JSON, and PRIVATE messages feed the statistics events.
     */
    private fun initMsgListener() {
        RongCoreClient.addOnReceiveMessageListener(object : OnReceiveMessageWrapperListener() {
            override fun onReceivedMessage(msg: Message?, profile: ReceivedProfile?) {
                // 收到消息
                if (msg == null) return
                // 监听自定义系统消息内容
                if (msg.conversationType == Conversation.ConversationType.SYSTEM && msg.content is CmdMsg) {
                    val cmdMsg: CmdMsg = msg.content as CmdMsg
                    val data = cmdMsg.content!!
                    if (data.isNotEmpty()) {
                        val bean = ApiUtil.GSON.fromJson<SysPush>(data, SysPush::class.java)
                        // Messages with action PONG are dropped. Any other action goes to the
                        // listener with both the parsed bean and the raw JSON.
                        if (bean.action != "PONG")
                            chatEventListener?.onSysMsg(bean, data)
                    }
                }
                // 消息扩展 统计上报
                if (msg.conversationType == Conversation.ConversationType.PRIVATE) {
                    var extra: ContentExtra? = null
                    // A missing or malformed extra leaves extra null. USER accounts still log
                    // msg_ai_im, with an empty bundle.
                    try {
                        extra = ApiUtil.GSON.fromJson(msg.content.extra, ContentExtra::class.java)
                    } catch (ignored: Throwable) {
                    }
                    // 获取数据后上报统计消息
                    if (UserMgr.getInstance().userType == UserType.USER) {
                        val bundle = mutableMapOf<String, String>()
                        if (extra != null) {
                            extra.anchorUid?.let { bundle["host_id"] = it }
                            extra.actionId?.let { bundle["pgc_im_id"] = it }
                            extra.anchorType?.let { bundle["type"] = it }
                        }
                        EventStatsTools.logEvent(
                            "msg_ai_im",bundle
                        )
                        // ugc 主播的消息额外上报
                        if (extra != null) {
                            if (extra.anchorType == "ugc") {
                                val map = mutableMapOf<String, String>()
                                extra.anchorUid?.let { map["host_id"] = it }
                                EventStatsTools.logEvent(
                                    "msg_host_im", map
                                )
                            }
                        }
                    } else {
                        // 消息回执上报
                        if (extra != null)
                            EventStatsTools.logEvent(
                                "im_recieve_sys", mutableMapOf("user_id" to "${extra.userUid}")
                            )
                    }
                }
            }
        })
    }

    private fun initConnectionListener() {
        // TOKEN_INCORRECT runs loginIM to fetch a fresh token and reconnect, and CONNECTED syncs
        // the chat list. Other statuses are only logged.
        RongIM.setConnectionStatusListener {
            // 多端登录踢下线、Token过期等
            Log.d("test_chat", "connectStatus-> $it")
            // 自动重连
            if (ConnectionStatus.TOKEN_INCORRECT == it) {
                loginIM()
            }
            if (ConnectionStatus.CONNECTED == it) {
                syncChatList()
            }
        }
    }

    private fun syncChatList() {
        // The fully qualified name calls the package's top-level syncChatList instead of recursing
        // into this member.
        CoroutineScope(Dispatchers.IO).launch { com.elrerel.chat.manager.syncChatList() }
    }

    /**
     * Only the SDK session ends here. isInit stays true, so a later init call will not reinstall
     * listeners; reconnecting goes through loginIM.
     */
    fun loginOut() {
        // 退出登录后断开连接
        IMCenter.getInstance().logout()
    }
}
