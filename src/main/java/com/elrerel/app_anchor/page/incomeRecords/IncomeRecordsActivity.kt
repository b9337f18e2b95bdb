/*
 * Shows a scrolling list of income records for the screen's view-model, IncomeRecord. A first load
 * is asked for in initData, and the refresh layout's gestures are routed to mViewData.
 * Pull-to-refresh calls refreshBalances again, and load-more calls loadMoreBalances.
 */
package com.elrerel.app_anchor.page.incomeRecords

import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.ActivityIncomeRecordBinding
import com.elrerel.app_anchor.page.incomeRecords.adapter.ExpensesRecordAdapter
import com.elrerel.base.activity.BaseActivity

class IncomeRecordsActivity : BaseActivity<ActivityIncomeRecordBinding, IncomeRecord>() {
    /**
     * Built together with the activity and attached to rvList in initView, so there is one adapter
     * instance for the screen's whole lifetime.
     */
    private val mAdapter = ExpensesRecordAdapter()

    override fun initData() {
        super.initData()
        mViewData.refreshBalances()
    }

    override fun initView() {
        super.initView()
        mViewBind.rvList.adapter = mAdapter
        // Both gestures only call into mViewData, and this class never ends the refresh or
        // load-more state itself.
        mViewBind.refreshLayout.setOnRefreshListener {
            mViewData.refreshBalances()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            mViewData.loadMoreBalances()
        }
    }

    override fun getVariable(): Int {
        return BR.vm
    }

    override fun initViewBing(): ActivityIncomeRecordBinding {
        return ActivityIncomeRecordBinding.inflate(layoutInflater)
    }


}
