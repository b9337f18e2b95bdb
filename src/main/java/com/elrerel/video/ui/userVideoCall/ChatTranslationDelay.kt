/*
 * A suspending action that waits one second, then lifts the chat view by moving its translationY
 * to minus tranY.
 */
package com.elrerel.video.ui.userVideoCall

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ChatTranslationDelay(
    private val activity: UserVideoCallActivity,
    private val tranY: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        activity.mViewBind.viewChat.translationY = -(tranY)
    }
}
