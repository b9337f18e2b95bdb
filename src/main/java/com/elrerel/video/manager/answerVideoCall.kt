/*
 * Answers a video call via CallKitUI, flagging whether the app is in the background.
 */
package com.elrerel.video.manager

import com.blankj.utilcode.util.AppUtils
import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.video.tool.CallKitUI

fun answerVideoCall(videoCallMsg: VideoCallMsgBean){
    CallKitUI.answerVideoChat(videoCallMsg, !AppUtils.isAppForeground())
}
