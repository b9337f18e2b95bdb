/*
 * Maps system hang-up reasons to a string and an int code, with OTHER as the fallback.
 */
package com.elrerel.video.constants

/**
 * 系统挂断原因
 */
enum class SysCallReason( var reason:String , val reasonCode:Int) {

    ANCHOR_HANGUP("ANCHOR_HANGUP", 1),
    CALL_TIMEOUT("CALL_TIMEOUT", 2),
    DIAMOND_NOT_ENOUGH("DIAMOND_NOT_ENOUGH", 3),
    OTHER("",-1);

    companion object {
        // 未知原因时返回 OTHER，并记录原始原因
        fun parse(reasonValue: String): SysCallReason {
            // OTHER is one shared constant, so storing the unmatched string here changes reason
            // for every holder of OTHER until the next unmatched parse.
            return values().firstOrNull { it.reason == reasonValue } ?: OTHER.apply { reason = reasonValue }
        }

        fun parse(reasonCode: Int): SysCallReason {
            // This overload leaves reason untouched, so the OTHER it returns may still carry a
            // string from an earlier string parse.
            return values().firstOrNull { it.reasonCode == reasonCode } ?: OTHER
        }
    }
}
