// Stand-in for the RongCloud push client (io.rong.push), which no registry serves: only the members the app calls.
// No push service can be had here: the listener is kept and hears nothing unless a run calls it.
package io.rong.push

object RongPushClient {
    val pushEventListener: PushEventListener? get() = pushEventListenerField
    private var pushEventListenerField: PushEventListener? = null

    @JvmStatic
    fun setPushEventListener(listener: PushEventListener?) {
        pushEventListenerField = listener
    }
}
