/*
 * Releases the shared Agora RTC engine from the call activity.
 */
package com.elrerel.video.ui.userVideoCall

import io.agora.rtc2.RtcEngine

internal fun UserVideoCallActivity.destroyRtcEngine() {
    RtcEngine.destroy()
}
