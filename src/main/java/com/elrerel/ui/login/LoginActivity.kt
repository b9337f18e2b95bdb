/*
 * Builds the login screen, with Google, guest-device and phone buttons and a tappable agreement
 * and policy line. Each button first logs a click event. It then checks the privacy-consent flag
 * held in LoginVM: if the flag is not true, it shows UserAgreeDialog, whose accept callback sets
 * the flag and runs the same login. Google sign-in goes through an activity-result launcher
 * registered in initView, whose callback passes the returned account's ID token to UserMgr.
 */
package com.elrerel.ui.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.base.activity.BaseActivity
import com.elrerel.bean.UserType
import com.elrerel.common.dialog.UserAgreeDialog
import com.elrerel.manager.LoginManager
import com.elrerel.manager.UserMgr
import com.elrerel.user.BR
import com.elrerel.user.R
import com.elrerel.user.databinding.ActivityLoginBinding
import com.elrerel.utils.tools.ToastTool

class LoginActivity : BaseActivity<ActivityLoginBinding, LoginVM>() {
    override fun initView() {
        super.initView()
        // Anchor users get only the phone login, because the Google and guest buttons are removed
        // from the layout.
        if (UserMgr.getInstance().userType == UserType.ANCHOR) {
            mViewBind.btnPhoneFb.visibility = View.GONE
            mViewBind.btnPhoneGp.visibility = View.GONE
        }
        // Registered once here and handed to loginByGp, this callback receives the Google sign-in
        // result for both success and failure.
        val getResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
            try {
                // getResult rethrows a failed or cancelled sign-in as ApiException, so those cases
                // end up in the catch block.
                val account = task.getResult(ApiException::class.java)
                UserMgr().loginByGp(account.idToken) { }
            } catch (e: Exception) {
                e.printStackTrace()
                // Only ApiException carries a status, so only its numeric code is toasted, while
                // every failure is logged as a Google login_fail event.
                if (e is ApiException) {
                    ToastTool.showInfo(e.status.statusCode.toString())
                }
                EventStatsTools.logEvent("login_fail", mutableMapOf("login_type" to "google"))
            }
        }

        // Assigning flags replaces all paint flags with the underline bit alone, which is why
        // anti-aliasing is switched back on in the next line.
        mViewBind.btnExpand.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewBind.btnExpand.paint.isAntiAlias = true
        mViewBind.btnExpand.setOnClickListener {
            mViewData.isLoginExpand.postValue(true)
        }
        // Without the privacy check, the agreement dialog accepts it and then continues the login
        mViewBind.btnPhoneGp.setOnClickListener {
            EventStatsTools.logEvent("click_login", mutableMapOf("login_type" to "google"))
            // The LiveData value is nullable, so comparing it with true treats null the same as
            // unchecked.
            if (mViewData.checkPrivacyData.value == true) {
                loginByGp(getResult)
            } else {
                val dialog = UserAgreeDialog(this) {
                    // The flag is set synchronously rather than posted, so later taps see it at
                    // once and skip the dialog.
                    mViewData.checkPrivacyData.value = true
                    loginByGp(getResult)
                }
                dialog.show()
            }
        }
        mViewBind.btnPhoneFb.setOnClickListener {
            EventStatsTools.logEvent("click_login", mutableMapOf("login_type" to "guist"))
            if (mViewData.checkPrivacyData.value == true) {
                LoginManager.getInstance().loginByDevice()
            } else {
                val dialog = UserAgreeDialog(this) {
                    mViewData.checkPrivacyData.value = true
                    LoginManager.getInstance().loginByDevice()
                }
                dialog.show()
            }
        }
        mViewBind.btnPhoneLogin.setOnClickListener {
            EventStatsTools.logEvent("click_login", mutableMapOf("login_type" to "phone"))
            if (mViewData.checkPrivacyData.value == true) {
                mViewData.loginByPhone()
            } else {
                val dialog = UserAgreeDialog(this) {
                    mViewData.checkPrivacyData.value = true
                    mViewData.loginByPhone()
                }
                dialog.show()
            }
        }
        inflateAgreementText()
    }

    override fun initViewBing(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    private fun inflateAgreementText() {
        val userAgreement = getString(R.string.login_user_agreement)
        val spannableString = SpannableString(userAgreement)
        // The span covers the whole agreement string, so a tap anywhere on it opens the privacy
        // route with that title.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/client/setting/privacy")
                    .withString("thr_url", "https://user-agreement.example")
                    .withString("thr_name", getString(R.string.login_user_agreement)).navigation()
            }

            // super applies the default link colour and underline, and both are then overridden to
            // give plain white bold text.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.WHITE
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }, 0, userAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val policy = getString(R.string.login_privacy_policy)
        val policySpannableString = SpannableString(policy)
        policySpannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ARouter.getInstance().build("/client/setting/privacy")
                        .withString("thr_url", "https://privacy-policy.example")
                        .withString("thr_name", getString(R.string.login_privacy_policy))
                        .navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.WHITE
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }, 0, policy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Appends to whatever text the view already holds, in this order: prefix, agreement link,
        // joining word, line break, policy link.
        mViewBind.tvPrivacy.apply {
            // The transparent highlight hides the tap background, and LinkMovementMethod is what
            // lets the ClickableSpans receive taps at all.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            append(getString(R.string.login_agreement_prefix))
            append(spannableString)
            append(getString(R.string.login_agreement_and))
            append("\n")
            append(policySpannableString)
        }
    }

    /**
     * The Google sign-in intent comes from a new LoginManager, and its result arrives in the
     * callback registered in initView.
     */
    fun loginByGp(getResult: ActivityResultLauncher<Intent>) {
        getResult.launch(LoginManager().googleIntent(this))
    }

    /**
     * Returns the generated binding id for the layout variable vm.
     */
    override fun getVariable(): Int {
        return BR.vm
    }
}
