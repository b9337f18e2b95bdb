package com.elrerel.app_anchor.page.verify.fragments

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.databinding.FragmentVerifyStep4Binding
import com.elrerel.app_anchor.page.modify.ImageUploadAdapter
import com.elrerel.app_anchor.page.modify.VideoUploadAdapter
import com.elrerel.app_anchor.page.verify.VerifyVM
import com.elrerel.app_anchor.page.verify.bean.PickImageBean
import com.elrerel.base.fragment.BaseFragment
import java.io.File

class VerifyStep4Fragment : BaseFragment<FragmentVerifyStep4Binding, VerifyVM>() {

    /**
     * The video adapter reuses ImageUploadAdapter.getDataSource, with the same limit of 4 given to
     * both.
     */
    private val mAdapter by lazy {
        VideoUploadAdapter(
            requireActivity(),
            ImageUploadAdapter.getDataSource(mutableListOf(), 4),
            4
        )
    }

    override fun getVariable(): Int {
        return BR.vm
    }

    override fun initViewBing(): FragmentVerifyStep4Binding {
        return FragmentVerifyStep4Binding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mViewBind.rvData.adapter = mAdapter
        // The add button records a new video with the camera rather than picking an existing file.
        mAdapter.addOnItemChildClickListener(R.id.btn_add) { adapter, view, position ->
            addVideo()
        }
        mViewBind.rvData.adapter = mAdapter
    }

    private fun addVideo() {
        // Video only, with a minimum length of 20 seconds.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofVideo())
            .setSelectMinDurationSecond(20)
            .setLanguage(2)
            .isCameraAroundState(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        // A camera capture is expected to return exactly one item; single() throws
                        // otherwise.
                        val media = result.single()
                        // Uses the compressed file when compression produced one, otherwise the
                        // original path.
                        val path =
                            if (media.isCompressed) media.compressPath else media.realPath
                        // The newest recording goes first and has no url until it is uploaded.
                        mAdapter.dataSource.add(
                            0,
                            PickImageBean(File(path), null)
                        )
                        // The list is rebuilt through getDataSource with the limit of 4, then
                        // submitted so the view refreshes.
                        mAdapter.submitList(
                            ImageUploadAdapter.getDataSource(
                                mAdapter.dataSource,
                                4
                            )
                        )
                    }
                }

                // Cancelling leaves the list unchanged.
                override fun onCancel() {
                }

            })
    }

    override fun initObserve() {
        super.initObserve()

        mAdapter.setUploadSuccess {
            // Publishes only uploaded video urls to videoData; entries without a url are left out.
            mViewData.videoData.postValue(mAdapter.items.filter { !it.url.isNullOrEmpty() }
                .map { it.url!! }.toMutableList())
        }
    }
}
