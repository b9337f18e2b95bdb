/*
 * Checks that stopping HomeActivity sends SWITCH_STATUS over the socket with is_front_end false.
 * The test first waits for any socket message from this anchor, so the socket is open before the
 * pause and stop.
 */
package com.elrerel.app_anchor.app

import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSettings

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WorkStatusBackgroundTest {

    private val backend = TestBackend.get()

    @Test
    fun goingToTheBackgroundSendsTheWorkStatusOverTheSocket() {
        ShadowSettings.setCanDrawOverlays(true)
        val (controller, me) = passedAnchorAtHome()
        waitFor(8000) { backend.socketMessages.any { it.first == me } }
        controller.pause().stop()
        waitFor { backend.socketMessages.any { it.first == me && it.second["action"] == "SWITCH_STATUS" && it.second["is_front_end"] == false } }
    }
}
