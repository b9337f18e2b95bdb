/*
 * Shows the single call popup for the call message this instance was built with.
 */
package com.elrerel.video.manager

import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.video.pop.SingleCallPop

class VideoCallPopShower(private val videoCallMsg: VideoCallMsgBean) {

    suspend fun show() {
        SingleCallPop.show(videoCallMsg)
    }

}
