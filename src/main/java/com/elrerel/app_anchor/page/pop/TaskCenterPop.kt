/*
 * A full-width dialog that points the user to the task center, opening at most one at a time. The
 * companion flag is raised in onCreate and lowered by the dismiss listener or when the window
 * detaches. Either button closes the dialog, and the go button first navigates to the task center
 * route.
 */
package com.elrerel.app_anchor.page.pop

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.elrerel.app_anchor.databinding.PopTaskCenterBinding
import com.elrerel.router.navPage

class TaskCenterPop(val activity: Activity) : Dialog(activity) {

    companion object {
        /**
         * Shared by all instances; true from onCreate until a dialog is dismissed or its window is
         * removed, so show() opens at most one at a time.
         */
        var show = false
        /**
         * Call this instead of the constructor so a second dialog is not stacked while one is
         * open.
         */
        fun show(context: Activity) {
            if (!show) {
                TaskCenterPop(context).show()
            }
        }
    }

    private val mViewBinding: PopTaskCenterBinding by lazy {
        PopTaskCenterBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero padding, full width and a transparent background let the layout's own shape fill
        // the screen width.
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(mViewBinding.root)

        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.btnGo.setOnClickListener {
            navPage("/anchor/task/center")
            dismiss()
        }
        show = true
        // Set here rather than by callers, so any dismissal clears the flag.
        setOnDismissListener {
            show = false
        }
    }

    /**
     * Also clears the flag when the window goes away without a dismissal, so the flag cannot stay
     * stuck at true.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        show = false
    }
}
