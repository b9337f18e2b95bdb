/*
 * Turns taps and long presses on a gift button into a counted combo, with a 3-second window after
 * each hit to continue it. Each tap, and each 150 ms tick of a long press, asks comboClickListener
 * whether a gift went out. Each accepted hit restarts the countdown drawn on the circular progress
 * view and raises comNum. From the second hit on, it also plays a press scale, a floating "xN"
 * window made of digit images, and a rising arrow window. When the countdown reaches zero,
 * restConfig hides the view, reports the count through comboEndListener, and clears the listener.
 */
package com.elrerel.views

import android.animation.AnimatorSet
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.hjq.window.EasyWindow
import com.elrerel.video.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Description: 礼物连击控件
 */
class ComboGiftButton : FrameLayout {
    /**
     * Every constructor inflates the same layout and wires the listeners through initView.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
    }

    /**
     * Returns true when a gift was sent; false rejects the hit and ends a running long press.
     * While null, every hit is ignored.
     */
    var comboClickListener: (() -> Boolean)? = null
    /**
     * Set when a long press starts and cleared by cancelCombo; comboUpAni also reads it to pick
     * the arrow image.
     */
    private var isLongClick: Boolean = false
    private var longClickCombo: Job? = null
    /**
     * Lazy lookups resolve only after initView has inflated the layout into this view.
     */
    private val mCircleProgress by lazy { findViewById<CircleProgress>(R.id.view_progress) }
    private val mIvCombo by lazy { findViewById<ImageView>(R.id.iv_combo) }
    private var setCombo: AnimatorSet? = null

    //连击数
    var comNum = 0

    //连击数弹窗
    private var comNumWindow: EasyWindow<*>? = null

    //发送礼物弹窗消失回调
    var comboEndListener: ((Int) -> Unit)? = null

    /**
     * Wires tap, long press and release on the combo image; all counting goes through
     * comboIncrease.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_combo_gift, this, true)
        mIvCombo.setOnClickListener {
            comboIncrease()
        }
        mIvCombo.setOnLongClickListener {
            isLongClick = true
            // The loop sleeps on the IO dispatcher but switches to Main for each increment,
            // because comboIncrease touches views. With a 150 ms delay, a held press sends about
            // six gifts a second until it is rejected or released.
            longClickCombo = CoroutineScope(Dispatchers.IO).launch {
                while (true) {
                    withContext(Dispatchers.Main) {
                        if (!comboIncrease()) cancelCombo()
                    }
                    delay(150)
                }
            }
            return@setOnLongClickListener true
        }
        // Only watches for release and returns false, so the view's own click and long-click
        // detection still receives the events.
        mIvCombo.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                if (isLongClick) {
                    cancelCombo()
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * 取消长按连击
     */
    internal fun cancelCombo() {
        // Cancelling takes effect at the loop's next suspension point; with no job, this only
        // resets the flag.
        longClickCombo?.cancel()
        isLongClick = false
    }

    /**
     * The first accepted hit (comNum 0 to 1) only starts the countdown. The second (1 to 2) and
     * later hits also play all three animations.
     */
    fun comboIncrease(): Boolean {
        if (comboClickListener != null && comboClickListener!!.invoke()) {
            // Restarting before counting gives every accepted hit a fresh 3 seconds.
            restartCountDown()
            comNum += 1
            if (comNum > 1) {
                comboScaleAni()
                comboNumAni(mIvCombo)
                comboUpAni(mIvCombo)
            }
            return true
        }
        return false
    }

