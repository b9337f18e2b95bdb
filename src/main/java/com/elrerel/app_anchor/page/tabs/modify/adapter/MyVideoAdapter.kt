/*
 * Shows a list of cover images with rounded corners, where each item is an image source string
 * handed to Glide. The crop and corner transformation is rebuilt on every bind from the holder's
 * own context.
 */
package com.elrerel.app_anchor.page.tabs.modify.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.app_anchor.databinding.HolderMyVideoBinding
import me.jessyan.autosize.utils.AutoSizeUtils

class MyVideoAdapter: BaseQuickAdapter<String, DataBindingHolder<HolderMyVideoBinding>>()  {
    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderMyVideoBinding>,
        position: Int,
        item: String?
    ) {
        // 创建多个变换：先中心裁剪，再添加圆角
        val multiTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCorners(AutoSizeUtils.dp2px(holder.binding.root.context, 8f))
        )
        // bitmapTransform replaces the default scale-type transformation Glide would derive from
        // the image view, so only this crop and rounding apply.
        Glide.with(holder.binding.root.context)
            .load(item)
            .apply(RequestOptions.bitmapTransform(multiTransformation))
            .into(holder.binding.ivPhoto)
    }

    /**
     * Inflates the item layout without attaching it, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderMyVideoBinding> {
        return DataBindingHolder(
            HolderMyVideoBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
