/*
 * Opens the video call screen through ARouter and picks the route by whether the current account
 * is a user or an anchor. startVideoChat checks camera and microphone permission first, then
 * routes with a connecting status. The two answer methods build a VideoChannelInfo from the
 * incoming call message and route with a waiting status. setVideoChatRouterParams is the shared
 * end point: it catches navigation failures, re-initialises ARouter on InitException and records
 * the error in Crashlytics.
 */
package com.elrerel.video.tool

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.launcher.ARouter
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.elrerel.arch.utils.PermissionTools
import com.elrerel.bean.AnchorInfo
import com.elrerel.bean.UserInfo
import com.elrerel.bean.UserType
import com.elrerel.extend.app.mainCtx
import com.elrerel.manager.UserMgr
import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.video.constants.CallConnectStatus
import com.elrerel.video.ui.userVideoCall.VideoChannelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 聊天界面 UI库
 */
object CallKitUI {

    /**
     * 主动开始一个视频聊天
     */
    fun startVideoChat(context: Context, userInfo: UserInfo, targetId: String = "") {
        // 首先检查麦克风和摄像头权限
        PermissionTools.checkVideoPermission(context) {
            // Runs from the permission callback with null channel info. targetId is forwarded only
            // on the anchor route.
            setVideoChatRouterParams(
                userInfo = userInfo,
                videoChannelInfo = null,
                status = CallConnectStatus.CONNECT_TING,
                from = "",
                targetId = targetId
            )
        }
    }

    /**
     * 接听视频聊天
     */
    fun answerVideoChat(videoCallMsgBean: VideoCallMsgBean, isFromBackground: Boolean) {
        // videoCall!! throws if the message carries no call, and the later videoCall reads rely on
        // that assertion. channelId and chatRoomId fall back to empty strings, and from is
        // "out_full" when answered from the background, otherwise "in_full".
        val videoChannelInfo = videoCallMsgBean.run {
            VideoChannelInfo(
                this.channelId ?: "",
                this.token,
                this.videoCall!!.id,
                this.videoCall.chatRoomId ?: "",
                this.videoCall.isFree,
                this.videoCall.isFreeAnchor,
                this.videoCall.type,
                this.videoCall.anchorVideo,
                isFromBackground,
                from = if (isFromBackground) "out_full" else "in_full"
            )
        }
        // Users pass both the caller and the anchor. The anchor route never sends anchor_info, so
        // anchors pass only the other party.
        if (UserMgr.instance.userType == UserType.USER) {
            setVideoChatRouterParams(videoCallMsgBean.videoCall?.startUser, videoCallMsgBean.videoCall?.anchor, videoChannelInfo, CallConnectStatus.WAITING_CONNECT, "ai")
        } else {
            val anchorInfo = videoCallMsgBean.videoCall
            // Picks the other party: if someone else started the call, startUser is used,
            // otherwise receiveUser. For example, startUserId "A" with current id "B" gives
            // startUser.
            val userInfo = if (anchorInfo?.startUserId != UserMgr.userID()) anchorInfo?.startUser else anchorInfo?.receiveUser
            setVideoChatRouterParams(userInfo, null, videoChannelInfo, CallConnectStatus.WAITING_CONNECT, "ai")
        }
    }

    /**
     * 接听视频聊天 v2
     */
    fun answerVideoChat2(videoCallMsgBean: VideoCallMsgBean, isFromBackground: Boolean, isAccept: Boolean) {
        val videoChannelInfo = videoCallMsgBean.run {
            VideoChannelInfo(
                this.channelId ?: "",
                this.token,
                this.videoCall!!.id,
                this.videoCall.chatRoomId ?: "",
                this.videoCall.isFree,
                this.videoCall.isFreeAnchor,
                this.videoCall.type,
                this.videoCall.anchorVideo,
                isFromBackground,
                from = if (isFromBackground) "out_full" else "in_full"
            )
        }
        val anchorInfo = videoCallMsgBean.videoCall
        // Unlike answerVideoChat, this picks the other party the same way for both account types,
        // and isAccept reaches only the anchor route.
        val userInfo = if (anchorInfo?.startUserId != UserMgr.userID()) anchorInfo?.startUser else anchorInfo?.receiveUser
        setVideoChatRouterParams(
            userInfo = userInfo,
            videoChannelInfo = videoChannelInfo,
            status = CallConnectStatus.WAITING_CONNECT,
            from = "ai",
            isAccept = isAccept
        )
    }

    /**
     * 设置Router参数,并且跳转到视频通话页面
     */
    fun setVideoChatRouterParams(
        userInfo: UserInfo? = null,
        anchorInfo: AnchorInfo? = null,
        videoChannelInfo: VideoChannelInfo?,
        status: CallConnectStatus,
        from: String,
        targetId: String = "",
        isAccept: Boolean = false
    ) {
        // Any Throwable from navigation is caught here, so it never propagates to callers.
        kotlin.runCatching {
            // The user route adds anchor_info and page_from, while the anchor route adds is_accept
            // and chat_target_id instead. FLAG_ACTIVITY_NEW_TASK lets navigation start from a
            // non-Activity context.
            if (UserMgr.instance.userType == UserType.USER) {
                ARouter.getInstance().build("/video/call")
                    .withSerializable("connect_status", status)
                    .withParcelable("channel_info", videoChannelInfo)
                    .withParcelable("user_info", userInfo)
                    .withParcelable("anchor_info", anchorInfo)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("page_from", from)
                    .navigation()
            } else {
                ARouter.getInstance().build("/host/video/call")
                    .withSerializable("connect_status", status)
                    .withParcelable("channel_info", videoChannelInfo)
                    .withParcelable("user_info", userInfo)
                    .withBoolean("is_accept", isAccept)
                    .withString("chat_target_id", targetId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            }
        }.onFailure {
            it.printStackTrace()
            // ARouter 未初始化时重新初始化
            if (it is InitException) {
                // Re-initialisation is launched without being awaited, and the failed navigation
                // is not retried here.
                runCatching {
                    CoroutineScope(Dispatchers.Default).launch {
                        ARouter.init(mainCtx)
                    }
                }
            }
            // Every failure, InitException included, is reported after its stack trace is printed.
            Firebase.crashlytics.recordException(it)
        }
    }
}
