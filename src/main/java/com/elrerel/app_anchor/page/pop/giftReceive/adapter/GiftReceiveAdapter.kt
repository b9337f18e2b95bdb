/*
 * Shows received gifts as list rows: each row is inflated from its data-binding layout, then
 * filled with the gift's picture, name and count.
 */
package com.elrerel.app_anchor.page.pop.giftReceive.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.app_anchor.databinding.HolderGiftReceiveBinding
import com.elrerel.app_anchor.model.bean.IMGiftItemBean

class GiftReceiveAdapter(dataSource: List<IMGiftItemBean>) :
    BaseQuickAdapter<IMGiftItemBean, DataBindingHolder<HolderGiftReceiveBinding>>(dataSource) {
    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderGiftReceiveBinding>,
        position: Int,
        item: IMGiftItemBean?
    ) {
        // A null item leaves the row's views as they were.
        item?.also {
            Glide.with(context).load(it.picture).into(holder.binding.ivGift)
            holder.binding.tvGiftName.text = it.name.toString()
            // The count gets an x prefix, so a num of 3 shows as x3.
            holder.binding.tvNum.text = "x"+it.num.toString()
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderGiftReceiveBinding> {
        // Inflated without attaching to the parent, because the list attaches the row itself.
        return DataBindingHolder(HolderGiftReceiveBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
