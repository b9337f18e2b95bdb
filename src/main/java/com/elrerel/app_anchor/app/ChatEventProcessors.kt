/*
 * Handles chat events: a video-call request opens a video chat for the target's cached user, a
 * sent message is logged as a stats event, and system-push content is passed to the video chat
 * manager tagged "im".
 */
package com.elrerel.app_anchor.app

import com.blankj.utilcode.util.ActivityUtils
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.chat.bean.SysPush
import com.elrerel.chat.listener.ChatEventListener
import com.elrerel.manager.UserMgr
import com.elrerel.tools.UserTools
import com.elrerel.video.manager.VideoChatMgr
import com.elrerel.video.tool.CallKitUI

class ChatEventProcessors : ChatEventListener {
    override fun onVideoCall(targetId: String) {
        val userId = UserTools.targetId2UserId(targetId)
        val activity = ActivityUtils.getTopActivity()
        // The call is also skipped when this user is not in the cached user info map.
        val userInfo =
            UserMgr.getInstance().userInfoInfoMaps.get(userId)
        if (userInfo != null && activity != null) {
            // The call is also dropped when no activity is on top.
            CallKitUI.startVideoChat(activity, userInfo, targetId)
        }
    }

    override fun onSendMsg(
        targetId: String,
        from: String,
        useFrom: String,
        pgcId: String?
    ): Boolean {
        val userId = UserTools.targetId2UserId(targetId)
        EventStatsTools.logEvent("im_msg_usc", mutableMapOf("host_id" to userId.toString()))
        // Always returns false after logging, whatever the target.
        return false
    }

    /**
     * Recharge-popup and more-button events are accepted but ignored.
     */
    override fun onShowRechargePop(
        targetId: String,
        from: String,
        useFrom: String,
        pgcId: String?
    ) {
    }

    override fun onClickBtnMore(targetId: String) {
    }

    override fun onSysMsg(sysPush: SysPush, content: String) {
        VideoChatMgr.getInstance().receiveEvent(content, "im")
    }
}
