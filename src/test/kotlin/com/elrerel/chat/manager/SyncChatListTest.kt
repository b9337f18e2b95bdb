/*
 * Checks that the IM login syncs server history for the conversations that api/chat/list names. It
 * records success in local data under chatList_ plus the anchor id, and after that it does not ask
 * for the list again. login logs out, waits for the connection to drop, logs in and waits for
 * CONNECTED, so each call is one fresh IM login. The first list request is made to fail. The
 * second login must then sync one conversation and report user_history_add, and a third login must
 * make no new list request.
 */
package com.elrerel.chat.manager

import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.loggedInAnchor
import com.elrerel.network.utils.ApiUtil
import com.elrerel.storage.localData
import com.elrerel.waitFor
import io.rong.imkit.IMCenter
import io.rong.imlib.ImEngine
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** On each IM login ChatMgr syncs the history of the conversations API chatList names, until once done. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SyncChatListTest {
    private val backend = TestBackend.get()

    /**
     * Counts every request to the list path, failed ones included.
     */
    private fun listRequests() = backend.requests.count { it.path == "api/chat/list" }

    private fun login() {
        IMCenter.getInstance().logout()
        waitFor { RongIMClient.getInstance().currentConnectionStatus != ConnectionStatus.CONNECTED }
        ChatMgr.getInstance().loginIM()
        waitFor { RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
    }

    @Test
    fun theListedConversationsHistoryIsFetchedOnceAndRetriedAfterAFailedList() {
        val me = loggedInAnchor("PASSED")
        val fans = (1..2).map { backend.addUser("Fan$it") }
        // what the server carried before this install: the anchor's messages to two users, of which the list names one
        fans.forEachIndexed { i, fan ->
            ImEngine.server.add(ImEngine.ServerMessage("h$i", ConversationType.PRIVATE, "${me.id}", "u${fan.id}", TextMessage("hi $i"), 1000L + i))
        }
        // The backend names only the first fan's conversation for this anchor.
        synchronized(backend) { backend.chatConversations[me.id] = mutableListOf("u${fans[0].id}") }
        val synced = "chatList_${me.id}"

        // The first list request fails with 500, so nothing may be synced and the flag must stay
        // unset.
        backend.failNext("api/chat/list", 500)
        login()
        waitFor { listRequests() == 1 }
        // A short pause after the failed request so that a late sync would show before the empty
        // checks.
        Thread.sleep(300)
        assertEquals(emptyList<Any>(), ImEngine.conversations(listOf(ConversationType.PRIVATE)))
        assertFalse(localData.getBoolean(synced, false))

        login()
        waitFor { localData.getBoolean(synced, false) }
        // Only the listed fan's conversation is pulled in, with its one message; the second fan's
        // message stays only on the server.
        assertEquals(listOf("u${fans[0].id}"), ImEngine.conversations(listOf(ConversationType.PRIVATE)).map { it.targetId })
        assertEquals(listOf("hi 0"), ImEngine.messages(ConversationType.PRIVATE, "u${fans[0].id}").map { (it.content as TextMessage).content })
        waitFor { backend.events.any { it["event_name"] == "user_history_add" } }
        // Exactly one report, from msg with count 1, counted once per event_id.
        assertEquals(listOf(mapOf("from" to "msg", "count" to "1")), backend.events.filter { it["event_name"] == "user_history_add" }
            .distinctBy { it["event_id"] }.map { ApiUtil.GSON.fromJson(it["params"] as String, Map::class.java) })

        login()
        Thread.sleep(300)
        // With the flag set, the third login makes no list request and the count stays at two.
        assertEquals(2, listRequests())
    }
}
