/*
 * When a remote user joins, shows that user's video for the given uid and marks the call state as
 * connected.
 */
package com.elrerel.video.ui.hostVideoCall

import com.elrerel.video.constants.CallConnectStatus

/**
 * 用户加入
 */
internal class UserJoinedCoroutine( private val activity: HostVideoCallActivity,private val uid: Int ) {

   fun run(){
        activity.setupRemoteVideo(uid)
       activity.mViewData.updateConnectState(CallConnectStatus.CONNECTED)
    }
}
