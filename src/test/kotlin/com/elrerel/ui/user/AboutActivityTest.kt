/*
 * A Robolectric test. After loggedInAnchor("PASSED"), it opens /user/about through ARouter, checks
 * the version label, and checks that tapping the privacy entry starts no activity.
 */
package com.elrerel.ui.user

import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.AppTestRunner
import com.elrerel.loggedInAnchor
import com.elrerel.startedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AboutActivityTest {

    @Test
    fun aboutShowsTheVersionNameAndThePrivacyRouteIsNotInTheTree() {
        loggedInAnchor("PASSED")
        ARouter.getInstance().build("/user/about").navigation()
        val about = startedActivity<AboutActivity>()
        assertEquals("V1.0.0", about.mViewBind.tvVersion.text.toString())
        // /client/setting/privacy has no route here: the click opens nothing
        about.mViewBind.viewPrivacy.performClick()
        // Robolectric's nextStartedActivity removes and returns the oldest recorded start intent.
        // Null means no start is left queued after the click.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
