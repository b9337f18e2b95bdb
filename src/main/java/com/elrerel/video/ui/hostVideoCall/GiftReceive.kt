/*
 * Passes a call message's JSON payload to the activity's gift handling; messages without a payload
 * are ignored.
 */
package com.elrerel.video.ui.hostVideoCall

import com.elrerel.video.bean.VideoCallMsgBean

/**
 * 礼物相关 -- 动画
 */
internal class GiftReceive(private val videoCall: VideoCallMsgBean, private val activity: HostVideoCallActivity) {

    fun run() {
        videoCall.jsonMessage?.let {
            activity.receiveGift(it)
        }
    }
}
