/*
 * Checks the verify state page against the backend's review status over three app starts: pending,
 * rejected with a reason, and passed. Each start goes through restart, which waits for the page's
 * verifyInfo before any view is read. Between starts the test changes the status in TestBackend.
 * Each page's button is then checked for the activity it starts or for finishing the page.
 */
package com.elrerel.app_anchor.page.verify.vierifyState

import android.view.View
import android.widget.TextView
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.app_anchor.page.verify.VerifyActivity
import com.elrerel.app_anchor.page.verify.id
import com.elrerel.app_anchor.page.verify.idle
import com.elrerel.app_anchor.page.verify.launched
import com.elrerel.app_anchor.page.verify.nextStarted
import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.loggedInAnchor
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VerifyStateTest {
    private val backend = TestBackend.get()

    /** The app started again: StartActivity routes by the anchor's status, the state page asks the backend. */
    private fun restart(): VerifyStateActivity {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        // Waiting for verifyInfo and then idling lets the views reflect the fetched status before
        // the caller reads their visibility.
        return launched(VerifyStateActivity::class.java).get().also { page ->
            waitFor { page.mViewData.verifyInfo.value != null }
            idle()
        }
    }

    @Test
    fun statePageFollowsTheReviewFromPendingThroughRejectedToPassed() {
        val user = loggedInAnchor("PENDING")
        val pending = restart()
        assertTrue(pending.findViewById<View>(id("tv_contentp")).isShown)
        assertFalse(pending.findViewById<View>(id("tv_reason")).isShown)
        // On the pending page btn_ok finishes the page.
        pending.findViewById<View>(id("btn_ok")).performClick()
        assertTrue(pending.isFinishing)

        // Rejected with a reason; on the next start that text must appear in tv_reason and the
        // pending content must be hidden.
        backend.setVerifyStatus(user.id, "REJECTED", "Photos are blurry")
        val rejected = restart()
        assertFalse(rejected.findViewById<View>(id("tv_contentp")).isShown)
        assertEquals("Photos are blurry", rejected.findViewById<TextView>(id("tv_reason")).text.toString())
        assertTrue(rejected.findViewById<View>(id("tv_reason")).isShown)
        rejected.findViewById<View>(id("btn_resubmit")).performClick()
        // nextStarted takes the intent without bringing VerifyActivity up; its info extra must be
        // the AnchorVerifyInfo carrying the REJECTED status.
        val resubmit = nextStarted()
        assertEquals(VerifyActivity::class.java.name, resubmit.component!!.className)
        assertEquals("REJECTED", resubmit.getParcelableExtra("info", AnchorVerifyInfo::class.java)!!.status)

        backend.setVerifyStatus(user.id, "PASSED")
        val passed = restart()
        assertFalse(passed.findViewById<View>(id("tv_reason")).isShown)
        // A passed review shows btn_resubmit3 and hides the reason; tapping the button must start
        // HomeActivity and finish the state page.
        assertTrue(passed.findViewById<View>(id("btn_resubmit3")).isShown)
        passed.findViewById<View>(id("btn_resubmit3")).performClick()
        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(passed.isFinishing)
    }
}
