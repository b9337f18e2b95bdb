/*
 * Shows the signed-in user's call records in a refreshable, pageable list. On data init the view
 * model is asked to load the list, and initView attaches the adapter and wires the row buttons and
 * the refresh gestures. Each button tap resolves the other party through the adapter's
 * getVideoUserInfo, then either starts a video call or opens a chat with that user.
 * Pull-to-refresh and load-more both go through the view model.
 */
package com.elrerel.app_anchor.page.tabs.chat.callHistory

import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.databinding.ActivityCallHistoryBinding
import com.elrerel.app_anchor.page.tabs.chat.callHistory.adapter.CallHistoryAdapter
import com.elrerel.base.activity.BaseActivity
import com.elrerel.chat.tool.ChatNavTool
import com.elrerel.video.tool.CallKitUI

class CallHistoryActivity : BaseActivity<ActivityCallHistoryBinding, CallHistoryVM>() {

    private val mAdapter = CallHistoryAdapter()

    override fun initData() {
        super.initData()

        // This is the same call the pull-to-refresh listener makes, so the first screen load and a
        // manual refresh fetch the list in the same way.
        mViewData.refreshVideoCalls()


    }

    override fun initView() {
        super.initView()

        mViewBind.rvList.adapter = mAdapter

        // If a record has no counterpart user (getVideoUserInfo returns null), the tap does
        // nothing rather than starting a call with no target.
        mAdapter.addOnItemChildClickListener(R.id.btn_video_call) { adapter, view, position ->
            val item = adapter.items[position]
            val receiveInfo = mAdapter.getVideoUserInfo(item)
            if (receiveInfo != null) {
                CallKitUI.startVideoChat(this@CallHistoryActivity, receiveInfo)
            }
        }

        mAdapter.addOnItemChildClickListener(R.id.btn_chat) { adapter, view, position ->
            val item = adapter.items[position]
            val receiveInfo = mAdapter.getVideoUserInfo(item)
            if (receiveInfo != null) {
                // Only the counterpart's id is passed on, and the from value "history" labels
                // where the chat was opened from.
                ChatNavTool.toChat(this@CallHistoryActivity, userId = receiveInfo.id, from = "history")
            }
        }

        mViewBind.refreshLayout.setOnRefreshListener {
            mViewData.refreshVideoCalls()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener{
            mViewData.loadMoreVideoCalls()
        }
    }

    /**
     * BR.vm is the data-binding variable that the base activity uses to bind the view model into
     * the layout.
     */
    override fun getVariable(): Int {
        return BR.vm
    }

    override fun initViewBing(): ActivityCallHistoryBinding {
        return ActivityCallHistoryBinding.inflate(layoutInflater)
    }


}
