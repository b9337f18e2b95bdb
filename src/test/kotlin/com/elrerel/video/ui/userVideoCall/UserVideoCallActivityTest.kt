/*
 * Provides userCallingAnchor, which is also used by GiftListPopTest, and one test of the user's
 * call screen from start to hang-up. The helper seeds a PASSED anchor and a user with the given
 * diamonds. It logs that user in with a token issued straight by the backend and starts the call
 * through CallKitUI. It builds the call screen from the intent that call started and returns once
 * the anchor's id is connected. The test then checks the screen's call data, the countdown float,
 * the gift pop, and that hanging up ends the call at the backend.
 */
package com.elrerel.video.ui.userVideoCall

import android.Manifest
import backend.Backend
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.bean.LoginInfo
import com.elrerel.bean.UserInfo
import com.elrerel.bean.UserType
import com.elrerel.manager.UserMgr
import com.elrerel.network.NetworkManager
import com.elrerel.network.utils.ApiUtil
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userID
import com.elrerel.storage.userToken
import com.elrerel.video.R
import com.elrerel.video.constants.CallConnectStatus
import com.elrerel.video.pop.CallEndCloseDialog
import com.elrerel.video.tool.CallKitUI
import com.elrerel.video.ui.gift.GiftListPop
import com.elrerel.waitFor
import com.lzf.easyfloat.EasyFloat
import io.agora.rtc2.RtcEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * A user of the module's user side (UserType.USER; the anchor app itself runs as ANCHOR) logged in with
 * diamonds, calling a PASSED anchor through CallKitUI.startVideoChat; returns the call screen once the
 * anchor has joined the channel.
 */
internal fun userCallingAnchor(diamonds: Int, anchorDiamondPerMinute: Int): Pair<ActivityController<UserVideoCallActivity>, Backend.VideoCall> {
    val backend = TestBackend.get()
    val anchor = backend.addUser("Star")
    val user = backend.addUser("Fan", golds = 1000, diamonds = diamonds)
    synchronized(backend) {
        // Anchor and user edits happen under the backend's lock, as its server threads read them.
        backend.setVerifyStatus(anchor.id, "PASSED")
        backend.anchor(anchor.id).apply { name = "Star"; diamondPerMinute = anchorDiamondPerMinute }
        // Becomes user_video_cost_time in the backend's package-configs answer.
        backend.userVideoCostTime = 0
    }
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    UserMgr.getInstance().userType = UserType.USER
    // The token comes straight from the backend, with no login request. The user id is stored
    // locally before UserMgr gets the token.
    val token = backend.issueToken(user.id)
    getLocalData().userID(user.id)
    UserMgr.getInstance().updateLoginInfo(LoginInfo(token, false))
    // Holds until UserMgr has loaded this user and the stored token matches, before the network
    // layer is given the token.
    waitFor { UserMgr.getInstance().userInfo()?.id == user.id && getLocalData().userToken() == token }
    NetworkManager.getInstance().updateUserConfig(token)

    // A minimal target parsed with the app's Gson, carrying only id and username.
    val target = ApiUtil.GSON.fromJson("""{"id":${anchor.id},"username":"Star"}""", UserInfo::class.java)
    CallKitUI.startVideoChat(app, target)
    // Builds the call screen from the intent that startVideoChat recorded on the shadow
    // application.
    val screen = Robolectric.buildActivity(UserVideoCallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    waitFor { RtcEngine.current()?.channelId != null }
    // The newest call this user started. last throws NoSuchElementException if there is none.
    val call = synchronized(backend) { backend.videoCalls.last { it.startUserId == user.id } }
    assertEquals(call.channelId, RtcEngine.current()!!.channelId)
    // Reports the anchor's id as joined on the engine. The screen must then reach CONNECTED.
    assertTrue(RtcEngine.current()!!.remoteUserJoined(anchor.id))
    waitFor { screen.get().mViewData.connectStatusLD.value == CallConnectStatus.CONNECTED }
    // Returns the live controller, which the caller must tear down, and the backend's record of
    // the call.
    return screen to call
}

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UserVideoCallActivityTest {
    private val backend = TestBackend.get()

    @Test
    fun outgoingCallStartsJoinsCountsDownOffersGiftsAndEnds() {
        // 5 diamonds cannot pay the anchor's next minute at 10: the countdown shows
        val (screen, call) = userCallingAnchor(diamonds = 5, anchorDiamondPerMinute = 10)
        val activity = screen.get()
        // The screen's channel info must carry the backend's call id.
        assertEquals(call.id, activity.mViewData.videoChannelInfo!!.videoId)
        assertEquals("Star", activity.mViewData.anchorInfo()!!.name)
        // The float window is keyed by the call id as a string. A positive countDownLD means the
        // countdown has started, since 5 diamonds are below the 10 per minute.
        waitFor { EasyFloat.isShow(call.id.toString()) && (activity.mViewData.countDownLD.value ?: 0) > 0 }

        // The gift pop is only opened and dismissed here.
        activity.mViewBind.btnGift.performClick()
        waitFor { GiftListPop.dialog.get()?.isShowing == true }
        GiftListPop.dialog.get()!!.dismiss()

        // hang up: the call ends at the backend, the channel is left, the countdown goes
        activity.mViewBind.btnClose.performClick()
        (ShadowDialog.getLatestDialog() as CallEndCloseDialog).findViewById<android.view.View>(R.id.btn_submit)!!.performClick()
        // Confirming in CallEndCloseDialog finishes the activity at once.
        assertTrue(activity.isFinishing)
        screen.pause().stop().destroy()
        // The backend's operation handler sets FINISHED on HANGUP_CALL. The engine must also be
        // gone.
        waitFor { synchronized(backend) { call.status } == "FINISHED" && RtcEngine.current() == null }
        assertTrue(!EasyFloat.isShow(call.id.toString()))
    }
}
