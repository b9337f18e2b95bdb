/*
 * Loads twenty income records for a new anchor on IncomeRecordsActivity, then calls
 * loadMoreBalances three times: once with nothing further to load, once with the server failing,
 * and once with one new record. After each call it checks the view model's refresh state and page
 * number. At the end it checks the page numbers that the backend was asked for.
 */
package com.elrerel.app_anchor.page.incomeRecords

import com.elrerel.AppTestRunner
import com.elrerel.TestBackend
import com.elrerel.loggedInAnchor
import com.elrerel.refresh.RefreshData
import com.elrerel.router.navPage
import com.elrerel.startedActivity
import com.elrerel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Load more: the page number moves on only with a page that has records; an empty or failed one keeps the list. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IncomeRecordPagingTest {
    private val backend = TestBackend.get()

    @Test
    fun theNextPageIsAskedAgainUntilOneComesBackWithRecords() {
        val me = loggedInAnchor("PASSED")
        repeat(20) { backend.addIncome(me.id, it + 1) }
        navPage("/anchor/income")
        val page = startedActivity<IncomeRecordsActivity>()
        val vm = page.mViewData
        waitFor { vm.itemList().size == 20 }

        vm.loadMoreBalances()
        waitFor { vm.dataSource.value is RefreshData.LoadMoreEmpty }
        assertEquals(1, vm.dataSource.value!!.page)

        backend.failNext("api/anchors/income-records", 500)
        vm.loadMoreBalances()
        waitFor { vm.dataSource.value is RefreshData.LoadMoreFail }
        assertEquals(1, vm.dataSource.value!!.page)
        assertEquals(20, vm.itemList().size)

        backend.addIncome(me.id, 99)
        vm.loadMoreBalances()
        waitFor { vm.dataSource.value is RefreshData.LoadMoreSuccess }
        assertEquals(2, vm.dataSource.value!!.page)
        // The adapter holds the 20 first records plus the one added with 99.
        assertEquals(21, (page.mViewBind.rvList.adapter as com.chad.library.adapter4.BaseQuickAdapter<*, *>).items.size)
        // The first load asks for page 1. Each of the three load-mores asks for page 2, because
        // the page only moves on after the last one succeeds.
        assertEquals(listOf("1", "2", "2", "2"),
            backend.requests.filter { it.userId == me.id && it.path == "api/anchors/income-records" }.map { it.query["page"] })
    }
}