    //连击数动画
    private fun comboNumAni(view: View) {
        // For example, comNum 12 gives "x12", which becomes three image spans: the x, then 1, then
        // 2.
        val num = String.format("x%d", comNum)
        val textView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            setTextColor(Color.parseColor("#FF9100FF"))
            text = ""
        }
        for (char in num) {
            // Each character becomes a single space that the ImageSpan then draws over.
            val builder = SpannableStringBuilder(" ")
            val imageId = when (char) {
                '0' -> R.mipmap.ic_combo_0
                '1' -> R.mipmap.ic_combo_1
                '2' -> R.mipmap.ic_combo_2
                '3' -> R.mipmap.ic_combo_3
                '4' -> R.mipmap.ic_combo_4
                '5' -> R.mipmap.ic_combo_5
                '6' -> R.mipmap.ic_combo_6
                '7' -> R.mipmap.ic_combo_7
                '8' -> R.mipmap.ic_combo_8
                '9' -> R.mipmap.ic_combo_9
                else -> R.mipmap.ic_combo_x
            }
            val drawable = context.getDrawable(imageId)
            // A character whose drawable fails to load is skipped rather than shown as a blank.
            if (null != drawable) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                builder.setSpan(
                    ImageSpan(drawable),
                    0,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                textView.append(builder)
            }
        }
        // Unspecified specs measure the text at its natural width so it can be centred before it
        // is shown.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        textView.measure(widthMeasureSpec, heightMeasureSpec)
        ActivityUtils.getTopActivity()?.let { activity ->
            comNumWindow?.contentView?.visibility = View.VISIBLE
            // Dismisses the previous count window so only one is on screen; the new one closes
            // itself after 2000 ms.
            comNumWindow?.cancel()
            comNumWindow = EasyWindow.with(activity)
                .setContentView(textView)
                .setDuration(2000)
            // The x offset centres the text over the button: a 120 px button and 80 px text give
            // 60 - 40 = 20.
            comNumWindow?.showAsDropDown(
                view,
                Gravity.TOP,
                view.width / 2 - textView.measuredWidth / 2,
                0
            )
        }
    }

    //连击数+1
    private fun comboUpAni(view: View) {
        // Each call builds a new window, so fast hits stack several arrows rising at once.
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity != null) {
            val window = EasyWindow.with(topActivity)
            val parentLayout = FrameLayout(context)
            // The 200 dp tall container leaves room above the 46 dp image, which sits at the
            // bottom, for it to travel upward.
            parentLayout.layoutParams = FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(parentLayout.context, 52f),
                AutoSizeUtils.dp2px(parentLayout.context, 200f)
            )
            val upImageView = ImageView(context)
            upImageView.layoutParams = FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(upImageView.context, 52f),
                AutoSizeUtils.dp2px(upImageView.context, 46f),
                Gravity.BOTTOM
            )
            // A yellow arrow marks hits from a long press; other hits show the other image.
            if (isLongClick) {
                upImageView.setImageResource(R.mipmap.ic_combo_up_yellow)
            } else {
                upImageView.setImageResource(R.mipmap.ic_combo_up_p)
            }
            parentLayout.addView(upImageView)
            window.setContentView(parentLayout)
            // The animation starts only once the window is showing. It moves the arrow 100 px up
            // over one second, then closes the window.
            window.setOnToastLifecycle(object : EasyWindow.OnWindowLifecycle {
                override fun onWindowShow(window: EasyWindow<*>) {
                    val animation = ObjectAnimator.ofFloat(upImageView, "translationY", 0f, -100f)
                    animation.duration = 1000
                    animation.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            window.cancel()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animation.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            window.cancel()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animation.start()
                }
            })
            window.showAsDropDown(view, Gravity.TOP, AutoSizeUtils.dp2px(window.context, 10f), 0)
        }
    }

    //点击缩放
    private fun comboScaleAni() {
        // The first call builds a 150 ms shrink-and-return on both axes. Later calls cancel it and
        // start again, so quick taps restart from full size.
        if (setCombo == null) {
            setCombo =
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(mIvCombo, "scaleX", 1f, 0.8f, 1f),
                        ObjectAnimator.ofFloat(mIvCombo, "scaleY", 1f, 0.8f, 1f)
                    )
                }
            setCombo?.duration = 150
            setCombo?.start()
        } else {
            setCombo?.cancel()
            setCombo?.start()
        }
    }

    // 3秒倒计时
    private var countDownAnimator: ValueAnimator? = null
    /**
     * Counts progress down from 1 to 0 over 3000 ms. A hit during the run cancels it and starts
     * again from 1.
     */
    fun restartCountDown() {
        if (countDownAnimator == null) {
            countDownAnimator = ValueAnimator.ofFloat(1f, 0f)
            countDownAnimator?.duration = 3000
            countDownAnimator?.addUpdateListener { valueAnimator ->
                val currentProgress = valueAnimator.animatedValue as Float
                mCircleProgress.updateProgress(currentProgress)
                // At the natural end the evaluator returns exactly 1 + 1 * (0 - 1) = 0f, which
                // triggers the reset; a cancelled run does not reach this value.
                if (currentProgress == 0f) {
                    restConfig()
                }
            }
            countDownAnimator?.start()
        } else {
            countDownAnimator?.cancel()
            countDownAnimator?.start()
        }
    }

    /**
     * 数字重置
     */
    fun restConfig() {
        // Clearing comboClickListener makes every later hit return false until the owner sets a
        // new listener.
        visibility = GONE
        comNumWindow?.cancel()
        comNumWindow = null
        // Receives the final count before it is reset to zero.
        comboEndListener?.let {
            it.invoke(comNum)
        }
        comNum = 0
        comboClickListener = null
    }

    override fun onDetachedFromWindow() {
        // Stops the long-press loop so it does not keep calling comboIncrease once the view has
        // left the window.
        cancelCombo()
        super.onDetachedFromWindow()
    }

}
