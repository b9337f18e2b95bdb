/*
 * Removes a Lottie view from its FrameLayout host when its animation ends or is cancelled. Start
 * and repeat events are ignored.
 */
package com.elrerel.video.manager

import android.animation.Animator
import android.util.Log
import android.widget.FrameLayout

import androidx.core.view.children

import com.airbnb.lottie.LottieAnimationView

class GiftAnimationListener(
    private val flAni: FrameLayout,
    private val animationView: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        Log.d("test_xxx", "onAnimationEnd: ")
        // The view is only removed if it is still a child, so a second end or cancel event does
        // nothing.
        val findLast = flAni.children.find {
            it == animationView
        }
        if (findLast != null)
            flAni.removeView(findLast)
    }

    override fun onAnimationCancel(animation: Animator) {
        Log.d("test_xxx", "onAnimationCancel: ")
        val findLast = flAni.children.find {
            it == animationView
        }
        if (findLast != null)
            flAni.removeView(findLast)
    }


    override fun onAnimationStart(animation: Animator) {
    }
}
