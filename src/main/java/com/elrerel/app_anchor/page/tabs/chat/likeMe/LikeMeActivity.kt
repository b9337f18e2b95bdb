/*
 * Shows a refreshable, pageable list of users where each row can start a video call or open a
 * chat. The activity calls refreshFollows on the view model once in initData and again on each
 * pull-to-refresh, and loadMoreFollows on each load-more. It wires the adapter's two row buttons
 * to call and chat navigation.
 */
package com.elrerel.app_anchor.page.tabs.chat.likeMe

import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.databinding.ActivityLikeMeBinding
import com.elrerel.app_anchor.page.tabs.chat.likeMe.adapter.MyLikeAdapter
import com.elrerel.base.activity.BaseActivity
import com.elrerel.chat.tool.ChatNavTool
import com.elrerel.video.tool.CallKitUI

class LikeMeActivity : BaseActivity<ActivityLikeMeBinding, LikeMeVM>() {
    private val mAdapter = MyLikeAdapter()

    override fun getVariable() = BR.vm

    override fun initData() {
        super.initData()
        mViewData.refreshFollows()
    }

    override fun initView() {
        super.initView()
        mViewBind.rvList.adapter = mAdapter
        mViewBind.refreshLayout.setOnRefreshListener {
            mViewData.refreshFollows()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            mViewData.loadMoreFollows()
        }
        // Both handlers find the user by the clicked position in the adapter's current items. The
        // chat handler passes that user's id with the source tag "like".
        mAdapter.addOnItemChildClickListener(R.id.btn_video_call) { adapter, _, position ->
            val user = adapter.items[position]
            CallKitUI.startVideoChat(this, user)
        }
        mAdapter.addOnItemChildClickListener(R.id.btn_chat) { adapter, _, position ->
            val user = adapter.items[position]
            ChatNavTool.toChat(this, user.id, "like")
        }
    }

    override fun initViewBing(): ActivityLikeMeBinding {
        return ActivityLikeMeBinding.inflate(layoutInflater)
    }
}
