/*
 * Shows the gift list, where the item at selectIndex gets the selected look (background, send
 * button and price panel) and every other item shows its name and plain price. Free gifts show a
 * price of "0" and a "Free" corner badge. Items at positions 0 to 3 get a 24dp top margin.
 */
package com.elrerel.video.ui.gift

import android.view.ViewGroup
import android.view.LayoutInflater
import android.content.Context
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.video.bean.GiftBean
import com.elrerel.video.databinding.HolderItemGiftBinding
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * @Description: 礼物布局
 */
class GiftAdapter : BaseQuickAdapter<GiftBean, DataBindingHolder<HolderItemGiftBinding>>() {


    /**
     * -1 means no gift is selected. Rows are only redrawn with the new value once the adapter is
     * notified of the change.
     */
    var selectIndex = -1

    override fun onBindViewHolder(holder: DataBindingHolder<HolderItemGiftBinding>,position: Int,item: GiftBean?) {
        item?.let {
            //礼物图标
            Glide.with(holder.binding.ivGift).load(it.icon).centerCrop().into(holder.binding.ivGift)
            //标题
            holder.binding.tvName.text = it.name
            //价格
            holder.binding.tvDiamondNum.text = if (it.isFree()) "0" else it.userPrice.toString()
            holder.binding.tvDiamondNum2.text = if (it.isFree()) "0" else it.userPrice.toString()

        }
        // Positions 0 to 3 get 24dp converted to pixels. The margin is reset to 0 for every other
        // position, because a recycled view keeps the layout params it had before.
        val topMargin = if (position < 4) AutoSizeUtils.dp2px(context,24.0f) else 0
        //位置
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin
        holder.itemView.layoutParams = params
        //角标
        holder.binding.viewSubscript.isVisible =  if (item?.isFree() == true) { true } else { !item?.subscript.isNullOrEmpty() }
        holder.binding.tvSubscript.text = if (item?.isFree() == true){ "Free" } else { item?.subscript.toString() }

        //单击选中或不选中
        val boSelect = selectIndex == position
        //背景显示
        holder.binding.ivBg.isVisible = boSelect
        //btn
        holder.binding.btnSend.isVisible = boSelect
        //价格layout
        holder.binding.viewSelectPrice.isVisible = boSelect
        //价格layout2
        holder.binding.viewPrice.isVisible = !boSelect
        //Name
        holder.binding.tvName.isVisible = !boSelect
        //连击
        holder.binding.btnCombo.isVisible = false
        //layout
        holder.binding.viewGift.isVisible = true

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DataBindingHolder<HolderItemGiftBinding> {
        return DataBindingHolder(HolderItemGiftBinding.inflate(LayoutInflater.from(context),parent,false))
    }

}
