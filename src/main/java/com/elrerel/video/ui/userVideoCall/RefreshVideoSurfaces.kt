/*
 * Puts anchorSurface in the full view and ownSurface in the small window, then binds the local
 * video to ownSurface.
 */
package com.elrerel.video.ui.userVideoCall

import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas

internal fun UserVideoCallActivity.refreshVideoSurfaces(engine: RtcEngine): Int {
    // Removing both surfaces from both containers first keeps addView from finding a view that
    // already has a parent.
    mViewBind.videoFull.removeView(anchorSurface)
    mViewBind.videoFull.removeView(ownSurface)
    mViewBind.videoWindow.removeView(anchorSurface)
    mViewBind.videoWindow.removeView(ownSurface)
    mViewBind.videoFull.addView(anchorSurface)
    mViewBind.videoWindow.addView(ownSurface)
    initPlayMedia()
    return engine.setupLocalVideo(VideoCanvas(ownSurface, 1, 0))
}
