/*
 * Drives the verification-code step of phone login on a LoginPhoneVM held in BaseFragment's
 * mViewData. Typing a code stores it in the view model and clears the error message, and the auth
 * button asks the view model for a code. When currentStep becomes 1, a countdown timer rewrites
 * the auth button label once per second. The login button builds the international number from the
 * view model's country code and phone number.
 */
package com.elrerel.ui.login.phone.fragments

import androidx.lifecycle.lifecycleScope
import com.elrerel.base.fragment.BaseFragment
import com.elrerel.manager.UserMgr
import com.elrerel.ui.login.phone.LoginPhoneVM
import com.elrerel.user.BR
import com.elrerel.user.R
import com.elrerel.user.databinding.FragmentAuthCodeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AuthCodeFragment : BaseFragment<FragmentAuthCodeBinding, LoginPhoneVM>() {
    /**
     * Holds the running countdown so that a new step-1 signal can cancel it before starting
     * another, keeping one timer writing to the button.
     */
    var countDownJob: Job? = null

    override fun getVariable(): Int {
        return BR.vm
    }

    override fun initView() {
        super.initView()
        mViewBind.viewAuthCode.setOnCodeChangeListener {
            mViewData.authCodeData.postValue(it)
            mViewData.errorMsg.postValue("")
        }

        mViewBind.btnLogin.setOnClickListener {

            // The number is "+", then the country code, then the phone number, so country 44 and
            // phone 12345 give "+4412345".
            UserMgr.getInstance().loginByCode(
                "+${mViewData.countryCodeData.value}${mViewData.phoneNumData.value}",
                mViewData.authCodeData.value.toString(),
                success = {

                }
            )
        }
        mViewBind.btnAuth.setOnClickListener {
            mViewData.getAuthCode()
        }

    }

    override fun initObserve() {
        super.initObserve()
        mViewData.currentStep.observe(this) {
            when (it) {
                1 -> {
                    countDownJob?.cancel()
                    // Counts down from 60 to 0 seconds, updating the auth button label each second
                    countDownJob = lifecycleScope.launch {
                        flow {
                            (60 downTo 0).forEach {
                                // The delay runs before each emit, so "(60s)" appears after one
                                // second and the plain label after about 61 seconds.
                                delay(1000)
                                emit(it)
                            }
                        }.onStart {
                        }.onCompletion {
                        }.catch {

                        }.collect {
                            mViewData.countdown.postValue(it)
                            mViewBind.btnAuth.text =
                                if (it > 0) "${getString(R.string.login_btn_get_auth)}(${it}s)" else getString(
                                    R.string.login_btn_get_auth
                                )
                        }

                    }
                }

                else -> {

                }
            }
        }
    }

    override fun initViewBing(): FragmentAuthCodeBinding {
        return FragmentAuthCodeBinding.inflate(layoutInflater)
    }
}
