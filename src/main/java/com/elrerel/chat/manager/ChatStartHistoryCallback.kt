/*
 * Checks a fetched message history and, when it is empty or its last message was not sent today,
 * starts an IO coroutine that calls loadApi(false, ...) and suspends until that call resumes the
 * continuation. onError is empty, so a failed history query starts no reload.
 */
package com.elrerel.chat.manager

import com.blankj.utilcode.util.TimeUtils
import com.elrerel.network.bean.BaseResult
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ChatStartHistoryCallback : RongIMClient.ResultCallback<List<Message>>() {
    override fun onSuccess(messages: List<Message>?) {
        //没有消息或最后一条消息不是今天发送的时候，重新请求接口
        val sentTime = messages?.lastOrNull()?.sentTime ?: System.currentTimeMillis()
        // Days are compared as yyyy-MM-dd strings, so a message sent at 23:59 yesterday already
        // differs from today's string and triggers the reload.
        val sentDay = TimeUtils.millis2String(sentTime, "yyyy-MM-dd")
        val current = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
        if (messages.isNullOrEmpty() || sentDay != current) {
            CoroutineScope(Dispatchers.IO).launch {
                coroutineScope {
                    // Suspends until loadApi resumes with the result; an error resumes with a
                    // BaseResult holding only the error.
                    suspendCancellableCoroutine<BaseResult<*>> { continuation ->
                        launch { loadApi(false, continuation) }
                    }
                }
            }
        }
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
    }
}
