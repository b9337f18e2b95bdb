/*
 * Renders each gift of a price list as a row. The view holder inflates the item layout through
 * data binding, and binding loads the gift icon with Glide (centre-cropped) and shows the name and
 * the anchor income as text.
 */
package com.elrerel.video.pop.giftPriceList

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.video.bean.GiftBean
import com.elrerel.video.databinding.HolderItemGiftPriceBinding

class GiftListAdapter : BaseQuickAdapter<GiftBean, DataBindingHolder<HolderItemGiftPriceBinding>>() {
    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderItemGiftPriceBinding>,
        position: Int,
        item: GiftBean?
    ) {
        // A null item returns early, so a recycled holder keeps whatever it showed before.
        val data = item ?: return
        val binding = holder.binding
        Glide.with(binding.ivGift)
            .load(data.icon)
            .centerCrop()
            .into(binding.ivGift)
        binding.tvName.text = data.name
        binding.tvCoinNum.text = data.anchorIncome.toString()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderItemGiftPriceBinding> {
        // attachToParent is false because the RecyclerView adds the holder's view itself.
        return DataBindingHolder(HolderItemGiftPriceBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
