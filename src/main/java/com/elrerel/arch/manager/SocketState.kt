package com.elrerel.arch.manager

enum class SocketState {
    DIS_CONNECT,//断开链接
    CONNECTED,//链接成功
    /**
     * Emitted when no PONG arrives within 3 s of a PING.
     */
    PING_DELAY//pong 拉取延迟
}
