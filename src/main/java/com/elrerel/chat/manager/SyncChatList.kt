/*
 * Syncs the remote chat history once for each user, skipping the work when the per-user flag in
 * localData is already true. The list is loaded without a loading window. A stats event is then
 * logged once, and the last 10 remote messages are requested for each conversation.
 */
package com.elrerel.chat.manager

import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.network.isSuccess
import com.elrerel.storage.localData
import com.elrerel.storage.userID
import com.elrerel.storage.userReportList
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

suspend fun syncChatList() {
    val chatListKey = "chatList_${localData.userID()}"
    val syncChatList = localData.getBoolean(chatListKey, false)
    if (syncChatList) {
        return
    }
    val httpResult = loadChatList(false)
    if (httpResult.isSuccess()){
        // The "msg" marker keeps the history event from being logged more than once.
        if(!localData.userReportList().contains("msg")){
            EventStatsTools.logEvent("user_history_add", mutableMapOf(
                "from" to "msg",
                "count" to (httpResult.data?.size?:0).toString(),
            ))
            localData.userReportList("msg" )
        }
    }
    // A failed load has null data, so no history requests are made.
    httpResult.data?.forEach { cv ->
        RongIMClient.getInstance().getRemoteHistoryMessages(
            Conversation.ConversationType.PRIVATE, cv.targetUserId, 0, 10,
            SyncChatListCallback(cv,chatListKey)
        )
    }
}
