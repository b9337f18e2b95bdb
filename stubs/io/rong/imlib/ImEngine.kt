// Stand-in for the RongCloud IM SDK and its server, which no registry serves and which can't be had here:
// the server (every message, offline queues, chat rooms) and each user's local store (conversations,
// messages, unread counts) live in this process. A connection is made with a token of the app's backend
// ("im-<userId>-<random>", API getChatToken); the IM user id is the <userId> part. Callbacks reach the app on
// the main thread, as the SDK's kit delivers them. Messages from other users come in through
// RongCoreClient.receive(...).
package io.rong.imlib

import android.os.Handler
import android.os.Looper
import io.rong.imkit.IMCenter
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.event.actionevent.SendEvent
import io.rong.imkit.notification.RongNotificationManager
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.JoinChatRoomResponse
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.ReceivedProfile
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object ImEngine {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    /** A message as the server keeps it: from a user to a user (PRIVATE, SYSTEM) or to a room (CHATROOM, GROUP). */
    class ServerMessage(val uId: String, val type: ConversationType, val from: String, val to: String,
                        val content: MessageContent, val sentTime: Long)

    private class Local {
        val conversations = linkedMapOf<Pair<ConversationType, String>, Conversation>()
        val messages = mutableMapOf<Pair<ConversationType, String>, MutableList<Message>>()
    }

    private val registered = mutableSetOf<Class<*>>(TextMessage::class.java, RichContentMessage::class.java)
    val server = CopyOnWriteArrayList<ServerMessage>()
    private val offline = mutableMapOf<String, MutableList<ServerMessage>>()
    private val locals = mutableMapOf<String, Local>()
    private val rooms = mutableSetOf<String>()
    private var nextId = 0
    private var lastTime = 0L

    @Volatile var currentUserId: String? = null
        private set
    @Volatile var status = ConnectionStatus.UNCONNECTED
        private set
    var statusListener: RongIMClient.ConnectionStatusListener? = null
    val receiveListeners = CopyOnWriteArrayList<OnReceiveMessageWrapperListener>()
    /** Called on the main thread after anything in the local store changed (the kit's screens and unread observers). */
    val changeListeners = CopyOnWriteArrayList<() -> Unit>()

    fun post(r: Runnable) {
        main.post(r)
    }

    @Synchronized fun register(types: List<Class<out MessageContent>>) {
        registered.addAll(types)
    }

    /** The user id a backend chat token names, or null when it is not one. */
    fun tokenUser(token: String?): String? =
        Regex("^im-(\\d+)-\\w+$").find(token ?: "")?.groupValues?.get(1)

    fun connect(token: String, callback: RongIMClient.ConnectCallback?) {
        val user = tokenUser(token)
        post {
            if (!IMCenter.getInstance().isInitialized) {
                callback?.onError(RongIMClient.ConnectionErrorCode.RC_CLIENT_NOT_INIT)
                return@post
            }
            if (user == null) {
                callback?.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)
                return@post
            }
            changeStatus(ConnectionStatus.CONNECTING)
            val queued = synchronized(this) {
                currentUserId = user
                locals.getOrPut(user) { Local() }
                offline.remove(user).orEmpty()
            }
            callback?.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS)
            changeStatus(ConnectionStatus.CONNECTED)
            callback?.onSuccess(user)
            queued.forEachIndexed { i, m -> deliver(m, queued.size - 1 - i, true) }
            changed()
        }
    }

    fun disconnect() {
        post {
            synchronized(this) {
                currentUserId = null
                rooms.clear()
            }
            changeStatus(ConnectionStatus.SIGN_OUT)
            changed()
        }
    }

    private fun changeStatus(s: ConnectionStatus) {
        status = s
        statusListener?.onChanged(s)
    }

    private fun time(): Long = synchronized(this) {
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        lastTime
    }

    /** Another user's message reaches the server; it is delivered at once to its recipient when connected, else queued. */
    fun receive(from: String, content: MessageContent, type: ConversationType, target: String, to: String?): ServerMessage {
        require(content.javaClass in synchronized(this) { registered.toSet() }) { "message type not registered: ${content.javaClass.name}" }
        val recipient = when (type) {
            ConversationType.PRIVATE, ConversationType.SYSTEM -> to ?: currentUserId
            else -> target
        } ?: throw IllegalStateException("no recipient: nobody is connected")
        val m = ServerMessage(UUID.randomUUID().toString(), type, from, recipient, content, time())
        server.add(m)
        post { route(m) }
        return m
    }

    private fun route(m: ServerMessage) {
        val room = m.type == ConversationType.CHATROOM || m.type == ConversationType.GROUP
        val here = synchronized(this) {
            val connected = currentUserId != null && status == ConnectionStatus.CONNECTED
            when {
                room -> connected && m.to in rooms && m.from != currentUserId
                connected && m.to == currentUserId -> true
                else -> { offline.getOrPut(m.to) { mutableListOf() }.add(m); false }
            }
        }
        if (here) {
            deliver(m, 0, false)
            changed()
        }
    }

    /** Seen from the current user: the message as the local store keeps it. */
    private fun localCopy(m: ServerMessage, me: String): Message {
        val mine = m.from == me
        val target = when (m.type) {
            ConversationType.PRIVATE, ConversationType.SYSTEM -> if (mine) m.to else m.from
            else -> m.to
        }
        return Message.obtain(target, m.type, m.content).apply {
            uId = m.uId
            senderUserId = m.from
            sentTime = m.sentTime
            messageDirection = if (mine) Message.MessageDirection.SEND else Message.MessageDirection.RECEIVE
            if (mine) sentStatus = Message.SentStatus.SENT else receivedStatus = Message.ReceivedStatus.UNREAD
        }
    }

    private fun deliver(m: ServerMessage, left: Int, offline: Boolean) {
        val me = currentUserId ?: return
        val message = localCopy(m, me)
        if (IMCenter.getInstance().messageInterceptor?.interceptReceivedMessage(message, left, false, offline) == true) return
        if (m.type != ConversationType.CHATROOM) {
            val reading = RongNotificationManager.getInstance().isInConversationPage(message)
            if (reading) message.receivedStatus = Message.ReceivedStatus.READ
            store(me, message, if (reading) 0 else 1)
        }
        receiveListeners.forEach { it.onReceivedMessage(message, ReceivedProfile(left, false, offline)) }
        if (!offline && m.type != ConversationType.CHATROOM) {
            RongConfigCenter.notificationConfig().interceptor?.isNotificationIntercepted(message)
        }
    }

    @Synchronized private fun store(me: String, message: Message, unread: Int) {
        val local = locals.getOrPut(me) { Local() }
        val key = message.conversationType to message.targetId
        val list = local.messages.getOrPut(key) { mutableListOf() }
        if (message.uId != null && list.any { it.uId == message.uId }) return
        message.messageId = ++nextId
        list.add(message)
        list.sortBy { it.sentTime }
        val c = local.conversations.getOrPut(key) { Conversation(message.conversationType, message.targetId) }
        if (c.latestMessage == null || c.sentTime <= message.sentTime) {
            c.latestMessage = message
            c.sentTime = message.sentTime
        }
        c.unreadMessageCount += unread
    }

    /** The kit's send: interceptors, local store, server, callbacks and send events. Runs on the main thread. */
    fun send(message: Message, callback: IRongCallback.ISendMessageCallback?, kit: Boolean) {
        val center = IMCenter.getInstance()
        if (kit && center.messageInterceptor?.interceptOnSendMessage(message) == true) return
        val me = currentUserId
        message.senderUserId = me
        message.messageDirection = Message.MessageDirection.SEND
        message.sentStatus = Message.SentStatus.SENDING
        message.sentTime = time()
        message.uId = UUID.randomUUID().toString()
        val room = message.conversationType == ConversationType.CHATROOM
        if (me != null && !room) store(me, message, 0) else synchronized(this) { message.messageId = ++nextId }
        callback?.onAttached(message)
        if (kit) center.messageEventListeners.forEach { it.onSendMessage(SendEvent(SendEvent.ATTACH, message)) }
        val error = when {
            me == null || status != ConnectionStatus.CONNECTED -> RongIMClient.ErrorCode.NOT_CONNECTED
            message.targetId.isNullOrEmpty() || message.conversationType == null || message.content == null -> RongIMClient.ErrorCode.PARAMETER_ERROR
            room && synchronized(this) { message.targetId !in rooms } -> RongIMClient.ErrorCode.NOT_IN_CHATROOM
            else -> null
        }
        if (error != null) {
            message.sentStatus = Message.SentStatus.FAILED
            callback?.onError(message, error)
            if (kit) center.messageEventListeners.forEach { it.onSendMessage(SendEvent(SendEvent.ERROR, message)) }
            changed()
            return
        }
        val m = ServerMessage(message.uId, message.conversationType, me!!, message.targetId, message.content, message.sentTime)
        server.add(m)
        if (!room && m.to != me) synchronized(this) { offline.getOrPut(m.to) { mutableListOf() }.add(m) }
        message.sentStatus = Message.SentStatus.SENT
        callback?.onSuccess(message)
        if (kit) {
            center.messageInterceptor?.interceptOnSentMessage(message)
            center.messageEventListeners.forEach { it.onSendMessage(SendEvent(SendEvent.SUCCESS, message)) }
        }
        changed()
    }

    @Synchronized fun latest(type: ConversationType, targetId: String, count: Int): List<Message>? {
        val me = currentUserId ?: return null
        return locals[me]?.messages?.get(type to targetId).orEmpty().takeLast(count).reversed()
    }

    /** All local messages of a conversation, oldest first. */
    @Synchronized fun messages(type: ConversationType, targetId: String): List<Message> {
        val me = currentUserId ?: return emptyList()
        return locals[me]?.messages?.get(type to targetId).orEmpty().toList()
    }

    fun remoteHistory(type: ConversationType, targetId: String, before: Long, count: Int): List<Message>? {
        val me = currentUserId ?: return null
        if (status != ConnectionStatus.CONNECTED) return null
        val found = server.filter {
            it.type == type && (it.sentTime < before || before <= 0) &&
                    ((it.from == me && it.to == targetId) || (it.from == targetId && it.to == me))
        }.sortedByDescending { it.sentTime }.take(count)
        val list = found.map { s ->
            localCopy(s, me).also { msg ->
                msg.receivedStatus = Message.ReceivedStatus.READ
                store(me, msg, 0)
            }
        }
        synchronized(this) { offline[me]?.removeAll(found.toSet()) }
        if (list.isNotEmpty()) changed()
        return list
    }

    @Synchronized fun conversations(types: Collection<ConversationType>): List<Conversation> {
        val me = currentUserId ?: return emptyList()
        return locals[me]?.conversations?.values.orEmpty().filter { it.conversationType in types }.sortedByDescending { it.sentTime }
    }

    fun unreadCount(types: Collection<ConversationType>): Int = conversations(types).sumOf { it.unreadMessageCount }

    fun clearUnread(type: ConversationType, targetId: String) {
        val cleared = synchronized(this) {
            val me = currentUserId ?: return
            val c = locals[me]?.conversations?.get(type to targetId) ?: return
            locals[me]?.messages?.get(type to targetId)?.forEach { it.receivedStatus = Message.ReceivedStatus.READ }
            (c.unreadMessageCount > 0).also { c.unreadMessageCount = 0 }
        }
        if (cleared) post { changed() }
    }

    fun joinChatRoom(roomId: String, count: Int, callback: IRongCoreCallback.ResultCallback<JoinChatRoomResponse>?) {
        post {
            val me = currentUserId
            if (me == null || status != ConnectionStatus.CONNECTED) {
                callback?.onError(IRongCoreEnum.CoreErrorCode.NOT_CONNECTED)
                return@post
            }
            synchronized(this) { rooms.add(roomId) }
            callback?.onSuccess(JoinChatRoomResponse(roomId))
            // the room's latest messages (count; -1 none) arrive as received messages
            if (count > 0) server.filter { it.type == ConversationType.CHATROOM && it.to == roomId && it.from != me }
                .takeLast(count).forEach { deliver(it, 0, false) }
        }
    }

    fun quitChatRoom(roomId: String, callback: IRongCoreCallback.OperationCallback?) {
        post {
            val was = synchronized(this) { rooms.remove(roomId) }
            if (was) callback?.onSuccess() else callback?.onError(IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM)
        }
    }

    @Synchronized fun joinedRooms(): Set<String> = rooms.toSet()

    /** Forgets the current user's local store (as a reinstall would); the server keeps its messages. */
    fun clearLocal(userId: String) {
        synchronized(this) { locals.remove(userId) }
        post { changed() }
    }

    /** Back to a fresh process: no server messages, no stores, not connected (tests). */
    @Synchronized fun reset() {
        server.clear(); offline.clear(); locals.clear(); rooms.clear()
        currentUserId = null
        status = ConnectionStatus.UNCONNECTED
    }

    fun changed() {
        changeListeners.forEach { it() }
    }
}
