/*
 * Shows price levels as a progress track, with index marking the current level. Levels before it
 * are dimmed and carry a finished mark. The current one gets a location marker, a second minute
 * label and the "now" background. Later ones use the undone background. The connector before the
 * first row and the one after the last row are hidden, so the track has no loose ends.
 */
package com.elrerel.video.ui.hostVideoCall.adapter.incomeList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.bean.AnchorPriceLevel
import com.elrerel.video.R
import com.elrerel.video.databinding.HolderItemIncomeLevelBinding

class IncomeListAdapter : BaseQuickAdapter<AnchorPriceLevel, DataBindingHolder<HolderItemIncomeLevelBinding>>() {
    /**
     * This is the position of the current level. Setting it does not rebind anything, so only rows
     * bound afterwards reflect a new value.
     */
    var index = 0

    override fun onBindViewHolder(holder: DataBindingHolder<HolderItemIncomeLevelBinding>, position: Int, item: AnchorPriceLevel?) {
        holder.binding.viewStep1.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        // With a single item, position 0 is also the last index, so both connectors are hidden.
        holder.binding.viewStep2.visibility = if (position == items.lastIndex) View.INVISIBLE else View.VISIBLE
        holder.binding.ivLocation.visibility = if (position == index) View.VISIBLE else View.GONE
        holder.binding.tvIndex2.visibility = if (position == index) View.VISIBLE else View.GONE
        // A null item keeps whatever gold and minute texts the recycled holder showed last.
        item?.let {
            holder.binding.tvGold.text  = "${item.gold}"
            holder.binding.tvIndex.text = "${item.minuteNum}"
            holder.binding.tvIndex2.text = "${item.minuteNum}"
        }
        holder.binding.ivLevelBg.setImageResource(if (position == index) R.drawable.img_coin_now_bg else R.drawable.img_coin_undone_bg)
        // For example, with index 2, rows 0 and 1 get alpha 0.5 and the finish icon, row 2 is the
        // current one, and rows from 3 on stay fully opaque. The else branch must reset both alpha
        // and the icon because holders are reused.
        if (index > position) {
            holder.binding.root.alpha = 0.5f
            holder.binding.ivFinish.visibility = View.VISIBLE
        } else {
            holder.binding.root.alpha = 1f
            holder.binding.ivFinish.visibility = View.GONE

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DataBindingHolder<HolderItemIncomeLevelBinding> {
        return DataBindingHolder(
            HolderItemIncomeLevelBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }
}
