/*
 * Presents an incoming video call as a full-screen overlay built on the Application context, so it
 * can appear outside any activity. Once created, the dialog stores itself in callDialog until
 * dismissed. It answers through CallKitUI, and hangs up through HostVideoCallActivity or
 * VideoChatMgr. It closes itself after 30 seconds if still showing.
 */
package com.elrerel.video.pop

import android.app.Application
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.common.adapter.BindingAdapter.setImageUrlRadius
import com.elrerel.extend.app.getMainCtx
import com.elrerel.manager.UserMgr
import com.elrerel.video.R
import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.video.constants.VideoCallPushType
import com.elrerel.video.databinding.PopSingleCallBinding
import com.elrerel.video.manager.VideoChatMgr
import com.elrerel.video.tool.CallKitUI
import com.elrerel.video.ui.hostVideoCall.HostVideoCallActivity

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SingleCallPop(
    val appContext: Application,
    val videoCallMsgBean: VideoCallMsgBean
) : Dialog(appContext, R.style.DialogFullscreen) {
    private val mViewBinding by lazy {
        PopSingleCallBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Android O and later with the overlay permission granted, the window uses
        // TYPE_APPLICATION_OVERLAY. Otherwise it falls back to TYPE_SYSTEM_ALERT.
        val windowType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && XXPermissions.isGranted(
                    appContext,
                    Permission.SYSTEM_ALERT_WINDOW
                )
            ) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        setCancelable(false)
        window?.run {
            setType(windowType)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(mViewBinding.root)
        // Shows the other party: the receiver's avatar when the current user started the call,
        // otherwise the caller's. A null videoCall gives a null avatar.
        val userAvatarInfo =
            if (videoCallMsgBean.videoCall?.startUserId == UserMgr.userID()) videoCallMsgBean.videoCall.receiveUser else videoCallMsgBean.videoCall?.startUser
        setImageUrlRadius(mViewBinding.ivAvatar, userAvatarInfo?.avatar)
        mViewBinding.btnAnswer.setOnClickListener {
            CallKitUI.answerVideoChat2(videoCallMsgBean, !AppUtils.isAppForeground(), true)
            dismiss()
        }
        // After 300 ms, answers with false as the last argument, but only when no
        // HostVideoCallActivity is in the activity list. The answer button passes true instead.
        MainScope().launch {
            delay(300)
            val hostVideoCallActivity =
                ActivityUtils.getActivityList().find { it is HostVideoCallActivity }
            if (hostVideoCallActivity == null) {
                CallKitUI.answerVideoChat2(videoCallMsgBean, !AppUtils.isAppForeground(), false)
            }
        }
        mViewBinding.btnCancel2.setOnClickListener {
            val hostVideoCallActivity =
                ActivityUtils.getActivityList().find { it is HostVideoCallActivity }
            // With the host activity open, hanging up goes through its onBtnCancel. Otherwise
            // ringing stops and a HANGUP status is sent directly, using call id 0 when videoCall
            // is missing.
            if (hostVideoCallActivity != null) {
                (hostVideoCallActivity as HostVideoCallActivity).onBtnCancel()
                dismiss()
            } else {
                VideoChatMgr.instance.stopRingAndVibrates()
                VideoChatMgr.instance.sendStatus(
                    videoCallMsgBean.videoCall?.id ?: 0L,
                    VideoCallPushType.HANGUP
                )
                dismiss()
            }
        }
        // Exposes the showing dialog to other code; the dismiss listener sets the reference back
        // to null.
        callDialog = this
        setOnDismissListener {
            callDialog = null
        }
        EventStatsTools.logEvent("sysuser_call_show_alert", mutableMapOf("room_id" to videoCallMsgBean?.channelId.toString()))
        // Closes the dialog after 30 seconds unless it was already dismissed.
        MainScope().launch {
            delay(30000)
            if (isShowing)
                dismiss()
        }
    }

    companion object {
        var callDialog: Dialog? = null
        /**
         * The dialog is built on the application context from getMainCtx, which is why it needs an
         * overlay window type. Without the permission, only a failure event is logged.
         */
        fun show(videoCallMsgBean: VideoCallMsgBean) {
            if (XXPermissions.isGranted(getMainCtx(), Permission.SYSTEM_ALERT_WINDOW)) {
                SingleCallPop(getMainCtx(), videoCallMsgBean).show()
            } else {
                EventStatsTools.logEvent("sysuser_call_show_alert_fail", mutableMapOf("room_id" to videoCallMsgBean?.channelId.toString()))
            }
        }
    }
}
