/*
 * Follows one message from a fan through the anchor's chat UI and one reply back. chatTabList logs
 * in to IM, starts the app and opens the Chat tab's conversation list. The test then injects an
 * incoming message with RongCoreClient.receive and checks the list row, the tab's unread badge and
 * the in-app banner. Tapping the banner opens the conversation and clears the unread count.
 * Sending from it must put a second message on the IM server, from the anchor's id to the fan's.
 */
package com.elrerel.chat.manager

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.app_anchor.page.tabs.chat.ChatConversationFragment
import com.elrerel.chat.R
import com.elrerel.loggedInAnchor
import com.elrerel.startedActivity
import com.elrerel.waitFor
import com.elrerel.widgets.tabBar.TabItem
import io.rong.imkit.conversation.RongConversationActivity
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChatJobTest {
    private val backend = TestBackend.get()

    @Test
    fun aUsersMessageShowsInTheChatTabAndBannerAndTheReplyReachesTheUser() {
        // Logged in as the anchor Nova with PASSED status; chatTabList expects the start to lead
        // to HomeActivity.
        val me = loggedInAnchor("PASSED", "Nova")
        val fan = backend.addUser("Mia")
        val (home, rows) = chatTabList()
        // A user's IM target id is u followed by the user id; the anchor's own id is used bare, as
        // the reply check below shows.
        RongCoreClient.receive("u${fan.id}", TextMessage("Hi Nova"))
        fun row() = rows.findViewHolderForAdapterPosition(0)?.itemView
        fun rowText(id: Int) = row()?.findViewById<TextView>(id)?.text?.toString()
        waitFor { rowText(R.id.rc_conversation_content) == "Hi Nova" }
        // One unread message, shown as 1 on the row and then on the tab's badge.
        assertEquals("1", rowText(R.id.rc_conversation_unread))
        // Tab child 1 is the Chat tab, the same child chatTabList clicks.
        waitFor { (home.mViewBind.viewTabs.getChildAt(1) as TabItem).mTvUnRead.text.toString() == "1" }

        // the in-app banner names the sender; a tap opens the conversation (ChatNavTool)
        waitFor { ChatMgr.getInstance().notifyWindow.get()?.isShowing == true }
        val banner = ChatMgr.getInstance().notifyWindow.get()!!
        assertEquals("Mia", banner.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("Hi Nova", banner.findViewById<TextView>(R.id.tv_content).text.toString())
        banner.contentView.performClick()
        val chat = startedActivity<RongConversationActivity>()
        // The opened conversation targets the fan's IM id and holds just the received message.
        assertEquals("u${fan.id}", chat.targetId)
        assertEquals(listOf("Hi Nova"), chat.messages.map { (it.message.content as TextMessage).content })
        // read: no unread left; the row names the user now that the app's user-info provider has loaded her
        waitFor { (home.mViewBind.viewTabs.getChildAt(1) as TabItem).mTvUnRead.text.toString() == "0" }
        waitFor { rowText(R.id.rc_conversation_title) == "Mia" }
        // With nothing unread, the row's count view is GONE, not just empty.
        assertEquals(View.GONE, row()!!.findViewById<TextView>(R.id.rc_conversation_unread).visibility)

        chat.input.setText("Hello Mia")
        chat.sendButton.performClick()
        // Two server messages: the fan's incoming one and this reply.
        waitFor { RongCoreClient.serverMessages().size == 2 }
        val reply = RongCoreClient.serverMessages().last()
        // The reply goes from the anchor's plain id to the fan's u-prefixed id.
        assertEquals("${me.id}" to "u${fan.id}", reply.from to reply.to)
        assertEquals("Hello Mia", (reply.content as TextMessage).content)
    }
}

/**
 * Logged in as the anchor (IM connected: ChatMgr.init asks for the IM login as the app starts, and this app was
 * made before the login was stored), from the start to the Chat tab: the home page and the IM conversation list.
 */
internal fun chatTabList(): Pair<HomeActivity, RecyclerView> {
    // The IM login is requested and awaited until CONNECTED before StartActivity is built, so the
    // conversation list opens on a connected client.
    ChatMgr.getInstance().loginIM()
    waitFor { RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
    Robolectric.buildActivity(StartActivity::class.java).setup()
    // Waits for StartActivity to request its next activity before taking it as HomeActivity.
    waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    val home = startedActivity<HomeActivity>()
    home.mViewBind.viewTabs.getChildAt(1).performClick()
    // fragments[1] must be the ChatConversationFragment behind tab 1; the cast fails otherwise.
    val chatTab = home.mViewData.fragments[1] as ChatConversationFragment
    waitFor { chatTab.isResumed }
    // The conversation list is a child fragment in view_fragment, and its root view is the
    // RecyclerView itself.
    val list = chatTab.childFragmentManager.findFragmentById(com.elrerel.app_anchor.R.id.view_fragment) as ConversationListFragment
    return home to list.requireView() as RecyclerView
}
