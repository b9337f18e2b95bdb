/*
 * Builds the callbacks for the in-app VIP floating notification. Dragging dismisses the window and
 * cancels its pending auto-dismiss job. Whenever the window is dismissed, BigRAlertPop is shown
 * with the push's notify text. A successful creation logs the same analytics event as the
 * out-of-app notification.
 */
package com.elrerel.app_anchor.app

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.elrerel.app_anchor.model.bean.PushContent
import com.elrerel.app_anchor.page.pop.BigRAlertPop
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.manager.UserMgr
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

internal class VipOnlineCallbacks(
    private val tagInNotify: String,
    private val dismissJob: Ref.ObjectRef<Job?>,
    private val pushContent: PushContent?
) : (FloatCallbacks.Builder) -> Unit {
    override fun invoke(builder: FloatCallbacks.Builder) {
        builder.dragEnd {
            EasyFloat.dismiss(tagInNotify)
            dismissJob?.element?.cancel()
        }
        // This runs on any dismissal of this window, including the one triggered by dragging
        // above, so the pop follows a drag as well.
        builder.dismiss {
            // A null pushContent or null notify still opens the pop, just without push text.
            var notify = pushContent?.notify ?: ""
            BigRAlertPop.show(notify)
            Log.d("initListenerPush", "dismiss" + Thread.currentThread().getName() + " ")
        }
        builder.createResult { isCreated, msg, view ->
            Log.d("initListenerPush", "createResult:" + isCreated + "-->" + msg + " ")
            if (isCreated == true) {
                val userInfo =
                    UserMgr.getInstance().anchorVerifyInfoLD.value
                // work_mode falls back to false without verify info; from is "in" only while the
                // app is in the foreground.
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
