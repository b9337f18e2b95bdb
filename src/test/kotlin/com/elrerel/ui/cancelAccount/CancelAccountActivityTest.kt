/*
 * Walks account cancellation for a logged-in anchor. The page opened by route lists three reasons,
 * and Next enables only after one is picked. Next opens PopAccountCancel, whose agree button
 * counts down ten seconds on the main looper before it enables. A refused unregister request shows
 * the server's message and keeps the token. A second tap succeeds: the backend records the user
 * and the picked reason, and after 1.5 s the token is cleared and the login page starts.
 */
package com.elrerel.ui.cancelAccount

import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.infoTexts
import com.elrerel.loggedInAnchor
import com.elrerel.startedActivity
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userToken
import com.elrerel.ui.cancelAccount.pop.PopAccountCancel
import com.elrerel.ui.login.LoginActivity
import com.elrerel.user.R
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CancelAccountActivityTest {

    private val backend = TestBackend.get()

    @Test
    fun aReasonThenTheCountdownThenUnregisterLogsOut() {
        val user = loggedInAnchor("PASSED")
        ARouter.getInstance().build("/user/cancel_account").navigation()
        val page = startedActivity<CancelAccountActivity>()
        val rows = page.mViewBind.rvData
        assertEquals(3, rows.childCount)
        assertFalse(page.mViewBind.btnNext.isEnabled)
        // Row 1 is the reason text checked later in backend.unregisters.
        rows.getChildAt(1).performClick()
        assertTrue(page.mViewBind.btnNext.isEnabled)
        page.mViewBind.btnNext.performClick()

        val pop = ShadowDialog.getLatestDialog() as PopAccountCancel
        // Runs the first posted tick so the label shows the full 10s.
        shadowOf(Looper.getMainLooper()).idle()
        val off = pop.findViewById<TextView>(R.id.btn_off)!!
        assertEquals("Agree (10s)", off.text.toString())
        assertFalse(off.isEnabled)
        // Nine seconds of looper time leave one second on the label; one more drops the count and
        // enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals("Agree (1s)", off.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Agree", off.text.toString())
        assertTrue(off.isEnabled)

        // a refused request shows the server's message and keeps the user logged in
        backend.failNext("api/users/me/unregister", 40020, "Try again later")
        off.performClick()
        waitFor { "Try again later" in infoTexts() }
        assertTrue(getLocalData().userToken().isNotEmpty())

        off.performClick()
        waitFor { "Submitted" in infoTexts() }
        assertEquals(user.id to "Video/private message push disgusts me", synchronized(backend) { backend.unregisters.last() })
        // Logout and navigation run after a delay, so 1500 ms of looper time lets them happen
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals("", getLocalData().userToken())
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
