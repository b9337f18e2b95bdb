// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit

import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imlib.ImEngine
import io.rong.imlib.RongIMClient

class RongIM private constructor() {
    companion object {
        val conversationListBehaviorListener: ConversationListBehaviorListener? get() = conversationListBehaviorListenerField
        private var conversationListBehaviorListenerField: ConversationListBehaviorListener? = null

        /** Connects with a token of the app's backend ("im-<userId>-<random>"); timeLimit is not used here. */
        @JvmStatic
        fun connect(token: String, timeLimit: Int, callback: RongIMClient.ConnectCallback?) {
            ImEngine.connect(token, callback)
        }

        @JvmStatic
        fun setConnectionStatusListener(listener: RongIMClient.ConnectionStatusListener?) {
            ImEngine.statusListener = listener
        }

        @JvmStatic
        fun setConversationListBehaviorListener(listener: ConversationListBehaviorListener?) {
            conversationListBehaviorListenerField = listener
        }
    }
}
