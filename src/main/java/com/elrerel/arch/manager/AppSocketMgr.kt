/*
 * Keeps one app-wide WebSocket to the server, opened only while a user token is stored. Callers
 * connect, send and disconnect through the singleton. The private listener feeds server events
 * back into it, passing non-PONG text to onMessageListener and reporting state through
 * socketStatusFlow. After the first open, a looping ping job sends PING every 3 s. Because sending
 * calls startConnect first, that loop also reopens a dropped socket. Before the loop exists, each
 * disconnect schedules a reconnect 3 s later instead.
 */
package com.elrerel.arch.manager

import android.util.Log
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.network.ApiFactory
import com.elrerel.network.utils.ApiUtil
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class AppSocketMgr {
    private var appSocket: WebSocket? = null
    private var pongTime: Long = 0
    private var pingJob: Job? = null
    private var reconnectJob: Job? = null
    var onMessageListener: ((String) -> Unit)? = null
    var onConnect: (() -> Unit)? = null
    val socketStatusFlow = MutableSharedFlow<SocketState>()

    @Synchronized
    fun startConnect() {
        // Both checks make this a no-op when no token is stored or a socket already exists.
        // @Synchronized stops two callers from opening two sockets at once.
        if (getLocalData().userToken().isNotEmpty() && appSocket == null) {
            val mCallback: WebSocketListener = SocketListener()
            appSocket = ApiFactory.newClientWs().newWebSocket(
                Request.Builder().url(getWsUrl()).build(), mCallback
            )
            EventStatsTools.logEvent("ws_start_connect")
            Log.d(TAG, "startConnect")
        }
    }

    private fun startPing() {
        val pingTime = System.currentTimeMillis()
        val map = mutableMapOf<String, Any>()
        map["action"] = "PING"
        sendParams(map)
        CoroutineScope(Dispatchers.IO).launch {
            delay(3000)
            // pongTime is only set when a PONG arrives. If a ping goes out at t=0 and the last
            // PONG came before it, pingTime > pongTime still holds at t=3000, so PING_DELAY is
            // reported.
            if (pingTime > pongTime) {
                getInstance().socketStatusFlow.emit(SocketState.PING_DELAY)
            }
        }
    }

    private fun getWsUrl(): String {
        return "${System.getProperty("service.api", "https://api.app.example").trimEnd('/').replace("https", "wss")}/ws/?token=${getLocalData().userToken()}"
    }

    fun sendParams(params: Map<String, Any>): Boolean {
        // Opens a socket first if needed. When there is still no socket, the send is skipped and
        // false is returned.
        startConnect()
        val text = ApiUtil.GSON.toJson(params)
        var success = false
        appSocket?.let {
            success = it.send(text)
            if (!success) {
                Log.d(TAG, "sendParams_fail: $text")
                EventStatsTools.logEvent("ws_send_fail", mutableMapOf("body" to text))
                // A refused send drops the socket so the next connect starts fresh.
                disConnectWs("send_fail")
            } else {
                Log.d(TAG, "sendParams: $text")
            }
        }
        return success
    }


    @Synchronized
    fun disConnectWs(reason: String) {
        runCatching {
            EventStatsTools.logEvent(
                "ws_disconnect",
                mutableMapOf("reason" to reason, "has_ws" to (appSocket != null).toString())
            )
            Log.d(TAG, "disConnectWs: $reason")
            if (null != appSocket) {
                // Clearing the field lets startConnect open a new socket and makes callbacks from
                // the old one count as stale.
                appSocket?.close(1000, "normal")
                appSocket = null
                CoroutineScope(Dispatchers.IO).launch {
                    getInstance().socketStatusFlow.emit(SocketState.DIS_CONNECT)
                }
            }
            // This runs even when there was no socket to close.
            startIntervalConnect()
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun initPing() {
        // Only one ping loop runs; later opens reuse it.
        if (pingJob == null || pingJob!!.isCompleted) {
            pingJob = GlobalScope.launch(Dispatchers.IO) {
                while (true) {
                    startPing()
                    delay(3000)
                }
            }
        }
    }

    private class SocketListener : WebSocketListener() {

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            // A bare ERROR text is not JSON, so it is handled before parsing. Any parse failure
            // below is swallowed by runCatching.
            if (text == "ERROR") {
                getInstance().disConnectWs(text)
                return
            }
            runCatching {
                val push = ApiUtil.GSON.fromJson(text, AppPush::class.java)
                if (push.action == "PONG") {
                    getInstance().pongTime = System.currentTimeMillis()
                } else {
                    getInstance().onMessageListener?.invoke(text)
                    Log.d(TAG, "onMessage:" + text)
                }
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            Log.d(TAG, "onOpen: ${getInstance().appSocket == webSocket}")
            // The connection is up, so a pending delayed reconnect is no longer needed.
            getInstance().reconnectJob?.cancel()
            getInstance().onConnect?.invoke()
            //发送ping心跳
            getInstance().initPing()
            CoroutineScope(Dispatchers.IO).launch {
                getInstance().socketStatusFlow.emit(SocketState.CONNECTED)
            }
            EventStatsTools.logEvent("ws_connect")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            Log.d(TAG, "onClosed:$code" + "_${getInstance().appSocket == webSocket}")
            //断开连接
            if (getInstance().appSocket != webSocket) return
            // Only reached for the current socket. Events from a replaced or cleared socket return
            // above, so they can't tear down a newer connection.
            getInstance().disConnectWs("onClosed_${reason}_$code")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            Log.d(TAG, "onClosing:")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            Log.d(TAG, "onFailure:" + (getInstance().appSocket == webSocket))
            //断开连接
            if (getInstance().appSocket != webSocket) return
            // Same stale-socket rule as onClosed, with the failure message added to the disconnect
            // reason.
            getInstance().disConnectWs("onFailure_${t.message}")
        }
    }


    @OptIn(DelicateCoroutinesApi::class)
    private fun startIntervalConnect() {
        reconnectJob?.cancel()
        // A reconnect is only scheduled before the first ping loop starts. After that, the loop's
        // sends reconnect through startConnect.
        if (pingJob == null) {
            reconnectJob = GlobalScope.launch(Dispatchers.IO) {
                delay(3000)
                startConnect()
            }
        }
    }

    companion object {
        const val TAG = "test_ws"
        fun getInstance() = SingletonHolder.INSTANCE
    }

    /**
     * The holder object creates the single instance on the first getInstance call, using JVM class
     * initialization for thread safety.
     */
    private object SingletonHolder {
        @JvmStatic
        val INSTANCE = AppSocketMgr()
    }
}
