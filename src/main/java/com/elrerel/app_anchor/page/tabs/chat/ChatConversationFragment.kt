/*
 * Chat tab that shows a like count and a short call-history strip, with buttons to the like list
 * and the full call history. Values flow from AppDataMgr's flows into the view model's LiveData.
 * The chat card count is refreshed on first load and each time the tab is shown again.
 */
package com.elrerel.app_anchor.page.tabs.chat

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.FragmentChatBinding
import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.app_anchor.page.tabs.chat.callHistory.adapter.CallHistoryStackAdapter
import com.elrerel.base.fragment.TabFragment
import com.elrerel.refresh.RefreshData
import com.elrerel.router.navPage

import kotlinx.coroutines.launch

class ChatConversationFragment : TabFragment<FragmentChatBinding, ConversationVM>() {

    private val mAdapter = CallHistoryStackAdapter()
    override fun initViewBing(): FragmentChatBinding =
        FragmentChatBinding.inflate(layoutInflater)

    // Data binding variable id of the view model
    override fun getVariable(): Int = BR.vm
    override fun initView() {
        super.initView()
        // Reverse layout puts position 0 at the end side. Together with the reversal in
        // initObserve, the first four entries read in their original order from the start side.
        mViewBind.rvList.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL,
            true
        )
        mViewBind.rvList.adapter = mAdapter
        mViewBind.btnLive.setOnClickListener {
            navPage("/anchor/like_me")
        }
        mViewBind.btnCallHistory.setOnClickListener {
            navPage("/anchor/call_history")
        }
    }

    override fun onTagHiddenChange(isShow: Boolean) {
        super.onTagHiddenChange(isShow)
        // Refreshes only when the tab becomes visible, not when it is hidden.
        if (isShow) {
            AppDataMgr.instance.refreshChatCardCount()
        }
    }

    override fun initData() {
        super.initData()
        AppDataMgr.instance.refreshChatCardCount()
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            AppDataMgr.instance.liveMeList.collect {
                mViewData.likeCount.postValue(it.total)
            }
        }
        lifecycleScope.launch {
            AppDataMgr.instance.callHistoryList.collect {
                // Keeps at most four entries, so a,b,c,d,e becomes d,c,b,a, and a shorter list is
                // kept whole before it is reversed.
                mViewData.callList.postValue(RefreshData.RefreshSuccess(it.take(4).reversed()))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
