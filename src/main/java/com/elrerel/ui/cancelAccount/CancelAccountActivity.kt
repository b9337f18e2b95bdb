/*
 * Lets the user pick a cancellation reason and pass it to a confirmation popup.
 */
package com.elrerel.ui.cancelAccount

import com.elrerel.base.activity.BaseActivity
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.ui.cancelAccount.pop.PopAccountCancel
import com.elrerel.ui.report.adapter.ReportReasonAdapter
import com.elrerel.user.databinding.ActivityCancelAccountBinding

class CancelAccountActivity:BaseActivity<ActivityCancelAccountBinding,BaseVM>() {

    private val mAdapter =
        ReportReasonAdapter(mutableListOf("Security/privacy considerations",
            "Video/private message push disgusts me",
            "Dislike PyaarChat"))

    override fun initViewBing() = ActivityCancelAccountBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        mViewBind.rvData.adapter = mAdapter
        // Any row click enables Next. The adapter tracks which reason is selected.
        mAdapter.setOnItemClickListener { _, _, _ ->
            mViewBind.btnNext.isEnabled = true
        }

        mViewBind.btnNext.setOnClickListener {
           // Passes the reason the adapter reports as selected to PopAccountCancel, which shows
           // the confirmation step.
           PopAccountCancel.show(this,mAdapter.getReason())
        }
    }



}
