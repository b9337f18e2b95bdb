/*
 * Binds one row per price level, showing its gold per minute and the minute range it covers, on
 * alternating row backgrounds. Each minute label is built from the row's position and, for middle
 * rows, from the next level's starting minute.
 */
package com.elrerel.app_anchor.page.tabs.me.price.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.app_anchor.databinding.HolderIncomeLevelBinding
import com.elrerel.bean.AnchorPriceLevel

class IncomeLevelAdapter(dataSource: List<AnchorPriceLevel>) :
    BaseQuickAdapter<AnchorPriceLevel, DataBindingHolder<HolderIncomeLevelBinding>>(dataSource) {
    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderIncomeLevelBinding>,
        position: Int,
        item: AnchorPriceLevel?
    ) {
        item?.let {
            // Rows at odd positions (the second, fourth, and so on) get the first colour, and rows
            // at even positions get the second.
            val color = if ((position + 1) % 2 == 0) {
                Color.parseColor("#FF262430")
            } else {
                Color.parseColor("#FF2F2D38")
            }
            holder.itemView.setBackgroundColor(color)
            holder.binding.tvNum.text = "${it.gold}"
            // The first row names only its starting minute and the last row is open-ended. A
            // one-item list takes the first branch, because position 0 is checked before
            // lastIndex.
            if (position == 0){
                holder.binding.tvMin.text = "${it.minuteNum}st min"
            }else if (position == items.lastIndex){
                holder.binding.tvMin.text = "From the ${it.minuteNum}st min"
            }else{
                // A middle row ends one minute before the next level starts, so items must be in
                // rising minuteNum order; for example, 3 followed by 6 shows "Minutes  3~5".
                items.get(position+1).run {
                    holder.binding.tvMin.text = "Minutes  ${it.minuteNum}~${this.minuteNum -1}"
                }
            }
        }
    }

    /**
     * Inflates a fresh row layout without attaching it, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderIncomeLevelBinding> {
        return DataBindingHolder(
            HolderIncomeLevelBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
