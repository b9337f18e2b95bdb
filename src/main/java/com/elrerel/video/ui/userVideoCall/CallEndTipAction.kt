/*
 * Wraps the long end-of-call tip as a Boolean function and runs it in the activity's lifecycle
 * coroutine scope.
 */
package com.elrerel.video.ui.userVideoCall

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class CallEndTipAction(
    private val activity: UserVideoCallActivity
) : (Boolean) -> Unit {
    override fun invoke(isEndCall: Boolean) {
        activity.lifecycleScope.launch {
            activity.showEndTipThenFinish(isEndCall)
        }
    }
}
