/*
 * Runs the anchor's home screen, which holds a view-model fragment pager that cannot be swiped and
 * several popups driven by shared state. Setup shows the permission popup, starts FService, and
 * collects AppDataMgr flows for ended video calls and received gifts. Each resume may show the
 * work-status popup and checks the app version.
 */
package com.elrerel.app_anchor.page.main

import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.app.AnchorApp
import com.elrerel.app_anchor.databinding.ActivityHomeBinding
import com.elrerel.app_anchor.mgr.AppVersionMgr
import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.app_anchor.page.permissions.AnchorPermissionPop
import com.elrerel.app_anchor.page.pop.TaskCenterPop
import com.elrerel.app_anchor.page.pop.VideoCallEndPop
import com.elrerel.app_anchor.page.pop.WorkStatusPop
import com.elrerel.app_anchor.page.pop.giftReceive.GiftReceivePop
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.base.activity.BaseActivity
import com.elrerel.common.adapter.FragmentsAdapter
import com.elrerel.extend.app.mainCtx
import com.elrerel.manager.UserMgr
import com.elrerel.storage.localData
import com.elrerel.storage.tryLevel
import com.zro.dinst.FService
import com.zro.dinst.service.WorkNotificationService
import kotlinx.coroutines.launch

class HomeActivity : BaseActivity<ActivityHomeBinding, HomeVM>() {
    private val mAdapter by lazy { FragmentsAdapter(this, mViewData.fragments) }
    /**
     * Holds the last result of WorkStatusPop.show, so once it returns true the popup is not
     * offered again by this activity instance.
     */
    private var isShowWorkDialog = false;

    override fun initView() {
        super.initView()
        initViewPager()
        AnchorPermissionPop.show(this@HomeActivity) {
            // Runs in the popup's callback, so the notification service starts only if the
            // listener permission is granted by then.
            if (XXPermissions.isGranted(
                    this@HomeActivity, Permission.BIND_NOTIFICATION_LISTENER_SERVICE
                )
            ) {
                WorkNotificationService.startService(this@HomeActivity)
            }
        }

        EventStatsTools.logEvent("enter_home_page")


        lifecycleScope.launch {
            AppDataMgr.instance.incomeVideoCall.collect {
                if (it != null) {
                    VideoCallEndPop.show(it, null)
                    // Clearing the value marks the call as handled, so collectors see null instead
                    // of showing the same popup again.
                    AppDataMgr.instance.incomeVideoCall.value = null

                }
            }
        }
        FService.start(mainCtx)

        AppDataMgr.instance.updateImGiftReceiveList()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The flag is only reset when the application context is an AnchorApp.
        if (mainCtx is AnchorApp){
            (mainCtx as AnchorApp).isPermissionAction = false
        }
    }

    override fun initViewBing(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun initObserve() {
        super.initObserve()

        mViewData.anchorVerifyInfoLD.observe(this@HomeActivity) {
            if (it != null) {
                val value = localData.tryLevel()
                // Shows the task center only when the stored level moves away from "N". Storing
                // the new level means stored "N" and new "A" shows it once, then "A" against "A"
                // does not.
                if (value == "N" && it.level != "N"){
                    TaskCenterPop.show(this)
                    localData.tryLevel(it.level)
                }
            }
        }

        lifecycleScope.launch {
            AppDataMgr.instance.giftEvent.collect {
                if (it != null) {
                    GiftReceivePop.show(this@HomeActivity, it)
                }
            }
        }

    }

    private fun initViewPager() {
        mViewBind.viewPager.isUserInputEnabled = false
        mViewBind.viewPager.adapter = mAdapter
    }

    override fun getVariable() = BR.vm

    override fun onResume() {
        super.onResume()
        // Without overlay permission, the work popup is considered only while the anchor is not
        // marked as working.
        if (!XXPermissions.isGranted(this, Permission.SYSTEM_ALERT_WINDOW)) {
            val value = UserMgr.getInstance().anchorVerifyInfoLD.value
            if (value?.isWork != true && !isShowWorkDialog){
                isShowWorkDialog = WorkStatusPop.show(this@HomeActivity)
            }
        }
        AppVersionMgr.instance.checkAppVersion()
    }
}
