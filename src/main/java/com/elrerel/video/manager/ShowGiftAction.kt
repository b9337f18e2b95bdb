/*
 * Wraps one gift display request so it can run later, forwarding every captured argument to
 * VideoChatMgr.showGift.
 */
package com.elrerel.video.manager

import android.app.Activity
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.elrerel.video.bean.GiftBean

class ShowGiftAction(
    private val mgr: VideoChatMgr,
    private val topAct: Activity,
    private val flAni: FrameLayout,
    private val resource: Bitmap,
    private val gift: GiftBean,
) {

    fun run() {
        mgr.showGift(topAct, flAni,resource,gift)
    }
}
