// Stand-in for EasyFloat (floating views), which no registry serves. with(context) builds a float
// from a layout; show() inflates it and either adds it to the decor view of the resumed activity
// (ShowPattern.FOREGROUND: FrameLayout.LayoutParams with the gravity, the offsets as translation;
// it moves to each activity that resumes, and hides on filtered ones; activities are followed by
// Application.ActivityLifecycleCallbacks registered on first use) or to an overlay window
// (ShowPattern.BACKGROUND). The float can be dragged; on release it settles by its SidePattern.
// Floats are kept by tag for isShow/dismiss.
package com.lzf.easyfloat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import java.lang.ref.WeakReference

class EasyFloat {

    class Builder internal constructor(internal val context: Context) {
        internal var layoutId = 0
        internal var invokeView: OnInvokeView? = null
        internal var showPattern = ShowPattern.FOREGROUND
        internal var sidePattern: SidePattern? = null
        internal var tag: String? = null
        internal val filter = HashSet<Class<*>>()
        internal var gravity = Gravity.TOP or Gravity.START
        internal var offsetX = 0
        internal var offsetY = 0
        internal val callbacks = FloatCallbacks.Builder()

        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null): Builder = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun setShowPattern(showPattern: ShowPattern): Builder = apply { this.showPattern = showPattern }

        fun setSidePattern(sidePattern: SidePattern): Builder = apply { this.sidePattern = sidePattern }

        fun setTag(tag: String?): Builder = apply { this.tag = tag }

