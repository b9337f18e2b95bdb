/*
 * Opens the chat tab of a passed anchor and follows its likes-me and call-history pages to the
 * video call and chat screens their rows start. The backend holds three followers, one finished
 * incoming call and one canceled outgoing call. The row helpers read user names and click buttons
 * by row index, and started() takes each newly started activity off the queue, so every tap is
 * checked against its own intent. Both lists are expected newest first, and each row acts on the
 * user it shows.
 */
package com.elrerel.app_anchor.page.tabs.chat

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.app_anchor.page.tabs.chat.callHistory.CallHistoryActivity
import com.elrerel.app_anchor.page.tabs.chat.likeMe.LikeMeActivity
import com.elrerel.bean.UserInfo
import com.elrerel.loggedInAnchor
import com.elrerel.startedActivity
import com.elrerel.waitFor
import io.rong.imkit.utils.RouteUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChatPagesTest {
    private val backend = TestBackend.get()
    /**
     * A getter, so each use shadows the current application object.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Names of the rows currently laid out, in child order, which matches screen order from the
     * top.
     */
    private fun RecyclerView.names(): List<String> =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_user_name).text.toString() }

    private fun RecyclerView.tap(row: Int, button: Int) = getChildAt(row).findViewById<View>(button).performClick()

    /** The next activity started: its screen's class name and the intent. */
    private fun started(): Intent {
        // Peeks first so it waits without consuming, then takes the intent off the queue.
        waitFor { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    @Test
    fun likesMeAndCallHistoryOpenFromTheChatTabAndTheirRowsCallBackAndChat() {
        val me = loggedInAnchor("PASSED")
        val fans = (1..3).map { backend.addUser("Fan$it") }
        // Followers are added in order Fan1 to Fan3, so Fan3 is the newest.
        fans.forEach { backend.addFollower(me.id, it.id) }
        val caller = backend.addUser("Caller")
        val callee = backend.addUser("Callee")
        // An incoming finished call from caller, then an outgoing canceled call to callee; the
        // history shows the other party of each.
        backend.addVideoCall(caller.id, me.id, "FINISHED", 65_000)
        backend.addVideoCall(me.id, callee.id, "CANCELED")
        // Camera and microphone are granted beforehand; the video-call taps below are expected to
        // start the call screen straight away.
        app.grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

        Robolectric.buildActivity(StartActivity::class.java).setup()
        waitFor { app.peekNextStartedActivity() != null }
        val home = startedActivity<HomeActivity>()
        home.mViewBind.viewTabs.getChildAt(1).performClick()
        val chat = home.mViewData.fragments[1] as ChatConversationFragment
        // The total counts the three followers.
        waitFor { chat.isResumed && chat.mViewBind.tvTotalNum.text.toString() == "3" }

        // likes me: newest follower first; call back and chat act on that row's user
        chat.mViewBind.btnLive.performClick()
        val likes = startedActivity<LikeMeActivity>()
        val likeList = likes.mViewBind.rvList
        waitFor { likeList.childCount == 3 }
        assertEquals(listOf("Fan3", "Fan2", "Fan1"), likeList.names())
        // Row 1 of the newest-first list is Fan2, which is fans[1].
        likeList.tap(1, R.id.btn_video_call)
        started().let {
            // The call screen is compared by class name.
            assertEquals("com.elrerel.video.ui.hostVideoCall.HostVideoCallActivity", it.component!!.className)
            assertEquals(fans[1].id, it.getParcelableExtra<UserInfo>("user_info")!!.id)
        }
        // Row 2 is Fan1, so the chat target is "u" followed by fans[0]'s id.
        likeList.tap(2, R.id.btn_chat)
        started().let {
            assertEquals("u${fans[0].id}", it.getStringExtra(RouteUtils.TARGET_ID))
            assertEquals("like", it.getStringExtra("page_from"))
        }

        // call history: newest call first, each row on the other party
        chat.mViewBind.btnCallHistory.performClick()
        val history = startedActivity<CallHistoryActivity>()
        val callList = history.mViewBind.rvList
        waitFor { callList.childCount == 2 }
        // Callee's call was added last, so it comes first.
        assertEquals(listOf("Callee", "Caller"), callList.names())
        callList.tap(0, R.id.btn_video_call)
        // The video call goes to the other party of that row, here callee.
        assertEquals(callee.id, started().getParcelableExtra<UserInfo>("user_info")!!.id)
        callList.tap(1, R.id.btn_chat)
        started().let {
            // Row 1 is the call from caller, so chat opens with caller.
            assertEquals("u${caller.id}", it.getStringExtra(RouteUtils.TARGET_ID))
            assertEquals("history", it.getStringExtra("page_from"))
        }
    }
}
