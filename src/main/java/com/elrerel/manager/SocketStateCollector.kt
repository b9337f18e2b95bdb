/*
 * Reacts to socket state changes. On CONNECTED it calls virtualAnchorMapper, and on PING_DELAY it
 * calls batchUserOnlineStatus to refresh status. Null and every other state are ignored.
 */
package com.elrerel.manager

import android.util.Log
import com.elrerel.arch.manager.SocketState
import kotlinx.coroutines.flow.FlowCollector

class SocketStateCollector(private val mgr: UserMgr) : FlowCollector<SocketState?> {
    override suspend fun emit(value: SocketState?) {
        when (value) {
            SocketState.CONNECTED -> {
                Log.d("test_state", "ws连接->重新订阅接口 ")
                mgr.virtualAnchorMapper("socket")
            }
            SocketState.PING_DELAY -> {
                Log.d("test_state", "ws延迟->触发主动更新接口 ")
                mgr.batchUserOnlineStatus("socket 延迟")
            }
            else -> {}
        }
    }
}