        /** The float is not shown on activities of these classes. */
        fun setFilter(vararg clazz: Class<*>): Builder = apply { filter.addAll(clazz) }

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0): Builder = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit): Builder =
            apply { callbacks.builder() }

        fun show() {
            val key = tag ?: DEFAULT_TAG
            if (floats.containsKey(key)) {
                callbacks.createResult?.invoke(false, "a float with tag $key is already shown", null)
                return
            }
            val float = Floating(this, key)
            floats[key] = float
            float.create()
        }
    }

    /** One float: its view, and where it is attached (an activity's decor view or an overlay window). */
    private class Floating(val config: Builder, val tag: String) {
        lateinit var view: View
        private var host: WeakReference<Activity>? = null
        private var windowParams: WindowManager.LayoutParams? = null
        private val windowManager: WindowManager
            get() = config.context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        fun create() {
            view = LayoutInflater.from(config.context)
                .inflate(config.layoutId, FrameLayout(config.context), false)
            config.invokeView?.invoke(view)
            view.setOnTouchListener(DragListener())
            // Here a BACKGROUND float is added with WindowManager.addView straight away, and a
            // refused add only reports createResult(false, message, null). EasyFloat itself checks
            // the overlay permission before it shows a system float and asks for it when it is
            // missing. It also shows a BACKGROUND float only while the app is in the background,
            // whereas this one stays up the whole time.
            if (config.showPattern == ShowPattern.BACKGROUND) {
                val lp = view.layoutParams
                val params = WindowManager.LayoutParams(
                    lp?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
                ).apply {
                    gravity = config.gravity
                    x = config.offsetX
                    y = config.offsetY
                }
                try {
                    windowManager.addView(view, params)
                } catch (e: Exception) {
                    floats.remove(tag)
                    config.callbacks.createResult?.invoke(false, e.message, null)
                    return
                }
                windowParams = params
                config.callbacks.createResult?.invoke(true, null, view)
                config.callbacks.show?.invoke(view)
            } else {
                // Here a FOREGROUND float is a child of the resumed activity's decor view and
                // needs no overlay permission. It moves from one activity to the next as they
                // resume. In EasyFloat, FOREGROUND is a system window that shows while the app is
                // in front and needs that permission. There it is CURRENT_ACTIVITY that attaches a
                // float to a single activity.
                view.translationX = config.offsetX.toFloat()
                view.translationY = config.offsetY.toFloat()
                view.visibility = View.GONE
                config.callbacks.createResult?.invoke(true, null, view)
                resumed?.get()?.let { moveTo(it) }
            }
        }

        /** Puts a FOREGROUND float over [activity], or hides it when the activity is filtered. */
        fun moveTo(activity: Activity) {
            if (host?.get() === activity && view.parent != null) return
            detach()
            if (config.filter.any { it.isInstance(activity) }) return
            val decor = activity.window?.decorView as? ViewGroup ?: return
            val lp = view.layoutParams
            decor.addView(
                view, FrameLayout.LayoutParams(
                    lp?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    config.gravity
                )
            )
            host = WeakReference(activity)
            view.visibility = View.VISIBLE
            config.callbacks.show?.invoke(view)
        }

        fun hostIs(activity: Activity) = host?.get() === activity

        fun detach() {
            (view.parent as? ViewGroup)?.removeView(view)
            host = null
            view.visibility = View.GONE
        }

        fun dismiss() {
            if (windowParams != null) {
                if (view.isAttachedToWindow) windowManager.removeViewImmediate(view)
            } else {
                detach()
            }
            config.callbacks.dismiss?.invoke()
        }

        private fun moveBy(dx: Float, dy: Float) {
            val params = windowParams
            if (params == null) {
                view.translationX += dx
                view.translationY += dy
                return
            }
            if (params.gravity != (Gravity.TOP or Gravity.LEFT)) {
                // from here on the window is placed by its top-left corner on the screen
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                params.gravity = Gravity.TOP or Gravity.LEFT
                params.x = location[0]
                params.y = location[1]
            }
            params.x += dx.toInt()
            params.y += dy.toInt()
            windowManager.updateViewLayout(view, params)
        }

        /** Left edge of the float and the width it can move in. */
        private fun left(): Float = windowParams?.x?.toFloat() ?: (view.left + view.translationX)

        private fun room(): Int = if (windowParams != null) {
            view.resources.displayMetrics.widthPixels
        } else {
            (view.parent as? View)?.width ?: 0
        }

        private fun settle() {
            val side = config.sidePattern ?: return
            val toRight = when (side) {
                SidePattern.RIGHT -> true
                SidePattern.AUTO_HORIZONTAL -> left() + view.width / 2f > room() / 2f
            }
            val target = if (toRight) (room() - view.width).toFloat() else 0f
            moveBy(target - left(), 0f)
        }

        private inner class DragListener : View.OnTouchListener {
            private var lastX = 0f
            private var lastY = 0f
            private var dragging = false
            private val slop = ViewConfiguration.get(config.context).scaledTouchSlop

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX
                        lastY = event.rawY
                        dragging = false
                        // a clickable view takes the press itself, so its clicks still work
                        return !v.isClickable
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.rawX - lastX
                        val dy = event.rawY - lastY
                        if (!dragging) {
                            if (Math.hypot(dx.toDouble(), dy.toDouble()) < slop) return false
                            dragging = true
                            // the press turns into a drag: the view's own click is cancelled
                            val cancel = MotionEvent.obtain(event)
                            cancel.action = MotionEvent.ACTION_CANCEL
                            v.onTouchEvent(cancel)
                            cancel.recycle()
                        }
                        moveBy(dx, dy)
                        lastX = event.rawX
                        lastY = event.rawY
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (!dragging) return false
                        dragging = false
                        settle()
                        config.callbacks.dragEnd?.invoke(v)
                        return true
                    }
                }
                return dragging
            }
        }
    }

    /** Follows the resumed activity so FOREGROUND floats go with it. */
    private object Lifecycle : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            resumed = WeakReference(activity)
            floats.values.filter { it.config.showPattern == ShowPattern.FOREGROUND }
                .forEach { it.moveTo(activity) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            floats.values.filter { it.hostIs(activity) }.forEach { it.detach() }
            if (resumed?.get() === activity) resumed = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        private const val DEFAULT_TAG = "default"
        private val floats = LinkedHashMap<String, Floating>()
        private var resumed: WeakReference<Activity>? = null
        private var registered = false

        @JvmStatic
        fun with(context: Context): Builder {
            if (!registered) {
                registered = true
                (context.applicationContext as Application).registerActivityLifecycleCallbacks(Lifecycle)
                // the activity in front when floats are first used resumed before we listened
                ActivityUtils.getTopActivity()?.let { resumed = WeakReference(it) }
            }
            return Builder(context)
        }

        /** Removes the float with [tag]; its dismiss callback runs. */
        @JvmStatic
        fun dismiss(tag: String? = null) {
            floats.remove(tag ?: DEFAULT_TAG)?.dismiss()
        }

        /** Whether the float with [tag] exists and is visible. */
        @JvmStatic
        fun isShow(tag: String? = null): Boolean =
            floats[tag ?: DEFAULT_TAG]?.view?.visibility == View.VISIBLE
    }
}
