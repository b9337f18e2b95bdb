/*
 * Builds the callbacks for the out-of-app VIP floating notification. Dragging dismisses the window
 * and cancels its pending auto-dismiss job. A successful creation logs an analytics event with the
 * anchor's work mode and whether the app is in the foreground.
 */
package com.elrerel.app_anchor.app

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.manager.UserMgr
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

internal class OutVipCallbacks(
    private val tagOutNotify: String,
    private val dismissJob: Ref.ObjectRef<Job?>
) : (FloatCallbacks.Builder) -> Unit {
    override fun invoke(builder: FloatCallbacks.Builder) {
        builder.dragEnd {
            EasyFloat.dismiss(tagOutNotify)
            // The job is read through the shared Ref when the drag ends, so whatever job was last
            // stored there is cancelled and its delayed dismiss does not run.
            dismissJob?.element?.cancel()
        }
        builder.createResult { isCreated, msg, view ->
            Log.d("initListenerPush", "createResult:" + isCreated + "-->" + msg + " ")
            if (isCreated == true) {
                val userInfo = UserMgr.getInstance().anchorVerifyInfoLD.getValue()
                // work_mode is false when no verify info is loaded; from is "in" when the app is
                // in the foreground, otherwise "out".
                EventStatsTools.logEvent(
                    "alert_big_r_notification", mutableMapOf(
                        "work_mode" to (userInfo?.isWork ?: false),
                        "from" to if (AppUtils.isAppForeground()) "in" else "out"
                    )
                )
            }
        }
    }
}
