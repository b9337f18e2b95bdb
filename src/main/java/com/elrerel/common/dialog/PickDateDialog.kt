/*
 * Shows a bottom-sheet date wheel limited to the last 100 years up to today, starting at 1 January
 * 1990. It passes the chosen date to the callback as a yyyy-MM-dd string before closing.
 */
package com.elrerel.common.dialog

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.TimeUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elrerel.common.databinding.DialogPickDateBinding

class PickDateDialog(
    val context: Activity,
    private val onSelectDate: (String) -> Unit
) : BottomSheetDialog(context) {

    val mViewBind by lazy { DialogPickDateBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBind.viewRoot)

        mViewBind.btnOk.setOnClickListener {
            // Reads year, month and day from the wheel and turns them into epoch millis so
            // TimeUtils can format them; the callback runs before dismiss.
            val timeMillis = DateEntity.target(mViewBind.pickDate.selectedYear, mViewBind.pickDate.selectedMonth, mViewBind.pickDate.selectedDay).toTimeInMillis()
            val time = TimeUtils.millis2String(timeMillis, "yyyy-MM-dd")

            onSelectDate.invoke(time)
            dismiss()
        }

        mViewBind.pickDate.setRange(DateEntity.yearOnFuture(-100), DateEntity.today())
        mViewBind.pickDate.setDefaultValue(DateEntity.target(1990, 1, 1))
        mViewBind.btnCancel.setOnClickListener { dismiss() }
    }
}
