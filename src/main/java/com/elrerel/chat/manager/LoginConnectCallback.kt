/*
 * Connection callback for the IM client: success and database-open events are ignored, while each
 * connection error launches a coroutine on the Default dispatcher that waits ten seconds and then
 * calls chatMgr.loginIM() again.
 */
package com.elrerel.chat.manager

import io.rong.imlib.RongIMClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LoginConnectCallback(private val chatMgr: ChatMgr) : RongIMClient.ConnectCallback(){
    override fun onSuccess(uid: String?) {
    }

    override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
        //连接失败后延迟重新登录
        CoroutineScope(Dispatchers.Default).launch {
            delay(10000L)
            chatMgr.loginIM()
        }
    }

    override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus?) {
    }

}
