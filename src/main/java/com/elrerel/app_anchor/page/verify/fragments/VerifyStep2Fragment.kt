package com.elrerel.app_anchor.page.verify.fragments

import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.FragmentVerifyStep2Binding
import com.elrerel.app_anchor.page.modify.ImageUploadAdapter
import com.elrerel.app_anchor.page.verify.VerifyVM
import com.elrerel.base.fragment.BaseFragment

class VerifyStep2Fragment : BaseFragment<FragmentVerifyStep2Binding, VerifyVM>() {


    /**
     * Lazy because requireActivity() throws before attach. The limit of 1, passed to both
     * getDataSource and the adapter, caps this step at one image.
     */
    private val mAdapter by lazy {
        ImageUploadAdapter(
            requireActivity(),
            ImageUploadAdapter.getDataSource(mutableListOf(), 1),
            1
        )
    }

    override fun getVariable(): Int {
        return BR.vm
    }

    override fun initViewBing(): FragmentVerifyStep2Binding {
        return FragmentVerifyStep2Binding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mViewBind.rvData.adapter = mAdapter
    }

    override fun initObserve() {
        super.initObserve()

        // On each upload success, publishes every uploaded url to avatarData and skips items whose
        // url is still null or empty.
        mAdapter.setUploadSuccess {
            mViewData.avatarData.postValue(mAdapter.items.filter { !it.url.isNullOrEmpty() }
                .map { it.url!! }.toMutableList())
        }
    }
}
