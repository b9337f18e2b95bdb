/*
 * Stamps outgoing chat messages with the sender's identity as JSON in the message content's extra
 * field, and leaves every other message event untouched. Each interceptor method returns false, so
 * the instant-messaging kit keeps handling the message normally. Only interceptOnSendMessage
 * changes anything, and because it runs before sending, the extra it writes travels with the
 * message.
 */
package com.elrerel.chat.manager

import com.elrerel.bean.UserType
import com.elrerel.manager.UserMgr
import com.elrerel.network.utils.ApiUtil
import io.rong.imkit.MessageInterceptor
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class ChatMessageInterceptor : MessageInterceptor {

    override fun interceptReceivedMessage(
        message: Message?,
        left: Int,
        hasPackage: Boolean,
        offline: Boolean,
    ): Boolean = false

    override fun interceptOnSendMessage(message: Message?): Boolean {
        // Messages whose target is "admin" keep their extra as is; for all others the extra is
        // replaced outright, not merged.
        if (message?.targetId != "admin") {
            // The key depends on user type: a USER gives {"userUid": uid}, any other type gives
            // "anchorUid", and an ANCHOR also gets "anchorType", e.g.
            // {"anchorUid":"42","anchorType":"ugc"}; the uid is interpolated, so it is always a
            // JSON string.
            var extraInfoJson = ApiUtil.GSON.toJson(mutableMapOf(
                (if (UserMgr.instance.userType == UserType.USER) "userUid" else "anchorUid") to "${UserMgr.instance.userInfo()?.uid}").apply {
                if (UserMgr.instance.userType == UserType.ANCHOR) put("anchorType", "ugc")
            })
            message?.content?.extra = extraInfoJson
        }
        // Returning false lets the send go ahead with the updated extra.
        return false
    }

    override fun interceptOnSentMessage(message: Message?): Boolean = false

    override fun interceptOnInsertIncomingMessage(
        type: Conversation.ConversationType?,
        targetId: String?,
        senderId: String?,
        receivedStatus: Message.ReceivedStatus?,
        content: MessageContent?,
        sentTime: Long,
    ): Boolean = false

    override fun interceptOnInsertOutgoingMessage(
        type: Conversation.ConversationType?,
        targetId: String?,
        sentStatus: Message.SentStatus?,
        content: MessageContent?,
        sentTime: Long,
    ): Boolean = false
}
