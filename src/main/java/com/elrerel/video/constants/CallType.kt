/*
 * Maps call direction to an int code; parse returns null for unmatched codes.
 */
package com.elrerel.video.constants

/**
 * 主动发起通话/被动接听通话
 */
enum class CallType(val type:Int) {
    CALL_DIRECT(100),
    CALL_PASSIVE(200);

    companion object {
        fun parse(value:Int):CallType? = values().firstOrNull { it.type == value }
    }
}
