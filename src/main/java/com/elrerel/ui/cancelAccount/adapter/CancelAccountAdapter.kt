/*
 * Single-choice list of text rows, each showing a checked or unchecked circle. selectIndex holds
 * the chosen row, and clicks move it. getReason then returns that row's text.
 */
package com.elrerel.ui.cancelAccount.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.user.R
import com.elrerel.user.databinding.HolderCancelAccountBinding

class CancelAccountAdapter(val dataSource:List<String>):
    BaseQuickAdapter<String, DataBindingHolder<HolderCancelAccountBinding>>(dataSource) {

    /**
     * -1 means no row is chosen yet.
     */
    var selectIndex = -1

    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderCancelAccountBinding>,
        position: Int,
        item: String?
    ) {
        holder.binding.tvContent.text = item.toString()
        holder.binding.ivCheck.setImageResource(if (selectIndex ==position)R.mipmap.ic_circle_check
        else R.mipmap.ic_circle_uncheck)

    }

    override fun onItemClick(v: View, position: Int) {
        super.onItemClick(v, position)
        // Redraws the previously chosen row so it shows unchecked. For example, with 0 chosen,
        // clicking 2 redraws row 0 unchecked and row 2 checked.
        if (selectIndex >-1){
            notifyItemChanged(selectIndex)
        }
        selectIndex = position
        notifyItemChanged(selectIndex)
    }

    /**
     * Call only after a selection; at -1 the index is out of range.
     */
    fun getReason() = dataSource[selectIndex]

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderCancelAccountBinding> {
        return DataBindingHolder(HolderCancelAccountBinding.inflate(LayoutInflater.from(context),parent,false))
    }
}
