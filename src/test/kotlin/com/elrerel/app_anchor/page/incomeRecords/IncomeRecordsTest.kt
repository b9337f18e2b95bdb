/*
 * Opens the income records page as a user would: from StartActivity to Home, then the Me tab's
 * income entry. It then checks one row of each record kind, a load-more and a refresh. pull calls
 * the refresh layout's stored listeners through reflection in place of a drag gesture. row binds a
 * new holder from the page's adapter and reads the shown values. The expected rows put the last
 * added record first.
 */
package com.elrerel.app_anchor.page.incomeRecords

import android.view.View
import android.widget.TextView
import com.elrerel.AppTestRunner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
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
class IncomeRecordsTest {
    private val backend = TestBackend.get()
    /**
     * This is a getter, so each use reads the shadow of the current application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** The page's pull-to-refresh or load-more listener, as the refresh layout calls it at the end of its gesture. */
    private fun IncomeRecordsActivity.pull(listener: String) {
        val layout = mViewBind.refreshLayout
        // The listener comes from SmartRefreshLayout's private field named by the caller, such as
        // mLoadMoreListener.
        val field = SmartRefreshLayout::class.java.getDeclaredField(listener).apply { isAccessible = true }
        // A null listener, or one of neither kind, does nothing.
        when (val l = field.get(layout)) {
            is OnLoadMoreListener -> l.onLoadMore(layout)
            is OnRefreshListener -> l.onRefresh(layout)
        }
    }

    /** The row the page's adapter makes for position i: name, amount, duration, avatar and info shown. */
    private fun IncomeRecordsActivity.row(i: Int): List<Any> {
        val adapter = mViewBind.rvList.adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>
        // Binding a holder made on the spot reads position i even when that row is not laid out on
        // screen.
        val holder = adapter.onCreateViewHolder(mViewBind.rvList, adapter.getItemViewType(i))
        adapter.onBindViewHolder(holder, i)
        val v = holder.itemView
        return listOf(v.findViewById<TextView>(R.id.tv_user_name).text.toString(), v.findViewById<TextView>(R.id.tv_diamond).text.toString(),
            v.findViewById<TextView>(R.id.tv_duration).text.toString(), v.findViewById<View>(R.id.iv_avatar).visibility == View.VISIBLE,
            v.findViewById<View>(R.id.view_info).visibility == View.VISIBLE)
    }

    @Test
    fun incomeRecordsOpenFromTheMeTabWithEachRowKindRefreshAndLoadMore() {
        val me = loggedInAnchor("PASSED")
        val caller = backend.addUser("Caller")
        val fan = backend.addUser("Fan")
        // These 17 fan records plus the 5 added below make 22, so the first page of 20 leaves 2
        // for load-more.
        repeat(17) { backend.addIncome(me.id, 1, targetUserId = fan.id) }
        // 3,725,000 ms is 3600 + 120 + 5 seconds, which row 4 shows as 1H 2M 5S.
        val call = backend.addVideoCall(caller.id, me.id, "FINISHED", 3_725_000)
        backend.addIncome(me.id, 30, "VIDEO_CALL", caller.id, call.id)
        backend.addIncome(me.id, 5, "GIFT", fan.id, giftId = backend.addGift("Rose", 10, 5).id)
        // The negative settlement shows with a minus sign and without avatar or info.
        backend.addIncome(me.id, -50, "SETTLEMENT")
        backend.addIncome(me.id, 100, "TASK", taskPeriod = "DAY")
        backend.addIncome(me.id, 200, "TASK", taskPeriod = "WEEK")

        Robolectric.buildActivity(StartActivity::class.java).setup()
        waitFor { app.peekNextStartedActivity() != null }
        val home = startedActivity<HomeActivity>()
        // Child 2 of the tab bar opens the Me tab, which is the third fragment in the view model's
        // list.
        home.mViewBind.viewTabs.getChildAt(2).performClick()
        val meTab = home.mViewData.fragments[2] as MeFragment
        waitFor { meTab.isResumed }
        meTab.mViewBind.viewIncome.performClick()
        waitFor { app.peekNextStartedActivity() != null }
        val page = startedActivity<IncomeRecordsActivity>()
        val adapter = page.mViewBind.rvList.adapter as com.chad.library.adapter4.BaseQuickAdapter<*, *>
        // The first page holds 20 of the 22 records.
        waitFor { adapter.items.size == 20 }

        assertEquals(listOf("Weekly Task Rewards", "+200", "", true, true), page.row(0))
        assertEquals(listOf("Daily Task Rewards", "+100", "", true, true), page.row(1))
        assertEquals(listOf("Last week settlement deduction", "-50", "", false, false), page.row(2))
        assertEquals(listOf("Rose", "+5", "", true, true), page.row(3))
        assertEquals(listOf("Caller", "+30", "1H 2M 5S", true, true), page.row(4))

        page.pull("mLoadMoreListener")
        waitFor { adapter.items.size == 22 }
        // Row 21, the oldest fan record, shows an empty name.
        assertEquals(listOf("", "+1", "", true, true), page.row(21))

        backend.addIncome(me.id, 7, targetUserId = fan.id)
        page.pull("mRefreshListener")
        // A refresh goes back to the first page, so there are 20 rows again, now headed by the new
        // +7 record.
        waitFor { adapter.items.size == 20 }
        assertEquals("+7", page.row(0)[1])
    }
}
