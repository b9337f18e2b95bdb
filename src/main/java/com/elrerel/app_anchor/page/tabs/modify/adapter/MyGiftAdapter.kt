/*
 * Lists gift records, each with its picture, name and count. Gifts whose count is not above zero
 * are drawn in grayscale.
 */
package com.elrerel.app_anchor.page.tabs.modify.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.app_anchor.databinding.HolderMyGiftBinding
import com.elrerel.app_anchor.model.bean.GiftRecordBean
import jp.wasabeef.glide.transformations.GrayscaleTransformation

class MyGiftAdapter : BaseQuickAdapter<GiftRecordBean, DataBindingHolder<HolderMyGiftBinding>>() {
    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderMyGiftBinding>,
        position: Int,
        item: GiftRecordBean?
    ) {
        item?.apply {
            // A count above zero shows the picture in colour. Zero or a negative count applies a
            // grayscale transformation; for example, count 0 dims the icon while the label still
            // reads "x0".
            if (this.count>0){
                // Glide is bound to the image view, and each branch starts a new load into it, so
                // a reused row never keeps the previous item's colour treatment.
                Glide.with(holder.binding.ivGift)
                    .load(this.picture)
                    .into(holder.binding.ivGift)
            }else{
                Glide.with(holder.binding.ivGift)
                    .load(this.picture)
                    .apply(RequestOptions.bitmapTransform(GrayscaleTransformation()))
                    .into(holder.binding.ivGift)
            }
            holder.binding.tvName.text = name
            // The count gets an "x" prefix, so 3 reads "x3".
            holder.binding.tvNum.text = "x${count}"
        }
    }

    /**
     * Inflates the row without attaching it, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderMyGiftBinding> {
        return DataBindingHolder(
            HolderMyGiftBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
