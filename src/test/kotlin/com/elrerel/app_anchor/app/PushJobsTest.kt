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
import com.elrerel.startedActivity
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSettings

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushJobsTest {

    private val backend = TestBackend.get()

    /** A PASSED anchor started from StartActivity up to Home, its anchor info loaded and its socket open. */
    private fun home(): Pair<HomeActivity, Int> {
        val anchor = loggedInAnchor("PASSED")
        Robolectric.buildActivity(StartActivity::class.java).setup()
        waitFor(8000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val home = startedActivity<HomeActivity>()
        waitFor { UserMgr.instance.anchorVerifyInfoLD.value != null }
        // the Me tab loads the user, after which the socket connects
        home.findViewById<ViewGroup>(R.id.view_tabs).getChildAt(2).performClick()
        return home to anchor.id
    }

    private fun vipPush(to: Int, vip: Int, text: String) = mapOf(
        "target_user_id" to "u$vip", "token" to "",
        "json_message" to """{"push":"$text","notify":"$text!"}""",
        "user" to mapOf("id" to vip, "user_id" to vip, "name" to "Vip$vip", "avatar" to "")
    ).let { payload -> println("REQ " + backend.requests.map { it.path }); waitFor(15000) { backend.push("VIP_ONLINE", payload, to).also { println("PUSH " + it + " " + backend.socketMessages) } > 0 } }

    @Test
    fun vipPushShowsTheFloatAndATapOpensTheChat() {
        ShadowSettings.setCanDrawOverlays(true)
        org.robolectric.shadows.ShadowLog.stream = System.out
        val (home, me) = home()
        vipPush(me, 777, "I am online")
        waitFor { EasyFloat.isShow("tag_int_notify") }
        val content = home.window.decorView.findViewById<TextView>(R.id.tv_content)
        assertEquals("I am online", content.text.toString())
        val float = content.parent.parent as View
        float.performClick()
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RongConversationActivity::class.java.name, chat.component!!.className)
        assertEquals("u777", chat.getStringExtra("targetId"))
        assertTrue(!EasyFloat.isShow("tag_int_notify"))
    }
}
