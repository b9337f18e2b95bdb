// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.notification

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/** Knows which conversation screens are showing (resumed). */
class RongNotificationManager private constructor() {
    private val showing = mutableListOf<Pair<Conversation.ConversationType, String>>()

    @Synchronized
    fun isInConversationPage(message: Message?): Boolean =
        message != null && (message.conversationType to message.targetId) in showing

    @Synchronized
    fun onConversationShown(type: Conversation.ConversationType, targetId: String) {
        showing.add(type to targetId)
    }

    @Synchronized
    fun onConversationHidden(type: Conversation.ConversationType, targetId: String) {
        showing.remove(type to targetId)
    }

    companion object {
        private val instance = RongNotificationManager()

        @JvmStatic
        fun getInstance(): RongNotificationManager = instance
    }
}
