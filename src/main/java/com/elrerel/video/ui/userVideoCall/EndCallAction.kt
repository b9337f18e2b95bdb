/*
 * A coroutine action that shows the recharge popup with true, then calls the end-call API, in that
 * order.
 */
package com.elrerel.video.ui.userVideoCall

import kotlinx.coroutines.CoroutineScope

class EndCallAction(private val activity: UserVideoCallActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.showRechargePop(true)
        activity.callEndApi()
    }
}
