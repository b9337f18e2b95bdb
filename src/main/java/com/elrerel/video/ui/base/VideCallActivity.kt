/*
 * Base screen for video calls. On init it passes the launching intent to its view model, and when
 * destroyed it stops any ringing and vibration.
 */
package com.elrerel.video.ui.base

import androidx.databinding.ViewDataBinding
import com.elrerel.base.activity.BaseActivity
import com.elrerel.video.constants.CallConnectStatus
import com.elrerel.video.manager.VideoChatMgr

abstract class VideCallActivity<V : ViewDataBinding, R:VideCallVM>:BaseActivity<V,R>() {

    var remoteUid = 0

    override fun initData() {
        super.initData()
        mViewData.initData(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoChatMgr.getInstance().stopRingAndVibrates()
    }

    /**
     * True when the call started as WAITING_CONNECT. That is also the value initData falls back to
     * when the intent carries no status.
     */
    fun isPassiveCallMaking():Boolean{
        return mViewData.startStatus == CallConnectStatus.WAITING_CONNECT
    }
}
