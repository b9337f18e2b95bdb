/*
 * Supplies a chat-room join callback that only prints the outcome to standard output.
 */
package com.elrerel.video.ui.userVideoCall

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.JoinChatRoomResponse

class JoinChatRoomCallback : IRongCoreCallback.ResultCallback<JoinChatRoomResponse>() {
    override fun onSuccess(response: JoinChatRoomResponse?) {
        println("成功加入聊天室")
    }

    /**
     * The error code may be null, and is then printed as null.
     */
    override fun onError(e: IRongCoreEnum.CoreErrorCode?) {
        println("加入聊天室失败。错误代码:$e ")
    }
}
