package com.elrerel.chat.manager

import android.util.Log
import com.elrerel.chat.bean.ChatConversation
import com.elrerel.storage.localData
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * Callback triggered when a message history sync request completes or fails.
 *
 * On success, a local cache flag is stored under [cacheKey].
 *
 * @property conversation The chat conversation being synced.
 * @property cacheKey A persistent key used to mark this conversation as synced.
 */
class SyncChatListCallback(
    private val conversation: ChatConversation,
    private val cacheKey: String
) : RongIMClient.ResultCallback<List<Message>>() {

    /**
     * Called when history sync completes successfully.
     *
     * Stores a local flag marking the conversation as synced.
     */
    override fun onSuccess(messages: List<Message>?) {
        Log.d("test_chat", "onSuccess:${conversation.targetUserId} ->${messages?.size}")
        localData.put(this.cacheKey, true)
    }

    /**
     * Called when history sync encounters an error.
     */
    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        Log.d("test_chat", "onError:${conversation.targetUserId} ->${errorCode}")
    }
}
