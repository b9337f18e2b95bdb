package com.elrerel.app_anchor.page.verify.fragments

import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.FragmentVerifyStep3Binding
import com.elrerel.app_anchor.page.modify.ImageUploadAdapter
import com.elrerel.app_anchor.page.verify.VerifyVM
import com.elrerel.base.fragment.BaseFragment

class VerifyStep3Fragment : BaseFragment<FragmentVerifyStep3Binding, VerifyVM>() {


    /**
     * Lazy because requireActivity() throws before attach. The limit of 8, passed to both
     * getDataSource and the adapter, caps this step at eight images.
     */
    private val mAdapter by lazy {
        ImageUploadAdapter(
            requireActivity(),
            ImageUploadAdapter.getDataSource(mutableListOf(), 8),
            8
        )
    }

    override fun getVariable(): Int {
        return BR.vm
    }

    override fun initViewBing(): FragmentVerifyStep3Binding {
        return FragmentVerifyStep3Binding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mViewBind.rvData.adapter = mAdapter
    }

    override fun initObserve() {
        super.initObserve()

        // On each upload success, publishes every uploaded url to albumData and skips items whose
        // url is still null or empty.
        mAdapter.setUploadSuccess {
            mViewData.albumData.postValue(mAdapter.items.filter { !it.url.isNullOrEmpty() }
                .map { it.url!! }.toMutableList())
        }
    }
}
