package com.elrerel.app_anchor.mgr

import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.app.passedAnchorAtHome
import com.elrerel.waitFor
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSettings

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TimeMingMgrTest {

    private val backend = TestBackend.get()

    @Test
    fun heartbeatAtStartAndOnlineTimeCheckPointWhileWorking() {
        ShadowSettings.setCanDrawOverlays(true)
        val (_, me) = passedAnchorAtHome(working = true)
        waitFor { backend.events.any { it["event_name"] == "host_keep_5min" } }
        // the Me tab's online-time ticker runs on the main looper's clock
        waitFor(10000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); backend.checkPoints.any { it.first == me } }
        // The first check point with this anchor's id is taken, skipping points that other anchors
        // left in the shared backend.
        val point = backend.checkPoints.first { it.first == me }.second
        assertEquals("ONLINE_DURATION", point["task_type"])
    }
}
