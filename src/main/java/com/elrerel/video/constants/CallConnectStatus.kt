/*
 * Enumerates call connection stages by int code; callEndType is a var on each singleton constant,
 * so any assignment is seen by every holder.
 */
package com.elrerel.video.constants

/**
 * 定义视频通话中，通话连接状态
 */
enum class CallConnectStatus(val status: Int, var callEndType: CallEndType? = null) {
    WAITING_CONNECT(1),
    START_CONNECT(2),
    CONNECT_TING(3),
    CONNECTED(4),
    CONNECTION_FAIL(5),
    CONNECTION_END(6),
    UNKNOWN(-1);
    companion object {
        fun parse(value: Int): CallConnectStatus {
            // Unmatched codes, such as 0 or 7, yield UNKNOWN rather than null.
            return values().firstOrNull { it.status == value } ?: UNKNOWN
        }
    }
}
