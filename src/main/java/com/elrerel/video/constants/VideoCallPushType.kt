/*
 * Maps push message type strings to constants, so incoming payload keys can be turned into a type
 * to branch on.
 */
package com.elrerel.video.constants

/**
 * 视频通话对方状态
 */
enum class VideoCallPushType(val value:String) {
    CALL("VIDEO_CALL"),
    ACCEPT("ACCEPT_CALL"),
    REJECT("REJECT_CALL"),
    KEEP("KEEP_CALL"),
    HANGUP("HANGUP_CALL"),
    VIDEO_CALL_CLOSED("VIDEO_CALL_CLOSED"),
    START_PLAY_VIDEO("START_PLAY_VIDEO"),
    PING("PING"),
    GOLD_UPDATE("GOLD_UPDATE"),
    DIAMOND_UPDATE("DIAMOND_UPDATE"),
    RISK_LEVEL_CHANGED("RISK_LEVEL_CHANGED"),
    USER_BANED("USER_BANED"),
    ANCHOR_ONLINE("ANCHOR_ONLINE"),
    ANCHOR_OFFLINE("ANCHOR_OFFLINE"),
    NEW_ANCHOR_MAP("NEW_ANCHOR_MAP"),
    ANCHOR_BUSY("ANCHOR_BUSY"),
    /**
     * Parsing "unknown" yields this constant, the same result as any unmatched key.
     */
    UNKNOWN("unknown"),
    VIP_ONLINE("VIP_ONLINE"),
    GIVE_GIFT_VIDEO("GIVE_GIFT_VIDEO"),
    GIVE_GIFT_IM("GIVE_GIFT_IM"),
    ;
    companion object{
        /**
         * Matching is exact and case-sensitive: "PING" gives PING, while "ping" or an empty string
         * gives UNKNOWN.
         */
        fun parse(key:String) = values().firstOrNull { it.value ==key} ?: UNKNOWN
    }
}
