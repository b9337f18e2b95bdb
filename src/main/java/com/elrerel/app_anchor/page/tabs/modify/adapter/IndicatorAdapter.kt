/*
 * Shows a strip of rounded thumbnails for the banner images and outlines the one matching the
 * current page. The selected index is kept in currentPage. A caller forwards page changes through
 * onPageSelected, which stores the index and rebinds every row so the border moves to the new
 * thumbnail.
 */
package com.elrerel.app_anchor.page.tabs.modify.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.app_anchor.databinding.HolderBannerIndicatorBinding
import me.jessyan.autosize.utils.AutoSizeUtils

class IndicatorAdapter : BaseQuickAdapter<String, DataBindingHolder<HolderBannerIndicatorBinding>>() {
    /**
     * Index of the outlined thumbnail. It starts at 0, so the first thumbnail is outlined before
     * any page change arrives.
     */
    private var currentPage = 0

    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderBannerIndicatorBinding>,
        position: Int,
        item: String?
    ) {
        // 创建多个变换：先中心裁剪，再添加圆角
        val multiTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCorners(AutoSizeUtils.dp2px(context, 6f))
        )
        holder.itemView.apply {
            // The 6dp radius is converted to pixels for the current screen density before Glide
            // rounds the cropped thumbnail.
            Glide.with(holder.itemView.context)
                .load(item)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(holder.binding.ivView)
            // Visibility is set in both cases, so a recycled row never keeps a border from the
            // position it showed before.
            holder.binding.viewBorder.visibility = if (currentPage == position) View.VISIBLE else View.GONE
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderBannerIndicatorBinding> {
        val from = LayoutInflater.from(context)
        return DataBindingHolder(
            HolderBannerIndicatorBinding.inflate(
                from,
                parent, false
            )
        )
    }

    /**
     * A full refresh is used because both the old and the new selected rows change. An index
     * outside the list outlines no row.
     */
    fun onPageSelected(position: Int) {
        currentPage = position
        notifyDataSetChanged()
    }
}
