/*
 * Feeds the image banner: each page is an image URL string that Glide loads into the page's image
 * view.
 */
package com.elrerel.app_anchor.page.tabs.modify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.app_anchor.databinding.HolderAnchorImgBinding
import com.youth.banner.adapter.BannerAdapter

class BannerImgAdapter(private val datas: List<String>) :
    BannerAdapter<String, DataBindingHolder<HolderAnchorImgBinding>>(datas) {
    /**
     * Inflates one page using the banner's container as parent but without attaching it, so the
     * layout params come from that container.
     */
    override fun onCreateHolder(
        parent: ViewGroup?, viewType: Int
    ): DataBindingHolder<HolderAnchorImgBinding> {

        return DataBindingHolder(
            HolderAnchorImgBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        )
    }

    /**
     * Rebinding a recycled page starts a new Glide load into the same image view, which replaces
     * the request that view had before.
     */
    override fun onBindView(
        holder: DataBindingHolder<HolderAnchorImgBinding>,
        data: String?,
        position: Int,
        size: Int
    ) {
        Glide.with(holder.itemView.context)
            .load(data)
            .into(holder.binding.ivDetail)
    }

}
