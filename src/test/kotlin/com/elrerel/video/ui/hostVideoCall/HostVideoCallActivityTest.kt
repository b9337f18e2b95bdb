package com.elrerel.video.ui.hostVideoCall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.pop.VideoCallEndPop
import com.elrerel.bean.LoginInfo
import com.elrerel.chat.manager.ChatMgr
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.startedActivity
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userToken
import com.elrerel.video.R
import com.elrerel.video.constants.CallConnectStatus
import com.elrerel.video.pop.CallEndCloseDialog
import com.elrerel.video.pop.SingleCallPop
import com.elrerel.waitFor
import io.agora.rtc2.RtcEngine
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HostVideoCallActivityTest {
    private val backend = TestBackend.get()

    /** The anchor logs in as the app does: user, anchor info, socket and IM. */
    private fun anchorOnline(): Int {
        val anchor = loggedInAnchor("PASSED")
        synchronized(backend) {
            backend.anchor(anchor.id).apply { goldPerMinute = 60; diamondPerMinute = 30 }
            backend.goldConfigs.clear()
            backend.goldConfigs.addAll(listOf(1 to 30, 5 to 150, 10 to 300))
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        // the host has no media decoder: the ring plays as a one-second sound
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        UserMgr.getInstance().updateLoginInfo(LoginInfo(getLocalData().userToken(), false))
        ChatMgr.getInstance().loginIM()
        waitFor {
            backend.socketMessages.any { it.first == anchor.id } &&
                UserMgr.getInstance().anchorVerifyInfoLD.value?.status == "PASSED" &&
                RongIMClient.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
        }
        return anchor.id
    }

    @Test
    fun incomingCallRingsIsAnsweredOnOneScreenConnectsShowsIncomeGiftsChatAndEndsWithTheSummary() {
        val anchorId = anchorOnline()
        val app = RuntimeEnvironment.getApplication()
        val caller = backend.addUser("Caller", diamonds = 100)
        val gift = backend.addGift("Rose", userPrice = 10, anchorIncome = 5)
        val call = backend.addVideoCall(caller.id, anchorId)

        // the backend rings the anchor over the socket: the call screen opens at once, with ring, vibration and the call pop
        assertEquals(1, backend.pushVideoCall(call.id))
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        waitFor { ShadowDialog.getLatestDialog() is SingleCallPop && vibrator.isVibrating }
        val screen = Robolectric.buildActivity(HostVideoCallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen.get()

        // Answer on the pop starts the call screen again; the host hands it by its launch mode to the screen on top
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_answer).performClick()
        val answer = shadowOf(app).nextStartedActivity
        if (app.packageManager.getActivityInfo(answer.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) screen.newIntent(answer)
        else Robolectric.buildActivity(HostVideoCallActivity::class.java, answer).setup()
        assertEquals(1, ActivityUtils.getActivityList().count { it is HostVideoCallActivity })

        // the screen accepts and joins the channel; the backend pays the first minute by the ladder
        waitFor { synchronized(backend) { call.status } == "ACCEPTED" && RtcEngine.current()?.channelId == call.channelId }
        waitFor { !vibrator.isVibrating && activity.mViewBind.tvCurrentNum.text == "30" }
        assertEquals("30", activity.mViewBind.tvIncomeNum.text.toString())
        assertEquals(3, activity.mIncomeListAdapter.items.size)
        assertEquals(0, activity.mIncomeListAdapter.index)

        // the caller joins: connected, the timer runs
        assertTrue(RtcEngine.current()!!.remoteUserJoined(caller.id))
        waitFor { activity.mViewData.connectStatusLD.value == CallConnectStatus.CONNECTED }
        assertEquals(caller.id, RtcEngine.current()!!.getRemoteCanvas(caller.id).uid)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("00:01", activity.mViewData.connectTime.value)

        // the caller gives a gift through the API: listed on the screen; a chat-room line shows
        backend.call(caller.id, "POST", "api/gifts/give", mapOf("gift_id" to gift.id, "anchor_user_id" to anchorId, "num" to 2, "video_call_id" to call.id))
        waitFor { activity.mViewBind.rvGiftList.adapter!!.itemCount == 1 }
        RongCoreClient.receive("u${caller.id}", TextMessage("hello"), Conversation.ConversationType.CHATROOM, call.channelId)
        waitFor { activity.mViewBind.rvChatList.adapter!!.itemCount == 1 }

        // the anchor hangs up: the backend ends the call and its close push brings the summary on the main page
        activity.mViewBind.btnClose.performClick()
        val confirm = ShadowDialog.getLatestDialog() as CallEndCloseDialog
        confirm.findViewById<View>(R.id.btn_submit)!!.performClick()
        assertTrue(activity.isFinishing)
        val home = startedActivity<Activity>()
        screen.pause().stop().destroy()
        waitFor { ShadowDialog.getLatestDialog() is VideoCallEndPop }
        assertEquals("FINISHED", synchronized(backend) { call.status })
        val summary = ShadowDialog.getLatestDialog() as VideoCallEndPop
        assertTrue(summary.isShowing)
        assertEquals(home, summary.activity)
        // the minute's 30 golds and the gifts' 2 x 5
        assertEquals("40", summary.findViewById<TextView>(com.elrerel.app_anchor.R.id.tv_total_num)!!.text.toString())
        assertTrue(summary.findViewById<TextView>(com.elrerel.app_anchor.R.id.tv_content_gift)!!.text.startsWith("Get gifts: 2 "))
    }
}
