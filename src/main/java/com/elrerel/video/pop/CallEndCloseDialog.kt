/*
 * Shows a full-width confirmation dialog with a transparent background over an Activity. The
 * companion show refuses activities that are destroyed or finishing. Only the submit button runs
 * the caller's callback, after dismissing.
 */
package com.elrerel.video.pop

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog

import com.elrerel.video.databinding.PopCallCloseBinding

class CallEndCloseDialog(ctx: Activity,
                         private val onConfirm: () -> Unit) :
    AppCompatDialog(ctx) {
    companion object {
        fun show(activity: Activity, onConfirm: () -> Unit) {
            // Returns without showing anything when the activity is gone, so onConfirm can never
            // run for it.
            if (activity.isDestroyed || activity.isFinishing)
                return
            CallEndCloseDialog(activity, onConfirm).show()
        }
    }

    private val mViewBinding by lazy {
        PopCallCloseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside touches cannot close it; only the three buttons can.
        setCancelable(false)
        setContentView(mViewBinding.root)
        mViewBinding.btnClose.setOnClickListener { dismiss() }
        mViewBinding.btnCancel.setOnClickListener { dismiss() }
        mViewBinding.btnSubmit.setOnClickListener {
            // Dismissing first means the dialog is already closing if onConfirm navigates away or
            // finishes the activity.
            dismiss()
            onConfirm.invoke()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
}
