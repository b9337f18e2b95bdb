// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: only the members the app calls,
// plus receive(...), the way a run or test makes another user's message arrive. The work is done by ImEngine.
package io.rong.imlib

import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.JoinChatRoomResponse
import io.rong.imlib.model.MessageContent

class RongCoreClient private constructor() {

    /** Joins a chat room; its latest defMessageCount messages (-1: none) then arrive as received messages. */
    fun joinChatRoom(chatRoomId: String, defMessageCount: Int, callback: IRongCoreCallback.ResultCallback<JoinChatRoomResponse>?) {
        ImEngine.joinChatRoom(chatRoomId, defMessageCount, callback)
    }

    fun quitChatRoom(chatRoomId: String, callback: IRongCoreCallback.OperationCallback?) {
        ImEngine.quitChatRoom(chatRoomId, callback)
    }

    companion object {
        private val instance = RongCoreClient()

        @JvmStatic
        fun getInstance(): RongCoreClient = instance

        @JvmStatic
        fun addOnReceiveMessageListener(listener: OnReceiveMessageWrapperListener) {
            ImEngine.receiveListeners.add(listener)
        }

        @JvmStatic
        fun removeOnReceiveMessageListener(listener: OnReceiveMessageWrapperListener) {
            ImEngine.receiveListeners.remove(listener)
        }

        /**
         * Stand-in only: a message sent by another user (senderUserId) reaches the server. PRIVATE and SYSTEM
         * messages go to toUserId (default: the connected user), at once when that user is connected, else
         * when it connects (offline); CHATROOM messages reach the room targetId's members. Delivered on the
         * main thread to the app's interceptor, receive listeners, notification interceptor, conversation list
         * and unread observers.
         */
        @JvmStatic
        @JvmOverloads
        fun receive(
            senderUserId: String,
            content: MessageContent,
            type: ConversationType = ConversationType.PRIVATE,
            targetId: String = senderUserId,
            toUserId: String? = null,
        ): ImEngine.ServerMessage = ImEngine.receive(senderUserId, content, type, targetId, toUserId)

        /** Stand-in only: every message the server has carried, in order (sent by the app's user too). */
        @JvmStatic
        fun serverMessages(): List<ImEngine.ServerMessage> = ImEngine.server.toList()
    }
}
