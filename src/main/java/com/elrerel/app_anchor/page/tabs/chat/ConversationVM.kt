/*
 * Holds the chat tab's observable state: a like count starting at zero, and the latest
 * call-history refresh result.
 */
package com.elrerel.app_anchor.page.tabs.chat

import androidx.lifecycle.MutableLiveData

import com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.refresh.RefreshData

class ConversationVM : BaseVM() {
    val likeCount = MutableLiveData<Int>(0)
    val callList = MutableLiveData<RefreshData<List<CallHistory>>>()
}
