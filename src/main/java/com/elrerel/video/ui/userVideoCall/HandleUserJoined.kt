/*
 * Runs when a remote user joins. Every joiner's video is set up, but only the first joiner becomes
 * the anchor, marks the call connected and logs a link-success event.
 */
package com.elrerel.video.ui.userVideoCall

import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.manager.UserMgr
import com.elrerel.video.constants.CallConnectStatus

internal fun UserVideoCallActivity.handleUserJoined(uid: Int) {
    this.setupRemoteVideo(uid)
    // An anchorUserId of zero means no anchor yet.
    if (this.anchorUserId == 0) {
        this.anchorUserId = uid
        mViewData.connectStatusLD.postValue(CallConnectStatus.CONNECTED)
        // Passive calls log only for paying users. Outgoing calls log with the connect time.
        if (isPassiveCallMaking()) {
            if (UserMgr.getInstance().isPayingUser()) {
                EventStatsTools.logEvent("ca_2_link_success", this.logComPrams())
            }
        } else {
            EventStatsTools.logEvent(
                "cu_2_link_success",
                this.logComPrams(mutableMapOf("time" to this.startConnetTime().toString()).apply {
                    // This holds whenever uid is positive, because uid was just stored.
                    if (this@handleUserJoined.anchorUserId > 0) {
                        put("tran_host_id", this@handleUserJoined.anchorUserId.toString())
                    }
                }),
            )
        }
    }
}
