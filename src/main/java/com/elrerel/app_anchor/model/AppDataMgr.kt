/*
 * Keeps app-wide observable state in one shared instance: incoming video call, followers list,
 * call history and latest IM gift, each a MutableStateFlow. Refresh methods launch IO coroutines
 * that call the client API through loadApi and push usable results into those flows for observers.
 * refreshChatCardCount refreshes the two lists only when logged in, and getStatusReason builds a
 * status-switch payload.
 */
package com.elrerel.app_anchor.model

import com.blankj.utilcode.util.AppUtils
import com.elrerel.app_anchor.model.bean.IMGiftBean
import com.elrerel.app_anchor.model.bean.ImGiftList
import com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.bean.UserInfo
import com.elrerel.manager.UserMgr
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.loadApi
import com.elrerel.network.bean.ListResult
import com.elrerel.video.bean.VideoCallInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppDataMgr {

    // 视频邀请消息
    val incomeVideoCall = MutableStateFlow<VideoCallInfoBean?>(null)

    // 喜欢我的用户列表
    val liveMeList = MutableStateFlow(ListResult<UserInfo>(mutableListOf(), 0))

    // 通话记录
    val callHistoryList = MutableStateFlow(listOf<CallHistory>())

    // 礼物事件
    val giftEvent = MutableStateFlow<IMGiftBean?>(null)

    companion object {
        val instance: AppDataMgr
            get() = SingleTon.instance
    }


    /**
     * Kotlin creates this object on first access through the companion getter, so every caller of
     * instance shares one AppDataMgr.
     */
    private object SingleTon {
        val instance = AppDataMgr()
    }

    /**
     * 刷新喜欢我的主播
     */
    fun refreshLikeMeCount() {
        // Each call starts a fresh scope tied to no lifecycle, so leaving a screen does not cancel
        // the request.
        CoroutineScope(Dispatchers.IO).launch {
            loadApi<ListResult<UserInfo>> {
                clientApi.followers(1)
            }.run {
                this.apply {
                    if (isSuccess()) {
                        // A failed request or null data keeps the previous list.
                        this.data?.let {
                            liveMeList.value = it
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新通话记录
     */
    fun refreshVideoCalls() {
        CoroutineScope(Dispatchers.IO).launch {
            loadApi<ListResult<CallHistory>> {
                clientApi.videoCalls(1, "id,desc")
            }.run {
                this.apply {
                    if (isSuccess()) {
                        this.data?.also {
                            // Only it.content is published; other fields of the result are
                            // dropped.
                            callHistoryList.value = it.content

                        }
                    }
                }
            }
        }
    }

    fun updateImGiftReceiveList(){
        CoroutineScope(Dispatchers.IO).launch {
            // StateFlow skips a value equal to the current one, so clearing first lets an
            // identical gift emit again.
            giftEvent.emit(null)
            loadApi<ImGiftList> {
                clientApi.imGifts()
            }.run {
                val items = this.data?.items ?: listOf()
                // With no items, giftEvent stays null; otherwise only the first item is published.
                if (items.isEmpty()){
                    return@launch
                }
                giftEvent.emit(items.first())
            }
        }
    }


    fun refreshChatCardCount() {
        if (UserMgr.isLogin()) {
            refreshLikeMeCount()
            refreshVideoCalls()
        }
    }



    /**
     * @param reason 主播状态调整原因
     * @param isWork 要切换的目标状态 null表示使用当前主播状态  true表示主播准备接单 false表示主播暂停接单
     */
    fun getStatusReason(reason: String, isWork: Boolean? = null): Map<String, Any>? {

        // 首页信息没有加载完成时设置无效 防止数据上报不准确
        if (UserMgr.getInstance().anchorVerifyInfoLD.value == null && isWork == null) {
            // Null tells the caller there is nothing to report.
            return null
        }

        // The sw_status event is logged for every returned payload.
        EventStatsTools.logEvent("sw_status", mutableMapOf("reason" to reason))
        val isFront = AppUtils.isAppForeground()
        return mutableMapOf<String, Any>(
            "action" to "SWITCH_STATUS",
            "is_working" to ((isWork
                ?: UserMgr.getInstance().anchorVerifyInfoLD.value?.isWork) ?: false),
            "is_front_end" to isFront

        )


    }
}
