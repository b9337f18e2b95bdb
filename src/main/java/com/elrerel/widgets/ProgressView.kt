/*
 * Draws a horizontal pill-shaped progress bar: a grey rounded track across the full width, and a
 * filled bar over it whose width is the view width times the current progress. Progress is set
 * directly through updateProgress, or driven by downCount, which animates it from 0 to 1 over a
 * given duration and passes each frame's value both to the bar and to a caller's callback. Both
 * shapes are inset vertically by 18% of the height and use the full height as corner radius.
 */
package com.elrerel.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class ProgressView : View {
    // 背景画笔
    private lateinit var mBgPaint: Paint
    // 画笔,实现渐变
    private lateinit var mPaint: Paint
    /**
     * Read on first draw and then kept, so a later change in height does not update it. For a
     * height of 50 px the inset is 9 px, so both bars span y = 9 to 41.
     */
    private val padding: Float by lazy { this.height * 0.18f }
    // 当前进度
    private var mProgress: Float = 0F
    // 动画
    private var animator: Animator? = null


    constructor(context: Context) : super(context) {
        mBgPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#FFD8D7D9")
        }

        mPaint = Paint().apply {
            style = Paint.Style.FILL
            // Both gradient stops use the same colour, so the bar fills in one solid colour.
            shader = LinearGradient(0f, 0f, this@ProgressView.width.toFloat(), this@ProgressView.height.toFloat(), Color.parseColor("#187FFF"), Color.parseColor("#187FFF"), Shader.TileMode.MIRROR)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBgPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#FFD8D7D9")
        }

        mPaint = Paint().apply {
            style = Paint.Style.FILL
            shader = LinearGradient(0f, 0f, this@ProgressView.width.toFloat(), this@ProgressView.height.toFloat(), Color.parseColor("#187FFF"), Color.parseColor("#187FFF"), Shader.TileMode.MIRROR)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
        defStyleAttr) {
        mBgPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#FFD8D7D9")
        }

        mPaint = Paint().apply {
            style = Paint.Style.FILL
            shader = LinearGradient(0f, 0f, this@ProgressView.width.toFloat(), this@ProgressView.height.toFloat(), Color.parseColor("#187FFF"), Color.parseColor("#187FFF"), Shader.TileMode.MIRROR)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes) {
        mBgPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#FFD8D7D9")
        }

        mPaint = Paint().apply {
            style = Paint.Style.FILL
            shader = LinearGradient(0f, 0f, this@ProgressView.width.toFloat(), this@ProgressView.height.toFloat(), Color.parseColor("#187FFF"), Color.parseColor("#187FFF"), Shader.TileMode.MIRROR)
        }
    }

    /**
     * Progress is a fraction of the width: 0.25 on a 200 px wide view fills 50 px. No clamping is
     * done.
     */
    fun updateProgress(progress: Float) {
        mProgress = progress
        invalidate()
    }

    /**
     * 开始倒计时
     */
    fun downCount(duration: Long, onProgress: (Float) -> Unit) { // 加个回调
        // Cancelling any running animation first leaves only one animator driving the bar.
        animator?.cancel()

        // The value rises from 0 to 1, so the bar fills from empty to full over the duration.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                updateProgress(animatedValue)
                // The callback gets the same fraction that was just drawn.
                onProgress(animatedValue)
            }
            start() // 开始
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Background track over the full width; the corner radius equals the height.
        canvas?.drawRoundRect(0f,
            padding,
            this@ProgressView.width.toFloat(),
            this@ProgressView.height - padding,
            this@ProgressView.height.toFloat(),
            this@ProgressView.height.toFloat(),
            mBgPaint)

        // Filled part, drawn over the track; at progress 0 its right edge equals its left edge, so
        // nothing shows.
        canvas?.drawRoundRect(0f,
            padding,
            this@ProgressView.width.toFloat() * mProgress,
            this@ProgressView.height - padding,
            this@ProgressView.height.toFloat(),
            this@ProgressView.height.toFloat(),
            mPaint)
    }
}
