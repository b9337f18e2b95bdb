/*
 * Holds one chat message: the sender's name and the message text, both non-null.
 */
package com.elrerel.video.ui.hostVideoCall.adapter

data class ChatRoomMsgBean(val userName: String, val content: String) {

}
