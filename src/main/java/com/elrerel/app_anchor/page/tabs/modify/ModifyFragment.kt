/*
 * Shows an anchor's profile-editing tab: a banner of album images with a clickable dot indicator,
 * a horizontal video list and a list of received gift records. The verify info held in HomeVM's
 * anchorVerifyInfoLD fills the banner, indicator and videos through the observer set in
 * initObserve. Gift records are fetched again on every onResume. The edit button fetches the
 * anchor's verify info; only a PASSED status publishes it to that LiveData and opens the modify
 * page.
 */
package com.elrerel.app_anchor.page.tabs.modify

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.FragmentModifyBinding
import com.elrerel.app_anchor.model.bean.GiftRecordBean
import com.elrerel.app_anchor.page.main.HomeVM
import com.elrerel.app_anchor.page.tabs.modify.adapter.BannerImgAdapter
import com.elrerel.app_anchor.page.tabs.modify.adapter.IndicatorAdapter
import com.elrerel.app_anchor.page.tabs.modify.adapter.MyGiftAdapter
import com.elrerel.app_anchor.page.tabs.modify.adapter.MyVideoAdapter
import com.elrerel.base.fragment.BaseFragment
import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.bean.VerifyStatus
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.bean.ListResult
import com.elrerel.network.loadApi
import com.elrerel.router.navPageByInfo
import com.elrerel.utils.tools.ToastTool
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModifyFragment : BaseFragment<FragmentModifyBinding, HomeVM>() {
    private val bannerImgAdapter = BannerImgAdapter(mutableListOf())
    private val videoAdapter = MyVideoAdapter()
    internal val giftAdapter = MyGiftAdapter()
    /**
     * Tapping a dot moves the banner to that page and highlights the same position in this
     * adapter, so both views show one index.
     */
    private val mIndicatorAdapter = IndicatorAdapter().apply {
        setOnItemClickListener { _, _, position ->
            mViewBind.banner.setCurrentItem(position)
            onPageSelected(position)
        }
    }

    override fun initView() {
        super.initView()
        initBannerView()
        mViewBind.rvVideo.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        mViewBind.rvVideo.adapter = videoAdapter
        mViewBind.btnEdit.setOnClickListener {
            modifyAnchourInfo()
        }
        mViewBind.rvMyGift.adapter = giftAdapter
    }

    override fun onResume() {
        super.onResume()
        // The request runs on IO and the adapter is updated back on Main. Null data becomes an
        // empty list, which clears the gift list instead of keeping stale rows.
        lifecycleScope.launch(Dispatchers.IO){
            val result = loadApi<ListResult<GiftRecordBean>> { clientApi.myGiftRecords(1, 100) }
            withContext(Dispatchers.Main){
                giftAdapter.submitList(result.data?.content ?: mutableListOf())
            }
        }
    }

    private fun modifyAnchourInfo(){
        // Runs when the edit button is tapped.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = loadApi<AnchorVerifyInfo>(true) { clientApi.anchorMe(true) }
            if (result.isSuccess(true)) {
                result.data?.let {
                    // Unknown status values are treated as not verified
                    val status = VerifyStatus.values()
                        .find { vs -> vs.status == it.status } ?: VerifyStatus.UN_VERIFY
                    if(status == VerifyStatus.PASSED){
                        // postValue is used because this runs on an IO thread, where LiveData's
                        // setValue is not allowed. The posted value reaches the observer in
                        // initObserve, which refreshes the banner, indicator and videos.
                        mViewData.anchorVerifyInfoLD.postValue(it)
                        navPageByInfo("/anchor/verify/modify", it)
                    }else ToastTool.showInfo("Information is under review")
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // active.
        mViewData.anchorVerifyInfoLD.observe(this){
            it?.let {
                bannerImgAdapter.setDatas(it.albumUrls)
                // Resets to the first page without animation, so a shorter new album cannot leave
                // the banner on a page that no longer exists.
                mViewBind.banner.setCurrentItem(0, false)
                // Gets the same list as the banner, so dot positions match banner pages one for
                // one.
                mIndicatorAdapter.submitList(it.albumUrls)
                videoAdapter.submitList(it.videoUrls)
            }
        }
    }

    override fun initViewBing(): FragmentModifyBinding =
        FragmentModifyBinding.inflate(layoutInflater)

    override fun getVariable(): Int = BR.vm

    private fun initBannerView(){
        mViewBind.banner
            .addBannerLifecycleObserver(this)
            .setAdapter(bannerImgAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener{
               override fun onPageScrolled(
                  position: Int,
                  positionOffset: Float,
                  positionOffsetPixels: Int
               ) {
               }

               // Keeps the indicator highlight in step with swipes on the banner.
               override fun onPageSelected(position: Int) {
                 mIndicatorAdapter.onPageSelected(position)
               }

               override fun onPageScrollStateChanged(state: Int) {
               }

           })

        with(mViewBind){
            rvIndictor.adapter = mIndicatorAdapter
            rvIndictor.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
        }
    }
}
