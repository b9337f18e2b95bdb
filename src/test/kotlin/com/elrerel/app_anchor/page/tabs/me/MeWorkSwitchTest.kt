/*
 * Checks that the Me tab's work switch reports each change to both the socket and the status API
 * and rolls back when the API refuses it. The backend records socket messages and status calls per
 * user; socketStates and apiStates pull out the is_working and online values for one user. After
 * the start reaches the Me tab, the first visit of the day turns work on by itself, and one click
 * turns it off everywhere. A forced API failure then shows the switch flipping on, returning to
 * off, and the socket being told "off" again.
 */
package com.elrerel.app_anchor.page.tabs.me

import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.startedActivity
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MeWorkSwitchTest {
    private val backend = TestBackend.get()

    /**
     * Goes from the start screen to the home screen and the Me tab, and returns the tab once it is
     * resumed.
     */
    private fun meTabFromStart(): MeFragment {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val home = startedActivity<HomeActivity>()
        home.mViewBind.viewTabs.getChildAt(2).performClick()
        return (home.mViewData.fragments[2] as MeFragment).also { tab -> waitFor { tab.isResumed } }
    }

    /** is_working of the SWITCH_STATUS messages the user's socket sent from index from on. */
    private fun socketStates(userId: Int, from: Int = 0) = backend.socketMessages.drop(from)
        .filter { it.first == userId && it.second["action"] == "SWITCH_STATUS" }.map { it.second["is_working"] }

    /**
     * The online values of this user's status calls, oldest first.
     */
    private fun apiStates(userId: Int) = backend.workStatus.filter { it.first == userId }.map { it.second["online"] }

    @Test
    fun workSwitchReachesSocketAndApiAndRollsBackWhenRefused() {
        val me = loggedInAnchor("PASSED")
        val tab = meTabFromStart()
        val switch = tab.mViewBind.swWork
        // the day's first visit switches work on by itself
        waitFor { apiStates(me.id).lastOrNull() == true && switch.isChecked }

        switch.performClick()
        // Turning off must first reach the status API, then the socket.
        waitFor { apiStates(me.id).last() == false }
        waitFor { socketStates(me.id).lastOrNull() == false }
        assertFalse(switch.isChecked)
        assertFalse(synchronized(backend) { backend.anchor(me.id).isWork })

        // Makes only the next call to the status API fail.
        backend.failNext("api/anchors/status", 40010, "Not now")
        // Socket messages sent before this point are skipped when the reply to the refused change
        // is checked.
        val sent = backend.socketMessages.size
        switch.performClick()
        // The switch changes at once, before the refusal arrives.
        assertTrue(switch.isChecked)
        waitFor { !switch.isChecked }
        // The cached verify info is rolled back too, not only the switch.
        assertEquals(false, UserMgr.getInstance().anchorVerifyInfoLD.value!!.isWork)
        // the socket heard "on", then was set back to "off"
        waitFor { socketStates(me.id, sent).lastOrNull() == false }
        assertTrue(true in socketStates(me.id, sent))
        assertFalse(synchronized(backend) { backend.anchor(me.id).isWork })
    }
}
