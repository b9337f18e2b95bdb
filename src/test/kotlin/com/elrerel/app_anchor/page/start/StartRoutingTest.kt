/*
 * Checks that the start screen and the login manager send an anchor to the same screen for each
 * verify status. For each status the test logs in, clears the cached verify info and starts
 * StartActivity, so routing follows the fetched info. It then starts it again with the info kept,
 * and finally calls LoginManager's goMainPage. The three started screens must match the expected
 * class for that status.
 */
package com.elrerel.app_anchor.page.start

import android.content.Intent
import com.elrerel.AppTestRunner
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.app_anchor.page.verify.VerifyActivity
import com.elrerel.app_anchor.page.verify.vierifyState.VerifyStateActivity
import com.elrerel.loggedInAnchor
import com.elrerel.manager.LoginManager
import com.elrerel.manager.UserMgr
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Its own JVM: the application starts logged out, as at the first start. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartRoutingTest {
    /**
     * Uses nextStartedActivity, which removes the intent from the queue, so each call returns the
     * next activity started after the previous one.
     */
    private fun started(): Intent {
        var intent: Intent? = null
        waitFor { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Start (verify info fetched, then kept) and login route alike by the anchor's verify status. */
    @Test
    fun startAndLoginRouteByVerifyStatus() {
        // "unknown" goes to the verify form, PASSED to home, and every other listed status to the
        // verify state screen.
        mapOf(
            "unknown" to VerifyActivity::class.java, "PENDING" to VerifyStateActivity::class.java,
            "REJECTED" to VerifyStateActivity::class.java, "BANDED" to VerifyStateActivity::class.java,
            "AUDIO_CALL_NOT_ANSWERED" to VerifyStateActivity::class.java, "PASSED" to HomeActivity::class.java
        ).forEach { (status, screen) ->
            loggedInAnchor(status)
            UserMgr.getInstance().anchorVerifyInfoLD.value = null
            Robolectric.buildActivity(StartActivity::class.java).setup()
            assertEquals("start, fetched: $status", screen.name, started().component!!.className)
            // The second start must use the cached info, so the test waits until the fetch has
            // stored this status.
            waitFor { UserMgr.getInstance().anchorVerifyInfoLD.value?.status == status }
            Robolectric.buildActivity(StartActivity::class.java).setup()
            assertEquals("start, kept: $status", screen.name, started().component!!.className)
            // Login routing uses the same cached info, without a new start screen.
            LoginManager.getInstance().goMainPage()
            assertEquals("login: $status", screen.name, started().component!!.className)
            // Lets the info settle to this status before the next status is logged in.
            waitFor { UserMgr.getInstance().anchorVerifyInfoLD.value?.status == status }
        }
    }
}
