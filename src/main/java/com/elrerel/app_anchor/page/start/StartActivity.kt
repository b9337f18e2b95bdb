/*
 * Picks the first screen at launch and then closes itself. A logged-in user is routed by
 * verification status, using the cached anchor info if there is one and fetching it otherwise. A
 * logged-out user waits 1.5 seconds and then goes to login. Every path ends in finish.
 */
package com.elrerel.app_anchor.page.start

import android.os.Bundle
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.elrerel.app_anchor.databinding.ActivityStartBinding
import com.elrerel.base.activity.BaseActivity
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.bean.VerifyStatus
import com.elrerel.manager.UserMgr
import com.elrerel.manager.getAnchorInfo
import com.elrerel.router.navPage
import com.elrerel.utils.tools.ToastTool

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartActivity : BaseActivity<ActivityStartBinding, BaseVM>() {
    override fun initViewBing(): ActivityStartBinding =
        ActivityStartBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.Main) {

            if (UserMgr.isLogin()) {

                val anchorInfo = UserMgr.instance.anchorVerifyInfoLD.value
                if (anchorInfo == null) {
                    // The fetch result arrives in this callback, and routing and finish happen
                    // here, so the coroutine returns at once instead of falling through to the
                    // cached branch.
                    UserMgr.instance.getAnchorInfo({ _anchorInfo, err ->
                        if (err == null) {

                            // Unverified users go to verification. Banned, rejected, pending and
                            // unanswered-call users go to the status page. Passed users go to
                            // main. Any other parsed value opens nothing.
                            when (VerifyStatus.prase(_anchorInfo?.status)) {
                                VerifyStatus.UN_VERIFY -> navPage("/anchor/verify")
                                VerifyStatus.BANDED, VerifyStatus.REJECTED, VerifyStatus.PENDING, VerifyStatus.AUDIO_CALL_NOT_ANSWERED -> navPage(
                                    "/anchor/verify/state"
                                )

                                VerifyStatus.PASSED -> goMainPage()
                                else -> {}
                            }
                        } else {
                            // On failure the error is shown as a toast and no page opens, but the
                            // activity still finishes.
                            ToastTool.show(err)
                        }
                        finish()
                    }, Ref.ObjectRef())
                    return@launch
                }
                when (VerifyStatus.prase(anchorInfo.status)) {
                    VerifyStatus.UN_VERIFY -> navPage("/anchor/verify")
                    VerifyStatus.BANDED, VerifyStatus.REJECTED, VerifyStatus.PENDING, VerifyStatus.AUDIO_CALL_NOT_ANSWERED -> navPage(
                        "/anchor/verify/state"
                    )

                    VerifyStatus.PASSED -> goMainPage()
                    else -> {}
                }
                finish()
                return@launch
            }
            // Only reached when not logged in, so the start screen stays up for 1500 ms before
            // login opens.
            delay(1500)
            navPage("/user/login")
            finish()
        }
    }

    // Opens the main page only when no other live activity is already running.
    fun goMainPage() {
        // Compares by simple class name, so other instances of this activity don't count, and
        // neither do activities that are finishing or destroyed.
        val acts = ActivityUtils.getActivityList()
            .filter { it.javaClass.simpleName != this.javaClass.simpleName&&(!it.isDestroyed&&!it.isFinishing) }
        if(acts.toList().isEmpty()){
            navPage("/anchor/Main")
        }

    }
}
