package com.elrerel.app_anchor.app

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.network.utils.ApiUtil
import com.elrerel.video.bean.VideoCallMsgBean
import com.elrerel.waitFor
import com.lzf.easyfloat.EasyFloat
import io.rong.imkit.conversation.RongConversationActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow

/** ListenerPushCollector sends each push action to its handler; the app is in the background (no activity). */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushDispatchTest {

    /**
     * There is one backend per test JVM, so its recorded requests and work statuses build up
     * across tests; checks filter them by this anchor's id or by a count taken before the
     * dispatch.
     */
    private val backend = TestBackend.get()

    private fun passedAnchor(): Int {
        // an activity that has gone to the background
        if (AppUtils.isAppForeground()) Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        val anchor = loggedInAnchor("PASSED")
        // The anchor info loads asynchronously. Waiting for verify info that carries this anchor's
        // id keeps the handlers from seeing an anchor left over from an earlier login.
        UserMgr.instance.getAnchorInfo()
        waitFor(10000) { UserMgr.instance.anchorVerifyInfoLD.value?.userID == anchor.id }
        return anchor.id
    }

    private fun dispatch(action: String, payload: Map<String, Any?> = emptyMap()) = runBlocking {
        // unique_id gets the action plus nanoTime, so no two dispatches share one. Payload entries
        // replace the defaults, because map plus keeps the right-hand value for equal keys.
        val json = ApiUtil.GSON.toJson(mapOf("action" to action, "token" to "", "unique_id" to action + System.nanoTime()) + payload)
        // A new collector is built for each dispatch, and runBlocking waits until emit returns.
        ListenerPushCollector(MainScope(), RuntimeEnvironment.getApplication() as AnchorApp)
            .emit(ApiUtil.GSON.fromJson(json, VideoCallMsgBean::class.java))
        // Idling runs whatever the handler posted to the main thread before the assertions look.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun overlayViews(): List<View> {
        val wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(wm).views
    }

    @Test
    fun vipOnlineShowsTheOutOfAppFloatWhoseTapOpensTheChatAndTheAlert() {
        // The overlay permission is granted, so the out-of-app float can be shown.
        ShadowSettings.setCanDrawOverlays(true)
        passedAnchor()
        dispatch("VIP_ONLINE", mapOf("target_user_id" to "u42", "json_message" to """{"push":"Hello","notify":"Call me"}""",
            "user" to mapOf("id" to 42, "user_id" to 42, "name" to "Vip", "avatar" to "")))
        assertTrue(EasyFloat.isShow("tag_out_notify"))
        // The float is the last added overlay view that holds a tv_content text.
        val float = overlayViews().last { it.findViewById<TextView>(R.id.tv_content) != null }
        assertEquals("Hello", float.findViewById<TextView>(R.id.tv_content).text.toString())
        float.performClick()
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RongConversationActivity::class.java.name, chat.component!!.className)
        assertEquals("u42", chat.getStringExtra("targetId"))
        // Tapping the float also takes it off screen.
        assertFalse(EasyFloat.isShow("tag_out_notify"))
        // The alert arrives after the tap and not at once, so the test waits for it before
        // checking its type.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog() is com.elrerel.app_anchor.page.pop.BigRAlertPop)
    }

    @Test
    fun videoCallInTheBackgroundWithoutOverlaySwitchesWorkOff() {
        // Without the overlay permission no float can be shown; the handler instead reports the
        // anchor's work status to the backend.
        ShadowSettings.setCanDrawOverlays(false)
        val me = passedAnchor()
        dispatch("VIDEO_CALL")
        waitFor { backend.workStatus.any { it.first == me } }
        // Only the latest status sent for this anchor counts, and it must have online set to
        // false.
        assertEquals(false, backend.workStatus.last { it.first == me }.second["online"])
        assertFalse(EasyFloat.isShow("tag_out_notify"))
    }

    @Test
    fun imGiftReloadsTheGiftsToReceive() {
        val me = passedAnchor()
        val giver = backend.addUser("Giver")
        val gift = backend.addGift("Rose", 10, 5)
        // This anchor receives an IM gift of 2 from the giver, so after the reload the first
        // item's num is 2.
        backend.addImGift(me, giver.id, gift.id, 2)
        dispatch("GIVE_GIFT_IM")
        waitFor { AppDataMgr.instance.giftEvent.value != null }
        assertEquals(2, AppDataMgr.instance.giftEvent.value!!.items.first().num)
    }

    @Test
    fun otherActionsReachNoneOfThem() {
        ShadowSettings.setCanDrawOverlays(false)
        val me = passedAnchor()
        val before = backend.requests.size
        dispatch("ANCHOR_ONLINE", mapOf("user" to mapOf("id" to 43, "user_id" to 43, "name" to "Other", "avatar" to "")))
        // When no handler runs there is nothing to wait on, so a fixed pause gives any request
        // time to reach the backend.
        Thread.sleep(500)
        assertFalse(EasyFloat.isShow("tag_out_notify"))
        // Only requests made after the dispatch are checked, and neither the gift path nor the
        // anchor status path may be among them.
        assertTrue(backend.requests.drop(before).none { it.path == "api/im-gifts" || it.path == "api/anchors/status" })
        assertTrue(backend.workStatus.none { it.first == me })
    }
}
