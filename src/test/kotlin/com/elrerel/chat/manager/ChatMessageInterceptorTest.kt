/*
 * Checks the extra that an anchor's outgoing text messages carry and the event reported for a
 * user's tag on incoming ones. send pushes a message through IMCenter and waits until it appears
 * on the IM server. extraOf then reads that message's extra. params collects the backend's events
 * of one name, counted once per event_id, with each params string parsed from JSON.
 */
package com.elrerel.chat.manager

import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.network.utils.ApiUtil
import com.elrerel.waitFor
import io.rong.imkit.IMCenter
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The extra that tags an anchor's IM messages, and its reading on the way in. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChatMessageInterceptorTest {
    private val backend = TestBackend.get()

    private fun send(targetId: String, text: String) {
        // The null arguments leave out push content and callbacks; the send is confirmed by
        // waiting for the text on the server list.
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage(text)), null, null, null)
        waitFor { RongCoreClient.serverMessages().any { (it.content as? TextMessage)?.content == text } }
    }

    /**
     * single() requires the text to be on the server exactly once.
     */
    private fun extraOf(text: String) = RongCoreClient.serverMessages().single { (it.content as? TextMessage)?.content == text }.content.extra

    /**
     * distinctBy on event_id counts an event only once even if the backend received it more than
     * once.
     */
    private fun params(event: String) = backend.events.filter { it["event_name"] == event }.distinctBy { it["event_id"] }
        .map { ApiUtil.GSON.fromJson(it["params"] as String, Map::class.java) }

    @Test
    fun sentMessagesCarryTheAnchorsUidExceptToAdminAndReceivedUserUidsAreReported() {
        val me = loggedInAnchor("PASSED")
        val fan = backend.addUser("Fan")
        // The anchor's user info is loaded and awaited before the IM login; the tag checked below
        // carries this anchor's uid.
        UserMgr.getInstance().getUserInfo()
        waitFor { UserMgr.getInstance().userInfo()?.id == me.id }
        ChatMgr.getInstance().loginIM()
        waitFor { RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }

        send("u${fan.id}", "to the fan")
        // A message to a user is tagged with the anchor's uid and the type ugc.
        assertEquals(mapOf("anchorUid" to me.uid, "anchorType" to "ugc"), ApiUtil.GSON.fromJson(extraOf("to the fan"), Map::class.java))
        send("admin", "to the admin")
        // A message to admin carries no extra at all.
        assertNull(extraOf("to the admin"))

        // the user's tag on an incoming message is reported back (im_recieve_sys); an untagged one is not
        RongCoreClient.receive("u${fan.id}", TextMessage("tagged").apply { extra = """{"userUid":"${fan.uid}"}""" })
        RongCoreClient.receive("u${fan.id}", TextMessage("untagged"))
        waitFor { params("im_recieve_sys").isNotEmpty() }
        // Half a second more for any further report, then exactly one, the tagged message's user
        // uid, must be there.
        Thread.sleep(500)
        assertEquals(listOf(mapOf("user_id" to fan.uid)), params("im_recieve_sys"))
    }
}
