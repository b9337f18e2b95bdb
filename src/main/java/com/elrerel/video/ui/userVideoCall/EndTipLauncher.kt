/*
 * Wraps the short end-of-call tip as a Boolean function and runs it on a new main-thread scope.
 */
package com.elrerel.video.ui.userVideoCall

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class EndTipLauncher(private val activity: UserVideoCallActivity) : (Boolean) -> Unit {
    override fun invoke(isEndCall: Boolean) {
        MainScope().launch {
            activity.showEndTipThenFinishShort(isEndCall)
        }
    }
}
