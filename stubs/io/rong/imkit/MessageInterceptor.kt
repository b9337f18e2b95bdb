// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

/** true from a method stops the message there. */
interface MessageInterceptor {
    fun interceptReceivedMessage(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean
    fun interceptOnSendMessage(message: Message?): Boolean
    fun interceptOnSentMessage(message: Message?): Boolean
    fun interceptOnInsertIncomingMessage(
        type: Conversation.ConversationType?, targetId: String?, senderId: String?,
        receivedStatus: Message.ReceivedStatus?, content: MessageContent?, sentTime: Long,
    ): Boolean
    fun interceptOnInsertOutgoingMessage(
        type: Conversation.ConversationType?, targetId: String?, sentStatus: Message.SentStatus?,
        content: MessageContent?, sentTime: Long,
    ): Boolean
}
