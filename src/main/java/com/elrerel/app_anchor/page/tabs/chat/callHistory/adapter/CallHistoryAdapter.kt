/*
 * Binds each call record to a list row, showing the other party's name and round avatar, whether
 * the signed-in user placed or answered the call, and either the date and duration or a disconnect
 * label. getVideoUserInfo decides who the other party is by comparing the record's startUserId
 * with UserMgr.userID(). The activity also calls it to act on button taps. Every field is written
 * on each bind, so a recycled holder does not keep values from an earlier row.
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
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.databinding.HolderCallHistoryBinding
import com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory
import com.elrerel.bean.UserInfo
import com.elrerel.manager.UserMgr
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CallHistoryAdapter :
    BaseQuickAdapter<CallHistory, DataBindingHolder<HolderCallHistoryBinding>>() {

    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderCallHistoryBinding>,
        position: Int,
        item: CallHistory?
    ) {
        item?.let { data ->

                val videoUserInfo = getVideoUserInfo(data)
                // If no counterpart or name is found, the name is left blank.
                holder.binding.tvUserName.text = videoUserInfo?.userName ?: ""

                // After the center crop, a corner radius of 2000 pixels is more than half the size
                // of a normal avatar, so the image is drawn fully rounded. With no counterpart, an
                // empty string is loaded.
                Glide.with(context)
                    .load(videoUserInfo?.avatar?: "")
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(2000),
                            )
                        )
                    )
                    .into(holder.binding.ivAvatar)

                // If the signed-in user started the call, the outgoing icon is shown. Otherwise
                // the answered icon is shown.
                holder.binding.ivCallState.setImageResource(
                    if (data.startUserId == UserMgr.userID()) R.mipmap.ic_call_type_call else R.mipmap.ic_call_answer
                )


                // A null startTime is treated as a call that never connected, so the date and
                // duration are hidden and only the disconnect label is shown.
                val haveStartTime = data.startTime != null

                holder.binding.tvDuration.visibility = if (haveStartTime) View.VISIBLE else View.GONE
                holder.binding.tvTime.visibility = if (haveStartTime) View.VISIBLE else View.GONE
                holder.binding.tvDisconnect.visibility = if (haveStartTime) View.GONE else View.VISIBLE


                if (haveStartTime){
                    // This keeps the first ten characters of createTime as the displayed date.
                    // substring throws if createTime is shorter than ten characters.
                    var time = data.createTime.substring(0, 10)
                    holder.binding.tvTime.text = time

                    // The text is cleared first, so a null duration, or one under one second,
                    // leaves it blank instead of showing a recycled row's value.
                    holder.binding.tvDuration.text = ""
                    if (data.duration != null) {

                        // The value is read as milliseconds and only the largest non-zero unit
                        // picks the format. For example, 3,725,000 ms gives 1H 2M 5S and 65,000 ms
                        // gives 1M 5S.
                        val duration = data.duration.toDuration(DurationUnit.MILLISECONDS)
                        var hours = duration.inWholeHours
                        val minutes = duration.inWholeMinutes % 60
                        val seconds = duration.inWholeSeconds % 60

                        if (hours > 0) {
                            holder.binding.tvDuration.text = "${hours}H ${minutes}M ${seconds}S"
                        } else if (minutes > 0) {
                            holder.binding.tvDuration.text = "${minutes}M ${seconds}S"
                        } else if (seconds > 0) {
                            holder.binding.tvDuration.text = "${seconds}S"
                        }
                    }
                }

        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderCallHistoryBinding> {
        return DataBindingHolder(
            HolderCallHistoryBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }


    /**
     * The caller is the starter when startUserId matches the signed-in user, and then the receiver
     * is returned. In every other case the starter is returned, and the result may be null.
     */
    fun getVideoUserInfo(data: CallHistory): UserInfo? {
        return if (data.startUserId == UserMgr.userID()) {
            data.receiveUser
        } else {
            data.startUser
        }
    }
}
