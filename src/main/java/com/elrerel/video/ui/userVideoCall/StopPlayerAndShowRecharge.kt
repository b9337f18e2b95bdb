/*
 * Stops the media player after the configured delay and opens the recharge prompt, whose result
 * shows the end tip.
 */
package com.elrerel.video.ui.userVideoCall

import com.elrerel.video.manager.VideoChatMgr

internal suspend fun UserVideoCallActivity.stopPlayerAndShowRecharge() {
    val delay = VideoChatMgr.getInstance().configInterceptor.rechargeDelay()
    // A zero or negative delay skips the whole step.
    if (delay <= 0) {
        return
    }
    kotlinx.coroutines.delay(delay)
    mMediaPlayer?.stop()
    VideoChatMgr.getInstance().actionInterceptor.showRechargeAction(mViewData.from, "", mViewData.anchorInfo(), mViewData.videoChannelInfo?.anchorVideo?.uid) { CallEndTipAction(this).invoke(it) }
}
