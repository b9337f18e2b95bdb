/*
 * Accepts the call held in the activity's channel info through the video manager. On failure it
 * logs a failure event with the elapsed seconds and the reason, ends the call and cancels the
 * caller's scope.
 */
package com.elrerel.video.ui.hostVideoCall

import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.network.isSuccess
import com.elrerel.video.manager.VideoChatMgr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * 主播接受视频请求
 */
internal class AcceptVideoCallCoroutine(private val activity: HostVideoCallActivity) {

    suspend fun run(scope: CoroutineScope) {
        // Without channel info there is no video id to accept, so the method returns without doing
        // anything.
        val info = activity.mViewData.videoChannelInfo ?: return
        val acceptResult = VideoChatMgr.getInstance().acceptVD(info.videoId)
        if (!acceptResult.isSuccess(true)) {
            val per = mutableMapOf<String, String>()
            // Whole seconds since startConnectTime, rounded down; for example, 4500 ms gives 4.
            val time = ((System.currentTimeMillis() - activity.startConnectTime) / 1000).toInt()
            per["time"] = time.toString()
            per["reason"] = acceptResult.msg.toString()
            EventStatsTools.getInstance().logEvent("sysuser_con_fail", activity.logComParams(per))
            activity.onCallEnd()
            // Cancelling the passed scope also stops any other work launched in it, since the call
            // has already ended.
            scope.cancel("accept_fail")
            return
        }
    }
}
