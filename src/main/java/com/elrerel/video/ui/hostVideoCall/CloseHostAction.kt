/*
 * Closes the host call screen. It finishes the activity, logs a close event with the seconds since
 * startTime, then opens the main page.
 */
package com.elrerel.video.ui.hostVideoCall

import com.elrerel.arch.stats.EventStatsTools

/**
 * 关闭 - 主播
 */
internal class CloseHostAction(private val activity: HostVideoCallActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
        //埋点
        val per = mutableMapOf<String, String>()
        val time = ((System.currentTimeMillis() - activity.startTime) / 1000).toInt()
        per["time"] = time.toString()

        // The event name depends on isAnchorCall, so anchor calls and other calls are logged under
        // different names.
        if (activity.isAnchorCall()){
            EventStatsTools.getInstance().logEvent("host_close_host", activity.logComParams(per))
        }else{
            EventStatsTools.getInstance().logEvent("sysuser_close_host", activity.logComParams(per))
        }
        activity.goMainPage()
    }
}
