/*
 * First verification step: the button opens a date picker, and the picked value is posted to
 * birthdayData on the VerifyVM for the later steps to read.
 */
package com.elrerel.app_anchor.page.verify.fragments

import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.FragmentVerifyStep1Binding
import com.elrerel.app_anchor.page.verify.VerifyVM
import com.elrerel.base.fragment.BaseFragment
import com.elrerel.common.dialog.PickDateDialog

class VerifyStepFragment: BaseFragment<FragmentVerifyStep1Binding, VerifyVM>() {

    override fun initView() {
        super.initView()
        mViewBind.btnPickDate.setOnClickListener {
            PickDateDialog(requireActivity()){
                // postValue delivers the date asynchronously on the main thread.
                mViewData.birthdayData.postValue(it)
            }.show()

        }
    }

    override fun getVariable(): Int = BR.vm

    override fun initViewBing(): FragmentVerifyStep1Binding = FragmentVerifyStep1Binding.inflate(layoutInflater)
}
