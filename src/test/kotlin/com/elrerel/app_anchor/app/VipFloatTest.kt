/*
 * Checks that a VIP_ONLINE push over the anchor's socket shows the in-app float, and that tapping
 * it opens the chat with that VIP. passedAnchorAtHome is shared with other tests in this package.
 * Its steps run in a fixed order: log in, start screen, route to Home, anchor info, then the Me
 * tab, which leads to the socket connecting. It returns the Home controller and the anchor id.
 */
package com.elrerel.app_anchor.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.waitFor
import com.lzf.easyfloat.EasyFloat
import io.rong.imkit.conversation.RongConversationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSettings

/** A PASSED anchor started from StartActivity up to Home, its anchor info loaded and its socket open. */
internal fun passedAnchorAtHome(working: Boolean = false): Pair<ActivityController<HomeActivity>, Int> {
    val anchor = loggedInAnchor("PASSED")
    // The backend's anchor record is changed under the backend's lock, because the server answers
    // on other threads.
    synchronized(TestBackend.get()) { TestBackend.get().anchor(anchor.id).isWork = working }
    val start = Robolectric.buildActivity(StartActivity::class.java).setup()
    waitFor(8000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    // The start screen must both route and finish before it is taken down as the host would, and
    // only then is the started activity opened.
    waitFor { start.get().isFinishing }
    start.pause().stop().destroy()
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(HomeActivity::class.java.name, intent.component!!.className)
    val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
    waitFor(10000) { UserMgr.instance.anchorVerifyInfoLD.value?.userID == anchor.id }
    // the Me tab loads the user, after which the socket connects
    home.get().findViewById<ViewGroup>(R.id.view_tabs).getChildAt(2).performClick()
    return home to anchor.id
}

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VipFloatTest {

    private val backend = TestBackend.get()

    private fun vipPush(to: Int, vip: Int, text: String) = mapOf(
        "target_user_id" to "u$vip", "token" to "",
        "json_message" to """{"push":"$text","notify":"$text!"}""",
        "user" to mapOf("id" to vip, "user_id" to vip, "name" to "Vip$vip", "avatar" to "")
    ).let { payload -> waitFor(15000) { backend.push("VIP_ONLINE", payload, to) > 0 } }

    @Test
    fun vipPushShowsTheFloatAndATapOpensTheChat() {
        ShadowSettings.setCanDrawOverlays(true)
        val (controller, me) = passedAnchorAtHome()
        val home = controller.get()
        vipPush(me, 777, "I am online")
        // The float appears some time after the push arrives, not at once.
        waitFor { EasyFloat.isShow("tag_int_notify") }
        val content = home.window.decorView.findViewById<TextView>(R.id.tv_content)
        assertEquals("I am online", content.text.toString())
        // The clickable float view sits two levels above its text view.
        val float = content.parent.parent as View
        float.performClick()
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RongConversationActivity::class.java.name, chat.component!!.className)
        assertEquals("u777", chat.getStringExtra("targetId"))
        assertTrue(!EasyFloat.isShow("tag_int_notify"))
    }
}
