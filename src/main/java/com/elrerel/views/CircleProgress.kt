/*
 * Draws a progress ring. updateProgress clamps the value and asks for a redraw, and onDraw sizes
 * the stroke from the view, then sweeps an arc by the stored share.
 */
package com.elrerel.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring drawn clockwise from the top, its sweep the share of progress (1 is a full ring, 0 none).
 */
class CircleProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FFFFC700")
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    var progress = 0f
        private set

    fun updateProgress(value: Float) {
        // Clamping keeps the sweep between 0 and 360 degrees, so 1.5 draws a full ring.
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is a twelfth of the shorter side, so a 240x120 view gets a 10px stroke.
        val stroke = width.coerceAtMost(height) / 12f
        paint.strokeWidth = stroke
        // The oval is inset by half the stroke, so the ring's outer edge stays inside the view.
        oval.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawArc(oval, -90f, 360f * progress, false, paint)
    }
}
