package com.elrerel.app_anchor.page.main

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.app_anchor.page.tabs.chat.ChatConversationFragment
import com.elrerel.app_anchor.page.tabs.me.MeFragment
import com.elrerel.app_anchor.page.tabs.modify.ModifyFragment
import com.elrerel.arch.manager.AppSocketMgr
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.chat.manager.ChatMgr
import com.elrerel.manager.UserMgr
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.loadApi
import kotlinx.coroutines.launch

/**
 * Shared by HomeActivity and its tabs (profile, chat, me); the pages follow the tab bar order.
 */
class HomeVM : BaseVM() {
    val fragments = mutableListOf<Fragment>(ModifyFragment(), ChatConversationFragment(), MeFragment())

    val tabIndex = MutableLiveData(0)

    // IM unread count, shown on the chat tab
    val unReadCountLD = ChatMgr.getInstance().unReadCountLD

    val anchorVerifyInfoLD = UserMgr.getInstance().anchorVerifyInfoLD

    // online time, "HH:mm:ss"
    val connectTime = MutableLiveData("00:00:00")

    fun copyStr(activity: Activity, str: String): Boolean {
        val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        manager.setPrimaryClip(ClipData.newPlainText("id", str))
        return true
    }

    /**
     * Tells the socket and the API the new work state; when the API refuses, the socket is set back
     * to the state before and result gets false.
     */
    fun switchWorkState(isWork: Boolean, result: (Boolean) -> Unit) {
        val before = anchorVerifyInfoLD.value?.isWork ?: false
        AppDataMgr.instance.getStatusReason("switch_work", isWork)?.let {
            AppSocketMgr.getInstance().sendParams(it)
        }
        viewModelScope.launch {
            val bean = loadApi<AnchorVerifyInfo> { clientApi.status(mutableMapOf("online" to isWork)) }
            if (bean.isSuccess(true)) {
                result(true)
            } else {
                AppDataMgr.instance.getStatusReason("switch_work_fail", before)?.let {
                    AppSocketMgr.getInstance().sendParams(it)
                }
                result(false)
            }
        }
    }
}
