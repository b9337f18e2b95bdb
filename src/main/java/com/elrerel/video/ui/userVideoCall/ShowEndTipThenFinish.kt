/*
 * Shows either the call-ended toast or the charge-failed toast, waits 1.5 seconds, then finishes
 * the activity.
 */
package com.elrerel.video.ui.userVideoCall

import com.elrerel.utils.tools.ToastTool
import com.elrerel.video.R
import kotlinx.coroutines.delay

internal suspend fun UserVideoCallActivity.showEndTipThenFinish(isEndCall: Boolean) {
    if (isEndCall) {
        ToastTool.showInfo(getString(R.string.vd_end_call_tip))
    } else {
        ToastTool.showInfo(getString(R.string.vd_charge_fail_tip))
    }
    delay(1500)
    finish()
}
