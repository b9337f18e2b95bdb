/*
 * These Robolectric tests feed hand-built JSON texts to VideoChatMgr.receiveEvent, each tagged
 * with a source name ("ws" or "im"). They check the effects in three places: the videoCallState
 * callback, UserMgr's balances and per-user status flows, and the vibrator and SingleCallPop for
 * incoming calls. Effects that happen asynchronously are awaited with waitFor. The call test also
 * idles the main looper itself before its negative checks. The backend here is only used to create
 * the caller.
 */
package com.elrerel.video.manager

import android.content.Context
import android.os.Vibrator
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.bean.LoginInfo
import com.elrerel.bean.UserOnlineStatus
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userToken
import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.video.pop.SingleCallPop
import com.elrerel.video.ui.hostVideoCall.HostVideoCallActivity
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings

/** VideoChatMgr.receiveEvent: one handling per push, each action to its handler. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoChatMgrTest {
    private val backend = TestBackend.get()
    /**
     * mgr is a getter, so each use calls VideoChatMgr.getInstance() again instead of keeping one
     * instance from construction time.
     */
    private val mgr get() = VideoChatMgr.getInstance()

    /**
     * Builds the push by plain string templating. The extra text must start with a comma to append
     * fields: for example, ,"user_id":5 gives
     * {"action":"ANCHOR_ONLINE","unique_id":"dup-1","token":"t","user_id":5}. Nothing is escaped.
     */
    private fun push(action: String, uniqueId: String, extra: String = "") =
        """{"action":"$action","unique_id":"$uniqueId","token":"t"$extra}"""

    @Test
    fun aPushArrivingTwiceIsHandledOnceAndUnreadableTextIsIgnored() {
        loggedInAnchor("PASSED")
        val seen = mutableListOf<VideoCallMsgBean>()
        // Records every bean the manager passes to videoCallState. The callback is set back to
        // null at the end so that later tests do not add to this list.
        mgr.videoCallState = { seen.add(it) }
        mgr.receiveEvent(push("ANCHOR_ONLINE", "dup-1", ""","user_id":5,"now":1"""), "ws")
        // The identical text arrives a second time, tagged "im" instead of "ws". The expected list
        // below holds ANCHOR_ONLINE only once.
        mgr.receiveEvent(push("ANCHOR_ONLINE", "dup-1", ""","user_id":5,"now":1"""), "im")
        // Text that is not JSON must neither reach the callback nor stop the push that follows.
        mgr.receiveEvent("not json", "ws")
        mgr.receiveEvent(push("ANCHOR_OFFLINE", "dup-2", ""","user_id":5,"now":2"""), "im")
        assertEquals(listOf("ANCHOR_ONLINE", "ANCHOR_OFFLINE"), seen.map { it.action })
        mgr.videoCallState = null
    }

    @Test
    fun balanceAndAnchorStatusPushesUpdateTheUser() {
        val me = loggedInAnchor("PASSED")
        // Reloads the login from the stored token. The waitFor holds until UserMgr has this user
        // and the PASSED anchor info, so both exist before any balance push is sent.
        UserMgr.getInstance().updateLoginInfo(LoginInfo(getLocalData().userToken(), false))
        waitFor { UserMgr.getInstance().userInfo()?.id == me.id && UserMgr.getInstance().anchorVerifyInfoLD.value?.status == "PASSED" }
        // The expectations use current_balance, not count. DIAMOND_UPDATE with count 40 and
        // current_balance 140 must leave diamonds at 140, and GOLD_UPDATE must leave the anchor
        // info's user golds at 75.
        mgr.receiveEvent(push("DIAMOND_UPDATE", "bal-1", ""","balance_detail":{"count":40,"current_balance":140,"operation":"RECHARGE"}"""), "ws")
        mgr.receiveEvent(push("GOLD_UPDATE", "bal-2", ""","balance_detail":{"count":20,"current_balance":75,"operation":"VIDEO_CALL"}"""), "ws")
        waitFor { UserMgr.getInstance().userInfo()?.diamonds == 140 && UserMgr.getInstance().anchorVerifyInfoLD.value?.user?.golds == 75 }

        mgr.receiveEvent(push("ANCHOR_BUSY", "st-1", ""","user_id":77,"now":100"""), "ws")
        // The expected status mirrors the push: ANCHOR_BUSY for user 77 with now 100 becomes
        // UserOnlineStatus("BUSY", 77, 100).
        waitFor { UserMgr.getInstance().userStatusFlow(77, false).value == UserOnlineStatus("BUSY", 77, 100) }
        // an older status is dropped
        mgr.receiveEvent(push("ANCHOR_OFFLINE", "st-2", ""","user_id":77,"now":50"""), "ws")
        // The final state must be ONLINE at 200, the newest timestamp. The OFFLINE at 50 is older
        // than the stored 100.
        mgr.receiveEvent(push("ANCHOR_ONLINE", "st-3", ""","user_id":77,"now":200"""), "ws")
        waitFor { UserMgr.getInstance().userStatusFlow(77, false).value == UserOnlineStatus("ONLINE", 77, 200) }
    }

    @Test
    fun aCallDuringACallIsNotRungAndAClosedCallStopsTheRingAndThePop() {
        val anchor = loggedInAnchor("PASSED")
        // Makes Settings.canDrawOverlays report true on the shadow settings.
        ShadowSettings.setCanDrawOverlays(true)
        // the host has no media decoder: the ring plays as a one-second sound
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val app = RuntimeEnvironment.getApplication()
        // The shadow vibrator's isVibrating shows whether a ring started or stopped.
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        val caller = backend.addUser("Caller")
        // A template whose %d is the video call id, filled as 11 and then 12. The receiver is the
        // logged-in user, and the caller is a user the backend just created.
        val json = ""","channel_id":"ch1","video_call":{"id":%d,"start_user_id":${caller.id},"receive_user_id":${anchor.id},"chat_room_id":"ch1","is_free":false}"""

        // on a call screen already: the new call neither rings nor opens anything
        val screen = Robolectric.buildActivity(HostVideoCallActivity::class.java).create()
        // Only create() has run on the call screen, and that is enough for isVideoCalling to
        // report true.
        assertTrue(mgr.isVideoCalling())
        mgr.receiveEvent(push("VIDEO_CALL", "call-1", json.format(11)), "ws")
        // Runs all queued main-looper work, so any ring or pop this push started would exist
        // before the negative checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(vibrator.isVibrating)
        assertNull(SingleCallPop.callDialog)
        screen.destroy()
        // Clears the start intents left over from the first part before the second call arrives.
        shadowOf(app).clearNextStartedActivities()

        // off the call screen: it rings and pops; its close stops both
        mgr.receiveEvent(push("VIDEO_CALL", "call-2", json.format(12)), "ws")
        // Call 12 arrives with no call screen alive. Both the vibration and a showing pop are
        // required.
        waitFor { vibrator.isVibrating && SingleCallPop.callDialog?.isShowing == true }
        // The close push carries the same id, 12, as the ringing call.
        mgr.receiveEvent(push("VIDEO_CALL_CLOSED", "call-3", json.format(12)), "ws")
        waitFor { !vibrator.isVibrating && SingleCallPop.callDialog == null }
        // closeVDID holds ids as Long, so 12L is checked, not 12.
        assertTrue(12L in mgr.closeVDID)
    }
}
