/*
 * Checks the profile tab's album banner and its indicator dots. Two album URLs seeded in the
 * backend become two banner pages and two dots. The banner first shows the first picture with the
 * first dot lit; tapping the second dot moves the pager to the second picture and lights only that
 * dot. shown() reads the picture URL from the bound page and lit() returns the indices of the dots
 * whose border is visible.
 */
package com.elrerel.app_anchor.page.tabs.modify

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.loggedInAnchor
import com.elrerel.startedActivity
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** Its own JVM: the start routes to the home page once per process (the app keeps state in singletons). */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileBannerTest {
    @Test
    fun albumBannerOpensOnTheFirstPictureAndFollowsItsDots() {
        // The backend is fetched inside the test, since the class has only this one test.
        val backend = TestBackend.get()
        val me = loggedInAnchor("PASSED")
        val album = listOf(backend.url + "/cdn/p1.jpg", backend.url + "/cdn/p2.jpg")
        synchronized(backend) { backend.anchor(me.id).albumUrls = album }
        Robolectric.buildActivity(StartActivity::class.java).setup()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val profile = startedActivity<HomeActivity>().mViewData.fragments[0] as ModifyFragment
        val pager = profile.mViewBind.banner.viewPager2
        val dots = profile.mViewBind.rvIndictor
        // the picture of the page the pager shows, and the dots with their border on
        fun shown() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            ?.itemView?.getTag(com.youth.banner.R.id.banner_data_key)
        fun lit() = (0 until dots.childCount).filter { dots.getChildAt(it).findViewById<View>(R.id.view_border).isShown }
        // Waits for both dots and for the current page to be bound.
        waitFor { dots.childCount == 2 && shown() != null }
        assertEquals(album[0], shown())
        assertEquals(listOf(0), lit())

        dots.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Each poll advances the main looper clock by 20 ms so the smooth scroll can run to idle.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        assertEquals(album[1], shown())
        assertEquals(listOf(1), lit())
    }
}
