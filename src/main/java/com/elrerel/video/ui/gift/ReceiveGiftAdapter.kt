/*
 * Binds received gifts into rows showing the gift picture, its name, the count and the sender's
 * avatar. A null quantity is shown as 1.
 */
package com.elrerel.video.ui.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.elrerel.common.adapter.BindingAdapter
import com.elrerel.video.bean.GiftBean
import com.elrerel.video.databinding.HolderItemReceiveGiftBinding

/**
 * @Description: 接收到的礼物列表
 */
class ReceiveGiftAdapter:BaseQuickAdapter<GiftBean,DataBindingHolder<HolderItemReceiveGiftBinding>>() {

    /**
     * A null item skips all binding, so a recycled row keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: DataBindingHolder<HolderItemReceiveGiftBinding>,position: Int,item: GiftBean?) {
        item?.let {
            //礼物图标
            Glide.with(holder.binding.ivGift).load(it.picture).centerCrop().into(holder.binding.ivGift)
            //标题
            holder.binding.tvContent.text = it.name
            //个数
            holder.binding.tvGiftNum.text = (it.quantity ?: 1).toString()
            // Without userInfo, setImageUserAvatar is not called and the avatar view is cleared.
            it.userInfo?.let { userInfo ->
                BindingAdapter.setImageUserAvatar(holder.binding.ivAvatar,userInfo.avatar)
            } ?: run {
                // The pending Glide load is cancelled first, so an earlier avatar request for this
                // recycled view cannot fill the image in after it is cleared.
                Glide.with(holder.binding.ivAvatar).clear(holder.binding.ivAvatar)
                holder.binding.ivAvatar.setImageDrawable(null)
            }
        }

    }

    /**
     * Inflates without attaching to the parent, since the RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DataBindingHolder<HolderItemReceiveGiftBinding> {
        return DataBindingHolder(HolderItemReceiveGiftBinding.inflate(LayoutInflater.from(context),parent,false))
    }
}
