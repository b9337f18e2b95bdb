package com.elrerel.app_anchor.page.verify

import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import com.hjq.permissions.XXPermissions
import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.ActivityVerifyBinding
import com.elrerel.app_anchor.page.permissions.AnchorPermissionPop
import com.elrerel.app_anchor.page.verify.fragments.VerifyStep2Fragment
import com.elrerel.app_anchor.page.verify.fragments.VerifyStep3Fragment
import com.elrerel.app_anchor.page.verify.fragments.VerifyStep4Fragment
import com.elrerel.app_anchor.page.verify.fragments.VerifyStep5Fragment
import com.elrerel.app_anchor.page.verify.fragments.VerifyStepFragment
import com.elrerel.base.activity.BaseActivity
import com.elrerel.base.fragment.BaseFragment
import com.elrerel.common.adapter.FragmentsAdapter
import com.zro.dinst.service.WorkNotificationService

class VerifyActivity : BaseActivity<ActivityVerifyBinding, VerifyVM>() {
    /**
     * Page order defines the step index held in currentStep: index 0 is VerifyStepFragment and
     * index 4 is VerifyStep5Fragment.
     */
    private val fragmentsAdapter =
        FragmentsAdapter(
            this, mutableListOf<BaseFragment<out ViewDataBinding, VerifyVM>>(
                VerifyStepFragment(),
                VerifyStep2Fragment(),
                VerifyStep3Fragment(),
                VerifyStep4Fragment(),
                VerifyStep5Fragment(),
            )
        )

    override fun getVariable(): Int {
        return BR.vm
    }

    override fun initViewBing(): ActivityVerifyBinding {
        return ActivityVerifyBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        with(mViewBind.viewPager) {
            // A limit of 6 covers all five pages, so no step's fragment is destroyed and picked
            // media survives moving between steps.
            offscreenPageLimit = 6
            adapter = fragmentsAdapter
            // Swiping is disabled; pages change only when currentStep changes.
            isUserInputEnabled = false
        }

        AnchorPermissionPop.show(this) {
            // The service starts only if notification-listener access is granted by the time the
            // popup callback runs.
            if (XXPermissions.isGranted(this, android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
                WorkNotificationService.startService(this)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewData.currentStep.observe(this) {
            mViewBind.viewPager.currentItem = it
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back moves to the previous step while currentStep is above 0, and the observer
                // then moves the pager; at step 0 it closes the activity.
                if (mViewData.currentStep.value!! > 0) {
                    mViewData.currentStep.postValue(mViewData.currentStep.value!! - 1)
                } else {
                    finish()
                }
            }
        })
    }
}
