/*
 * Checks the start screen's routing by login state. Logged out, it opens login after a delay,
 * which the test measures by stepping the main looper's clock in two parts. Logged in as a passed
 * anchor with no cached verify info, it opens home without login. In both cases the start screen
 * finishes itself.
 */
package com.elrerel.app_anchor.page.start

import android.os.Looper
import com.elrerel.AppTestRunner
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.loggedInAnchor
import com.elrerel.manager.UserMgr
import com.elrerel.startedActivity
import com.elrerel.ui.login.LoginActivity
import com.elrerel.waitFor
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartActivityTest {
    @Test
    fun loggedOutOpensLoginAfterOneAndAHalfSeconds() {
        // Creates the lazily loaded application first, so its startup runs before the user info is
        // cleared.
        RuntimeEnvironment.getApplication()
        UserMgr.getInstance().clearUserInfo()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // After 1400 ms nothing has started yet; another 100 ms makes 1500 ms, and login is then
        // started, so the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        startedActivity<LoginActivity>()
        assertTrue(start.isFinishing)
    }

    @Test
    fun loggedInPassedAnchorOpensMainWithoutLogin() {
        loggedInAnchor("PASSED")
        // Clears the cached verify info so the start screen has to fetch it before routing.
        UserMgr.getInstance().anchorVerifyInfoLD.value = null
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // Routing waits for the fetch, so the test polls instead of idling a fixed time.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        startedActivity<HomeActivity>()
        assertTrue(start.isFinishing)
    }
}
