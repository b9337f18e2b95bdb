/*
 * Holds string keys for passing call data between screens in Bundle extras; sender and reader must
 * use the same constant for a value to come back out.
 */
package com.elrerel.video.constants

object CallKeys {
    /**---------------------------bundle key-------------------------*/
    const val USER_INFO = "user_info"
    const val CHANNEL_INFO = "channel_info"
    const val CALL_PARAMS = "call_params"
    const val PAGE_FROM = "page_from"
    const val IS_ACCEPT = "is_accept"
    const val CONNECT_STATUS = "connect_status"
    const val CALL_TYPE = "call_type"// CallType
    const val CHAT_TARGET_ID = "chat_target_id"
    const val ANCHOR_INFO = "anchor_info"
}
