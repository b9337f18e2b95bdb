/*
 * Result callback for joining a chat room: success does nothing, and failure only prints the error
 * code to standard output.
 */
package com.elrerel.video.ui.hostVideoCall

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.JoinChatRoomResponse

class JoinChatRoomCallback  : IRongCoreCallback.ResultCallback<JoinChatRoomResponse>() {

    override fun onSuccess(data: JoinChatRoomResponse?) {
    }

    override fun onError(response: IRongCoreEnum.CoreErrorCode?) {
        println("加入聊天室失败。错误代码:$response ")
    }
}
