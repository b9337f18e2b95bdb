/*
 * Shows call records as a row of round counterpart avatars that overlap one another. The
 * counterpart is chosen by the same startUserId comparison as in CallHistoryAdapter. The overlap
 * comes from a negative right margin set on each bind.
 */
package com.elrerel.app_anchor.page.tabs.chat.callHistory.adapter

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
import com.elrerel.app_anchor.databinding.HolderCallHistoryStackBinding
import com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory
import com.elrerel.bean.UserInfo
import com.elrerel.manager.UserMgr

class CallHistoryStackAdapter :
    BaseQuickAdapter<CallHistory, DataBindingHolder<HolderCallHistoryStackBinding>>() {

    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderCallHistoryStackBinding>,
        position: Int,
        item: CallHistory?
    ) {
        item?.let { data ->
            val videoUserInfo = getVideoUserInfo(data)

            // With no counterpart the avatar is cleared and the margin is still set, so a
            // recycled holder shows nothing from its previous item.
            videoUserInfo?.let {

                // Uses the same center crop and oversized corner radius as the main list, so the
                // avatars are drawn fully rounded.
                Glide.with(context)
                    .load(it.avatar)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(2000),
                            )
                        )
                    )
                    .into(holder.binding.ivAvatar)
            } ?: Glide.with(context).clear(holder.binding.ivAvatar)

            // These values are pixels. The first item gets a right margin of 40 and every later
            // item gets -40, so neighbouring avatars overlap. The margin is reset on every bind,
            // because a holder recycled from position 0 would otherwise keep its 40.
            setMargins(holder.itemView, 0, 0,  if (position == 0) 40 else -40, 0)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderCallHistoryStackBinding> {
        return DataBindingHolder(
            HolderCallHistoryStackBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * This only takes effect when the view's layout params support margins. Otherwise it silently
     * does nothing. requestLayout is needed for the changed margins to be applied.
     */
    private fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

    /**
     * This repeats CallHistoryAdapter.getVideoUserInfo, and both must keep the same rule so the
     * two lists show the same counterpart.
     */
    fun getVideoUserInfo(data: CallHistory): UserInfo? {
        return if (data.startUserId == UserMgr.userID()){
            data.receiveUser
        }else{
            data.startUser
        }
    }
}
