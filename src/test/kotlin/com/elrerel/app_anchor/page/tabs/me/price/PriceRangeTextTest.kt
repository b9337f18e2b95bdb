/*
 * Checks the Me tab's price row with no gold levels and with one level, and that one level does
 * not open the level page. With no levels, the row shows the anchor's gold per minute of 45. A
 * single level of 25 is added, and the tab is left and re-entered so it resumes and shows 25.
 * Clicking the row then starts no activity.
 */
package com.elrerel.app_anchor.page.tabs.me.price

import android.os.Looper
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.app_anchor.page.tabs.me.MeFragment
import com.elrerel.loggedInAnchor
import com.elrerel.startedActivity
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The Me tab's price row: no level gives the anchor's gold per minute, one level its gold; the level page needs two. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PriceRangeTextTest {
    private val backend = TestBackend.get()

    @Test
    fun withoutLevelsThePerMinuteGoldAndWithOneLevelItsGoldAndNoLevelPage() {
        val user = loggedInAnchor("PASSED")
        // With no levels in the backend, this value is what the price row shows.
        synchronized(backend) { backend.anchor(user.id).goldPerMinute = 45 }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(StartActivity::class.java).setup()
        waitFor { app.peekNextStartedActivity() != null }
        val home = startedActivity<HomeActivity>()
        val tabs = home.mViewBind.viewTabs
        tabs.getChildAt(2).performClick()
        val me = home.mViewData.fragments[2] as MeFragment
        waitFor { me.isResumed && me.mViewBind.tvPrice.text.toString() == "45" }

        // One level, starting at minute 1 with gold 25.
        synchronized(backend) { backend.goldConfigs += 1 to 25 }
        tabs.getChildAt(1).performClick()
        // Leaving the tab pauses the fragment, so coming back resumes it again and it reloads.
        waitFor { !me.isResumed }
        tabs.getChildAt(2).performClick()
        waitFor { me.isResumed && me.mViewBind.tvPrice.text.toString() == "25" }

        me.mViewBind.viewPrice.performClick()
        // Idling the looper lets any click handler run before the check that nothing started.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.peekNextStartedActivity())
    }
}
