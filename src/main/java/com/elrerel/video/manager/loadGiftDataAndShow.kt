/*
 * Caches the raw gift_data text on VideoChatMgr on first use, then runs ShowGiftAction on the main
 * thread.
 */
package com.elrerel.video.manager

import android.app.Activity
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.blankj.utilcode.util.ResourceUtils
import com.elrerel.video.R
import com.elrerel.video.bean.GiftBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoChatMgr.loadGiftDataAndShow(
    topAct: Activity,
    flAni: FrameLayout,
    resource: Bitmap,
    gift: GiftBean
) {
    if (jsonGiftData.isEmpty()) {
        jsonGiftData =
            ResourceUtils.readRaw2String(R.raw.gift_data)
    }
    // Skips showing the gift if the activity closed while the data loaded.
    if (topAct.isFinishing || topAct.isDestroyed) return
    withContext(Dispatchers.Main) {
        ShowGiftAction(this@loadGiftDataAndShow, topAct, flAni, resource, gift).run()
    }
}
