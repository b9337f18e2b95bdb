/*
 * Shows a list of reason strings, each row with a check icon, and lets the user pick exactly one
 * of them. A click moves the selection and redraws only the old and new rows, so one icon is
 * checked at most. The caller then reads the chosen text with getReason.
 */
package com.elrerel.ui.report.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.user.R
import com.elrerel.user.databinding.HolderReportBinding

class ReportReasonAdapter(val dataSource: List<String>) : BaseQuickAdapter<String, DataBindingHolder<HolderReportBinding>>(
    dataSource
) {

    /**
     * Index into dataSource of the chosen row, where -1 means nothing is chosen yet. Call
     * getReason only after a row has been clicked, because -1 is not a valid list index.
     */
    var selectIndex = -1

    override fun onBindViewHolder(holder: DataBindingHolder<HolderReportBinding>, position: Int, item: String?) {
        holder.binding.tvContent.text = item.toString()
        holder.binding.ivCheck.setImageResource(if(selectIndex == position) R.mipmap.ic_circle_check else R.mipmap.ic_circle_uncheck)
    }

    override fun onItemClick(v: View, position: Int) {
        super.onItemClick(v, position)
        // Redraw the previously chosen row so its icon goes back to unchecked. For example,
        // picking row 3 after row 1 redraws rows 1 and 3. This step is skipped when nothing was
        // chosen before.
        if(selectIndex > -1) {
            notifyItemChanged(selectIndex)
        }
        selectIndex = position
        notifyItemChanged(selectIndex)
    }

    fun getReason() : String {
        dataSource[selectIndex].let {
            return it
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderReportBinding> {
        val binding = HolderReportBinding.inflate(LayoutInflater.from(context), parent, false)
        return DataBindingHolder(binding)
    }

}
