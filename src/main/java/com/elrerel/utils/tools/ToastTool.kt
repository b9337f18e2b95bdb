/*
 * Shows messages either as Toaster toasts, which need init to run first, or as EasyWindow overlays
 * attached to the current top activity. The overlay windows are shown from a MainScope coroutine,
 * so the show call runs on the main thread. showLoading returns its window, which closes by itself
 * after ten seconds.
 */
package com.elrerel.utils.tools

import android.app.Application
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.hjq.window.EasyWindow
import com.elrerel.utils.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ToastTool {
    fun showInfo(msg: String, duration: Int = 2000) {
        val top = ActivityUtils.getTopActivity()
        // With no top activity the message is dropped and nothing is shown.
        if (top != null) {
            val mainScope = MainScope()
            mainScope.launch {
                EasyWindow.with(top)
                    .setContentView(R.layout.toast_info)
                    .setOnToastLifecycle(object : EasyWindow.OnWindowLifecycle {
                        override fun onWindowShow(easyWindow: EasyWindow<*>?) {
                            easyWindow?.findViewById<TextView>(R.id.tv_info)?.text = msg
                        }
                    })
                    .setDuration(duration)
                    .show()
            }
        }
    }

    fun show(msg: String) {
        // Messages are dropped silently when init has not run or the text is empty.
        if (Toaster.isInit()
            && msg.isNotEmpty()
        ) {
            Toaster.show(msg)
        }
    }

    fun showBigContent(msg: String) {
        if (Toaster.isInit()
            && msg.isNotEmpty()
        ) {
            val param =
                ToastParams().apply {
                    text = msg
                    // Uses its own layout for this one toast, not the default view set in init.
                    style = CustomToastStyle(R.layout.toast_big_view)
                }
            Toaster.show(param)
        }
    }


    fun init(application: Application) {
        Toaster.init(application)
        // Sets the default view for every later show call.
        Toaster.setView(R.layout.toast_custom_view)
    }

    fun showLoading(): EasyWindow<*>? {
        try {
            val top = ActivityUtils.getTopActivity()
            if (top != null) {
                val easyWindow =
                    EasyWindow.with(top)
                        .setDuration(10000)
                        .setAnimStyle(android.R.style.Animation_Dialog)
                        .setContentView(com.elrerel.utils.R.layout.view_loding)
                val mScope = MainScope()
                mScope.launch {
                    easyWindow.show()
                }
                return easyWindow
            }
            // Null means there was no top activity. The window is returned before the coroutine
            // has shown it.
            return null
        } catch (err: Exception) {
            return null
        }
    }
}
