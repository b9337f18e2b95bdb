/*
 * Binds each ConsumeRecordsBean into a HolderIncomeRecordBinding row. Steps run in a fixed order
 * and later ones overwrite earlier ones. The video-call user comes first, then the gift, then the
 * income or deduction branch chosen by count, and then an anchor task record. A call record with a
 * duration also gets a duration label.
 */
package com.elrerel.app_anchor.page.incomeRecords.adapter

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
import com.elrerel.app_anchor.databinding.HolderIncomeRecordBinding
import com.elrerel.app_anchor.page.incomeRecords.bean.ConsumeRecordsBean
import com.elrerel.common.adapter.BindingAdapter
import android.content.Context
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ExpensesRecordAdapter :
    BaseQuickAdapter<ConsumeRecordsBean, DataBindingHolder<HolderIncomeRecordBinding>>() {
    override fun onBindViewHolder(
        holder: DataBindingHolder<HolderIncomeRecordBinding>,
        position: Int,
        item: ConsumeRecordsBean?
    ) {
        if (null == item) return
        // Holders are recycled, so the name and avatar are cleared first. Otherwise a row with
        // neither a call nor a gift would keep the previous row's name and image.
        holder.binding.tvUserName.text = ""
        // Clearing cancels any pending Glide load on this recycled view, so an image requested for
        // an earlier row cannot arrive after this row is bound.
        Glide.with(context).clear(holder.binding.ivAvatar)
        holder.binding.ivAvatar.setImageDrawable(null)
        // This shows startUser when targetUserId equals startUserId, and receiveUser otherwise.
        // For example, targetUserId 7 with startUserId 7 picks startUser. With startUserId 9 it
        // picks receiveUser.
        item.videoCall?.let { video ->
            holder.binding.tvUserName.text =
                (if (item.targetUserId == video.startUserId) video.startUser else video.receiveUser)?.userName ?: ""
            BindingAdapter.setImageUserAvatar(
                holder.binding.ivAvatar,
                (if (item.targetUserId == video.startUserId) video.startUser else video.receiveUser)?.avatar
            )

        }

        // This runs after the call branch, so a record carrying both a call and a gift shows the
        // gift's name and icon.
        item.gift?.let { gift ->
            holder.binding.tvUserName.text = gift.name.toString()

            // A corner radius this large is clamped to half the side, so the centre-cropped icon
            // becomes fully rounded.
            val multiTransformation = MultiTransformation(
                CenterCrop(),
                RoundedCorners(2000)
            )
            Glide.with(context).load(gift.icon).apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(holder.binding.ivAvatar)
        }


        // A positive count is income and gets a plus sign, so 30 shows "+30". A zero or negative
        // count hides the avatar and info and shows the settlement text, so -50 shows "-50" and 0
        // shows "0".
        if (item.count > 0) {
            holder.binding.tvDiamond.text = "+${item.count}"
            holder.binding.tvDate.text = item.createTime.toString()
            holder.binding.viewInfo.visibility = View.VISIBLE
            holder.binding.ivAvatar.visibility = View.VISIBLE
        } else {
            holder.binding.ivAvatar.visibility = View.GONE
            holder.binding.viewInfo.visibility = View.GONE
            holder.binding.tvUserName.text = "Last week settlement deduction"
            holder.binding.tvDiamond.text = "${item.count}"
        }
        // This runs last and so overrides both the name and the icon. It also makes the avatar
        // visible again even when a count of zero or less had hidden it. Any taskType other than
        // "DAY", including null, is treated as weekly.
        item.anchorTaskRecord?.anchorTask?.let {
            holder.binding.ivAvatar.visibility = View.VISIBLE
            holder.binding.tvUserName.visibility = View.VISIBLE
            if (it.taskType == "DAY") {
                holder.binding.tvUserName.text = "Daily Task Rewards"
                holder.binding.ivAvatar.setImageResource(R.mipmap.img_daily)
            } else {
                holder.binding.tvUserName.text = "Weekly Task Rewards"
                holder.binding.ivAvatar.setImageResource(R.mipmap.ic_weely)
            }
        }

        // This is reset on every bind because only call records with a duration of at least one
        // second set it.
        holder.binding.tvDuration.text = ""

        // h, m and s are whole totals and only choose the format. The printed minutes and seconds
        // come from toComponents and are the remainders. For example, 3,725,000 ms gives "1H 2M
        // 5S", 125,000 ms gives "2M 5S", and 999 ms leaves the label empty.
        item.videoCall?.duration?.let {
            val durationTime = it.toDuration(DurationUnit.MILLISECONDS)
            val h = durationTime.inWholeHours
            val m = durationTime.inWholeMinutes
            val s = durationTime.inWholeSeconds
            durationTime.toComponents { hours, minutes, seconds, nanoseconds ->
                if (h > 0) {
                    holder.binding.tvDuration.text =
                        "${h}H ${minutes}M ${seconds}S"
                } else if (m > 0) {
                    holder.binding.tvDuration.text =
                        "${minutes}M ${seconds}S"
                } else if (s > 0) {
                    holder.binding.tvDuration.text =
                        "${seconds}S"
                }
            }
        }
    }

    /**
     * The row is inflated with attachToParent false because RecyclerView attaches the returned
     * view itself.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<HolderIncomeRecordBinding> {
        return DataBindingHolder(
            HolderIncomeRecordBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }
}
