package io.rong

import android.os.Looper
import android.widget.TextView
import io.rong.imkit.IMCenter
import io.rong.imkit.MessageInterceptor
import io.rong.imkit.RongIM
import io.rong.imkit.conversation.RongConversationActivity
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.event.actionevent.SendEvent
import io.rong.imkit.manager.UnReadMessageManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.ImEngine
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.InitOption
import io.rong.imlib.model.JoinChatRoomResponse
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.ReceivedProfile
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elrerel.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The IM stand-in: connect with a backend token, receive, unread, list, conversation screen, send, history, rooms. */
@RunWith(AppTestRunner::class)
class ImStandInTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        ImEngine.reset()
        ImEngine.receiveListeners.clear()
        IMCenter.init(RuntimeEnvironment.getApplication(), "key", InitOption.Builder().build())
    }

    private fun connect(token: String): String? {
        var uid: String? = null
        RongIM.connect(token, 0, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) { uid = userId }
            override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {}
            override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus?) {}
        })
        idle()
        return uid
    }

    @Test
    fun receiveCountSendAndHistory() {
        val statuses = mutableListOf<RongIMClient.ConnectionStatusListener.ConnectionStatus>()
        RongIM.setConnectionStatusListener { statuses.add(it) }
        assertEquals(null, connect("bad-token"))
        assertEquals("7", connect("im-7-abc123"))
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, statuses.last())

        val received = mutableListOf<Message>()
        RongCoreClient.addOnReceiveMessageListener(object : OnReceiveMessageWrapperListener() {
            override fun onReceivedMessage(message: Message, profile: ReceivedProfile) { received.add(message) }
        })
        val counts = mutableListOf<Int>()
        UnReadMessageManager.getInstance().addObserver(arrayOf(Conversation.ConversationType.PRIVATE)) { counts.add(it) }
        RongCoreClient.receive("u42", TextMessage("hello"))
        idle()
        assertEquals("u42", received.single().targetId)
        assertEquals(1, counts.last())

        // the list shows it
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val list = ConversationListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        idle()
        assertEquals("u42", list.items.single().mCore.targetId)

        // the conversation screen reads it and sends a reply through the interceptor
        val tagged = mutableListOf<Message>()
        IMCenter.getInstance().setMessageInterceptor(object : MessageInterceptor {
            override fun interceptReceivedMessage(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean) = false
            override fun interceptOnSendMessage(message: Message?): Boolean { message?.content?.extra = "x"; tagged.add(message!!); return false }
            override fun interceptOnSentMessage(message: Message?) = false
            override fun interceptOnInsertIncomingMessage(type: Conversation.ConversationType?, targetId: String?, senderId: String?,
                receivedStatus: Message.ReceivedStatus?, content: MessageContent?, sentTime: Long) = false
            override fun interceptOnInsertOutgoingMessage(type: Conversation.ConversationType?, targetId: String?,
                sentStatus: Message.SentStatus?, content: MessageContent?, sentTime: Long) = false
        })
        val events = mutableListOf<Int>()
        IMCenter.getInstance().addMessageEventListener(object : io.rong.imkit.event.actionevent.MessageEventListener {
            override fun onSendMessage(sendEvent: SendEvent?) { events.add(sendEvent!!.event) }
            override fun onSendMediaMessage(event: io.rong.imkit.event.actionevent.SendMediaEvent?) {}
            override fun onDeleteMessage(event: io.rong.imkit.event.actionevent.DeleteEvent?) {}
            override fun onRecallEvent(event: io.rong.imkit.event.actionevent.RecallEvent?) {}
            override fun onClearMessages(event: io.rong.imkit.event.actionevent.ClearEvent?) {}
            override fun onDownloadMessage(event: io.rong.imkit.event.actionevent.DownloadEvent?) {}
            override fun onRefreshEvent(event: io.rong.imkit.event.actionevent.RefreshEvent?) {}
            override fun onInsertMessage(event: io.rong.imkit.event.actionevent.InsertEvent?) {}
        })
        RouteUtils.routeToConversationActivity(activity, ConversationIdentifier(Conversation.ConversationType.PRIVATE, "u42"), false, null)
        val intent = shadowOf(activity).nextStartedActivity
        val chat = Robolectric.buildActivity(RongConversationActivity::class.java, intent).setup().get()
        idle()
        assertEquals(0, counts.last())
        assertEquals(1, chat.messages.size)
        chat.input.setText("hi back")
        chat.sendButton.performClick()
        idle()
        assertEquals("x", tagged.single().content.extra)
        assertEquals(listOf(SendEvent.ATTACH, SendEvent.SUCCESS), events)
        val last = RongCoreClient.serverMessages().last()
        assertEquals("7" to "u42", last.from to last.to)
        assertEquals("hi back", (last.content as TextMessage).content)
        assertEquals(2, chat.messages.size)
        assertTrue((chat.messageList.findViewHolderForAdapterPosition(1)?.itemView as? android.view.ViewGroup) != null)

        // a fresh install: the remote history brings the conversation back
        ImEngine.clearLocal("7")
        idle()
        assertEquals(0, list.items.size)
        var history: List<Message>? = null
        RongIMClient.getInstance().getRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, "u42", 0, 10,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>?) { history = t }
                override fun onError(errorCode: RongIMClient.ErrorCode?) {}
            })
        idle()
        assertEquals(listOf("hi back", "hello"), history!!.map { (it.content as TextMessage).content })
        assertEquals(1, list.items.size)
    }

    @Test
    fun offlineMessagesAndChatRooms() {
        RongCoreClient.receive("u9", TextMessage("while away"), toUserId = "8")
        val got = mutableListOf<Pair<Message, Boolean>>()
        RongCoreClient.addOnReceiveMessageListener(object : OnReceiveMessageWrapperListener() {
            override fun onReceivedMessage(message: Message, profile: ReceivedProfile) { got.add(message to profile.isOffline) }
        })
        connect("im-8-zz")
        assertEquals(listOf("u9" to true), got.map { it.first.targetId to it.second })

        var joined: JoinChatRoomResponse? = null
        RongCoreClient.getInstance().joinChatRoom("room1", -1, object : IRongCoreCallback.ResultCallback<JoinChatRoomResponse>() {
            override fun onSuccess(t: JoinChatRoomResponse?) { joined = t }
            override fun onError(e: IRongCoreEnum.CoreErrorCode?) {}
        })
        idle()
        assertEquals("room1", joined!!.chatRoomId)
        RongCoreClient.receive("u9", TextMessage("in room"), Conversation.ConversationType.CHATROOM, "room1")
        idle()
        assertEquals("room1", got.last().first.targetId)
        var sent: Message? = null
        RongIMClient.getInstance().sendMessage(Message.obtain("room1", Conversation.ConversationType.CHATROOM, TextMessage("me too")), null, null,
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) {}
                override fun onSuccess(message: Message?) { sent = message }
                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {}
            })
        idle()
        assertEquals("8", sent!!.senderUserId)
        assertEquals(0, ImEngine.conversations(listOf(Conversation.ConversationType.CHATROOM)).size)
    }
}
