/*
 * Shows a bottom-aligned, full-width dialog that asks the user to accept the user agreement and
 * privacy policy. The agreement line is built from two clickable spans joined by a localized
 * connector. Each span routes through ARouter to the same settings page with a different URL and
 * title. Tapping agree runs the callback and then closes the dialog, while the close button only
 * dismisses it.
 */
package com.elrerel.common.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.common.R
import com.elrerel.common.databinding.DialogUserAgreeBinding

class UserAgreeDialog(
    val context: Activity,
    private val onAgree: () -> Unit
) : AppCompatDialog(context) {

    val mViewBind by lazy { DialogUserAgreeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window settings are applied before super.onCreate and setContentView: padding is
        // removed, width matches the screen, the background is transparent and content is pinned
        // to the bottom.
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
        super.onCreate(savedInstanceState)
        setContentView(mViewBind.viewRoot)

        mViewBind.tvAgree.setOnClickListener {
            onAgree.invoke()
            dismiss()
        }

        mViewBind.btnClose.setOnClickListener {
            dismiss()
        }
        inflateAgreementText()
    }

    private fun inflateAgreementText() {
        val userAgreement = context.getString(R.string.user_agreement)
        val userAgreementSpan = SpannableString(userAgreement)
        // The span covers the whole string, from 0 to its length, so every character of the title
        // opens the agreement.
        userAgreementSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置下划线
                ds.isUnderlineText = true
                // This color replaces the default link color that super.updateDrawState applied.
                ds.color = Color.parseColor("#aeadb1")
            }
        }, 0, userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyPolicy = context.getString(R.string.privacy_policy)
        val privacyPolicySpan = SpannableString(privacyPolicy)
        privacyPolicySpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置下划线
                ds.isUnderlineText = true
                ds.color = Color.parseColor("#aeadb1")
            }
        }, 0, privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Spans only react to taps once LinkMovementMethod is set, and a transparent highlight
        // hides the press background. The text is appended, so it follows whatever the layout
        // already puts in the view.
        mViewBind.tvAgreement.apply {
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            append(userAgreementSpan)
            append(" ")
            append(this@UserAgreeDialog.context.getString(R.string.user_agreement_and))
            append(" ")
            append(privacyPolicySpan)
        }
    }

    private fun gotoUserAgreement() {
        // Both links open this route and differ only in the URL and title passed under thr_url and
        // thr_name.
        ARouter.getInstance().build("/client/setting/privacy")
            .withString("thr_url", "https://user-agreement.app.example")
            .withString("thr_name", context.getString(R.string.user_agreement))
            .navigation()
    }

    private fun gotoPrivacyPolicy() {
        ARouter.getInstance().build("/client/setting/privacy")
            .withString("thr_url", "https://privacy-policy.app.example")
            .withString("thr_name", context.getString(R.string.privacy_policy))
            .navigation()
    }
}
