/*
 * Checks the price-level page opened from the Me tab against three gold levels seeded in the
 * backend. Each level pair is read as a starting minute and a gold amount: (1, 10), (3, 20) and
 * (6, 30). The Me tab's price row shows the lowest and highest gold as "10~30". Clicking it opens
 * the level page, whose rows and range text with yellow spans are checked.
 */
package com.elrerel.app_anchor.page.tabs.me.price

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.page.main.HomeActivity
import com.elrerel.app_anchor.page.start.StartActivity
import com.elrerel.app_anchor.page.tabs.me.MeFragment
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

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PriceLevelTest {
    private val backend = TestBackend.get()

    @Test
    fun priceLevelsOpenFromTheMeTabWithTheirRangeAndRows() {
        loggedInAnchor("PASSED")
        // Row texts come from these pairs: minute 1 gives "1st min", minutes 3 up to the next
        // start minus one (6 − 1 = 5) give "Minutes  3~5", and the last level is open-ended.
        synchronized(backend) { backend.goldConfigs += listOf(1 to 10, 3 to 20, 6 to 30) }
        Robolectric.buildActivity(StartActivity::class.java).setup()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val home = startedActivity<HomeActivity>()
        home.mViewBind.viewTabs.getChildAt(2).performClick()
        val me = home.mViewData.fragments[2] as MeFragment
        // The tab is read only once resumed and the levels have loaded.
        waitFor { me.isResumed && me.mViewBind.tvPrice.text.toString() == "10~30" }

        me.mViewBind.viewPrice.performClick()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val page = startedActivity<PriceLevelActivity>()
        val list = page.mViewBind.rvPriceLevel
        waitFor { list.childCount == 3 }
        // Each row is read as its minute text paired with its gold text.
        val rows = (0..2).map { i -> list.getChildAt(i).let {
            it.findViewById<TextView>(R.id.tv_min).text.toString() to it.findViewById<TextView>(R.id.tv_num).text.toString() } }
        assertEquals(listOf("1st min" to "10", "Minutes  3~5" to "20", "From the 6st min" to "30"), rows)

        // the range text: lowest and highest level, both in yellow
        val text = page.mViewBind.tvContent.text
        assertEquals(" Depending on the duration of your single call , you can earn 10 to 30 per minute:", text.toString())
        // The yellow highlighting is stored as ForegroundColorSpan objects in the Spanned text.
        val spans = (text as Spanned).getSpans(0, text.length, ForegroundColorSpan::class.java)
        // Spans are sorted by start position, so the lowest level's "10" must come before the
        // highest's "30".
        assertEquals(listOf("10", "30"), spans.sortedBy { text.getSpanStart(it) }.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        spans.forEach { assertEquals(Color.YELLOW, it.foregroundColor) }
    }
}
