/*
 * Collects video-call push messages and routes each by its parsed action type. A VIP-online push
 * shows a message, a call checks the window permission, and an IM gift refreshes the received-gift
 * list; all other types are ignored.
 */
package com.elrerel.app_anchor.app

import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.video.constants.VideoCallPushType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听推送
 */
internal class ListenerPushCollector(
    private val scope: CoroutineScope,
    private val app: AnchorApp
) : FlowCollector<VideoCallMsgBean> {
    override suspend fun emit(bean: VideoCallMsgBean) {

        when (VideoCallPushType.parse(bean.action)) {
            // Any exception from showing the VIP message is caught, so the collector keeps
            // receiving later pushes.
            VideoCallPushType.VIP_ONLINE -> runCatching {
                    app.showVipOnlineMsg(bean)
            }
            VideoCallPushType.CALL -> {
                app.checkWindowPermission()
            }

            VideoCallPushType.GIVE_GIFT_IM ->
                AppDataMgr.instance.updateImGiftReceiveList()


            else -> null
        }
    }
}
