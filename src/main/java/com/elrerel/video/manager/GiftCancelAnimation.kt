/*
 * Waits 300 ms, then cancels the animation on the main thread; the cast throws unless the view is
 * a LottieAnimationView.
 */
package com.elrerel.video.manager

import android.view.View

import com.airbnb.lottie.LottieAnimationView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun cancelGiftAnimation(tagView: View) {
    delay(300)
    withContext(Dispatchers.Main) {
        (tagView as LottieAnimationView).cancelAnimation()
    }
}
