package com.elrerel.video.ui.hostVideoCall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.TextView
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
    fun incomingCallRingsIsAnsweredConnectsShowsIncomeGiftsChatAndEndsWithTheSummary() {
        val anchorId = anchorOnline()
        val caller = backend.addUser("Caller", golds = 1000)
        val gift = backend.addGift("Rose", userPrice = 10, anchorIncome = 5)
        val call = backend.addVideoCall(caller.id, anchorId)

        // the backend rings the anchor over the socket: ring, vibration and the call pop
        assertEquals(1, backend.pushVideoCall(call.id))
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        waitFor { ShadowDialog.getLatestDialog() is SingleCallPop && vibrator.isVibrating }

        // answering from the pop opens the call screen, which accepts and joins the channel
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_answer).performClick()
        val screen = Robolectric.buildActivity(HostVideoCallActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val activity = screen.get()
        waitFor { synchronized(backend) { call.status } == "ACCEPTED" && RtcEngine.current()?.channelId == call.channelId }
        waitFor { !vibrator.isVibrating }
        assertEquals(3, activity.mIncomeListAdapter.items.size)

        // the caller joins: connected, the timer runs
        assertTrue(RtcEngine.current()!!.remoteUserJoined(caller.id))
        waitFor { activity.mViewData.connectStatusLD.value == CallConnectStatus.CONNECTED }
        assertEquals(caller.id, RtcEngine.current()!!.getRemoteCanvas(caller.id).uid)

        // income for the first minute climbs the ladder; a gift is listed; a chat-room line shows
        backend.push("GOLD_UPDATE", mapOf("video_call" to mapOf("id" to call.id),
            "balance_detail" to mapOf("count" to 30, "current_balance" to 30, "operation" to "VIDEO_CALL")), anchorId)
        waitFor { activity.mViewBind.tvCurrentNum.text == "30" }
        assertEquals(0, activity.mIncomeListAdapter.index)
        backend.push("GIVE_GIFT_VIDEO", mapOf("video_call" to mapOf("id" to call.id),
            "json_message" to """{"num":2,"gift":{"id":${gift.id},"name":"Rose","picture":"${gift.picture}","user_price":10}}"""), anchorId)
        waitFor { activity.mViewBind.rvGiftList.adapter!!.itemCount == 1 }
        RongCoreClient.receive("u${caller.id}", TextMessage("hello"), Conversation.ConversationType.CHATROOM, call.channelId)
        waitFor { activity.mViewBind.rvChatList.adapter!!.itemCount == 1 }

        // the anchor hangs up: the call ends at the backend, its close push brings the summary on the main page
        activity.mViewBind.btnClose.performClick()
        val confirm = ShadowDialog.getLatestDialog() as CallEndCloseDialog
        confirm.findViewById<View>(R.id.btn_submit)!!.performClick()
        assertTrue(activity.isFinishing)
        val home = startedActivity<Activity>()
        screen.pause().stop().destroy()
        waitFor { synchronized(backend) { call.status } == "FINISHED" && RtcEngine.current() == null }
        assertEquals(1, backend.pushVideoCall(call.id, "VIDEO_CALL_CLOSED"))
        waitFor { ShadowDialog.getLatestDialog() is VideoCallEndPop }
        val summary = ShadowDialog.getLatestDialog() as VideoCallEndPop
        assertTrue(summary.isShowing)
        assertEquals(home, summary.activity)
        // one begun minute at 60 golds
        assertEquals("60", summary.findViewById<TextView>(com.elrerel.app_anchor.R.id.tv_total_num)!!.text.toString())
    }
}
