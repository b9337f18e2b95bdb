/*
 * Binds each UserInfo to a row showing an avatar, name, gender and city line, and an online dot.
 * Rows are inflated from HolderLikeMeBinding in onCreateViewHolder and filled in onBindViewHolder.
 * A null item skips binding entirely, so nothing in the row is changed.
 */
package com.elrerel.app_anchor.page.tabs.chat.likeMe.adapter

import android.content.Context
import android.graphics.Bitmap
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
import com.elrerel.app_anchor.databinding.HolderLikeMeBinding
import com.elrerel.bean.UserInfo
import me.jessyan.autosize.utils.AutoSizeUtils

class MyLikeAdapter : BaseQuickAdapter<UserInfo, DataBindingHolder<HolderLikeMeBinding>>() {

    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderLikeMeBinding>,
        position: Int,
        item: UserInfo?
    ) {
        item?.let {
            holder.binding.apply {
                // Order matters here. CenterCrop first fills the target size, then RoundedCorners
                // rounds that cropped bitmap. The 30dp radius is turned into pixels for the
                // current screen through AutoSizeUtils.dp2px.
                val multi: MultiTransformation<Bitmap> =
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(AutoSizeUtils.dp2px(context, 30f))
                    )
                Glide.with(holder.itemView.context).load(it.avatar)
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(holder.binding.ivAvatar)
                tvUserName.text = "${it.userName}"
                tvInfo.text = "${it.gender} / ${it.city}"
                // When the user is offline, the dot is set to GONE, which removes it from the
                // layout rather than only hiding it. It is shown again when the user is online,
                // which matters when the row is reused.
                viewOnline.visibility = if (!it.online) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderLikeMeBinding> {
        return DataBindingHolder(
            HolderLikeMeBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
