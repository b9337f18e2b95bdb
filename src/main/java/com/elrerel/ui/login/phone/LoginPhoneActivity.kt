/*
 * Runs a two-page login flow in a ViewPager whose visible page follows the view model's
 * currentStep LiveData. Swiping is off, so only currentStep changes pages, and back moves one page
 * back or finishes on the first page.
 */
package com.elrerel.ui.login.phone

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import com.elrerel.base.activity.BaseActivity
import com.elrerel.base.fragment.BaseFragment
import com.elrerel.common.adapter.FragmentsAdapter
import com.elrerel.ui.login.phone.fragments.AuthCodeFragment
import com.elrerel.ui.login.phone.fragments.PhoneNumFragment
import com.elrerel.user.databinding.ActivityLoginPhoneBinding

class LoginPhoneActivity : BaseActivity<ActivityLoginPhoneBinding, LoginPhoneVM>() {

    /**
     * List order fixes the page indices: currentStep 0 shows PhoneNumFragment and 1 shows
     * AuthCodeFragment.
     */
    private val fragmentsAdapter: FragmentsAdapter<BaseFragment<out ViewDataBinding, LoginPhoneVM>> =
        FragmentsAdapter(
            this,
            mutableListOf(
                PhoneNumFragment(),
                AuthCodeFragment()
            )
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBind.viewPager.adapter = fragmentsAdapter
        mViewBind.viewPager.isUserInputEnabled = false
        // Each currentStep value, including one already held when observation starts, moves the
        // pager to that index.
        mViewData.currentStep.observe(this) { step ->
            mViewBind.viewPager.setCurrentItem(step)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentItem = mViewBind.viewPager.currentItem
                if (currentItem > 0) {
                    // Going through currentStep keeps it matching the pager: on page 1, back posts
                    // 0 and the observer shows page 0.
                    mViewData.currentStep.postValue(currentItem - 1)
                    return
                }
                finish()
            }
        })
    }

    override fun initViewBing() = ActivityLoginPhoneBinding.inflate(layoutInflater)

}
