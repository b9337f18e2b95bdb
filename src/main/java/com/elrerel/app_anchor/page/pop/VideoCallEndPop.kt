/*
 * Shows a summary after a video call: call time, coins from the call, optional gift coins and
 * their sum. The companion show() decides whether it appears. That needs a positive duration, a
 * PASSED verify status and an id other than the last shown one, and it opens on the top activity.
 * With no activity the call is stored in AppDataMgr instead. onCreate builds the text by setting a
 * plain string and then appending a coin image span and a yellow amount.
 */
package com.elrerel.app_anchor.page.pop

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.ActivityUtils
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.databinding.PopCallEndBinding
import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.bean.VerifyStatus
import com.elrerel.manager.UserMgr
import com.elrerel.video.bean.GiftInComeBean
import com.elrerel.video.bean.VideoCallInfoBean
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class VideoCallEndPop(
    val activity: Activity,
    private val videoCallMsgBean: VideoCallInfoBean,
    private val giftIncome: GiftInComeBean? = null
) : AppCompatDialog(activity) {

    companion object {
        // Id of the last call whose summary was shown, so it is not shown twice
        private var showId: Long = 0
        fun show(videoCallMsgBean: VideoCallInfoBean, giftInComeBean: GiftInComeBean?) {
            val verifyInfo =
                UserMgr.getInstance().anchorVerifyInfoLD.value
            val status = VerifyStatus.prase(verifyInfo?.status)

            // A null duration counts as 0, so no dialog appears.
            if ((videoCallMsgBean.duration ?: 0L) > 0L && status == VerifyStatus.PASSED) {
                if (showId == 0L || showId != videoCallMsgBean.id) {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity != null) {
                        VideoCallEndPop(activity, videoCallMsgBean, giftInComeBean).show()
                        showId = videoCallMsgBean.id
                    } else {
                        // showId is not updated here, so a later show() for the same call can
                        // still open the dialog.
                        AppDataMgr.instance.incomeVideoCall.value = videoCallMsgBean
                    }
                }
            }
        }
    }

    private val mViewBinding: PopCallEndBinding by lazy {
        PopCallEndBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back and outside taps cannot close it, only the close and OK buttons.
        setCancelable(false)
        setContentView(mViewBinding.root)

        // minutes is the total count and seconds the remainder, e.g. 125,000 ms gives (2, 5).
        val duration = ((videoCallMsgBean.duration)
            ?: 0L).toDuration(DurationUnit.MILLISECONDS).toComponents { minutes, seconds, nanoseconds ->
            minutes to seconds
        }

        var callTime = ""
        val (minutes, seconds) = duration
        // 125,000 ms gives "2M5S" and 45,000 ms gives "45S". Under one second, callTime stays
        // empty.
        if (minutes > 0) {
            callTime = "${minutes}M${seconds}S"
        } else if (seconds > 0) {
            callTime = "${seconds}S"
        }

        val str = "Call duration:${callTime} \nYou receive "
        val textSpan = SpannableString(str)
        mViewBinding.tvContent.setText(textSpan)

        val startDrawable = activity.getDrawable(R.mipmap.ic_small_coin)
        startDrawable?.let {
            val builder = SpannableStringBuilder(" ")
            // Bounds are widened by 5 px each way, and the ImageSpan draws the coin at that size
            // in place of the single space.
            it.setBounds(0, 0, it.intrinsicWidth + 5, it.intrinsicHeight + 5)
            builder.setSpan(
                ImageSpan(it),
                0,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            mViewBinding.tvContent.append(builder)
        }
        // The leading space keeps the number apart from the coin, and only this part is yellow.
        val builder = SpannableStringBuilder(" ${videoCallMsgBean.golds}")
        builder.setSpan(
            ForegroundColorSpan(Color.YELLOW),
            0,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mViewBinding.tvContent.append(builder)

        // The gift text is filled only for positive gift coins, the same test that makes
        // viewGiftIncome visible below.
        if (giftIncome != null && giftIncome.golds > 0) {
            val giftStr = "Get gifts: ${giftIncome.num} copie \nYou receive "
            val giftTextSpan = SpannableString(giftStr)
            mViewBinding.tvContentGift.setText(giftTextSpan)

            val startDrawable = activity.getDrawable(R.mipmap.ic_small_coin)
            startDrawable?.let {
                val builder = SpannableStringBuilder(" ")
                it.setBounds(0, 0, it.intrinsicWidth + 5, it.intrinsicHeight + 5)
                builder.setSpan(
                    ImageSpan(it),
                    0,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                mViewBinding.tvContentGift.append(builder)
            }
            val builder2 = SpannableStringBuilder(" ${giftIncome.golds}")
            builder2.setSpan(
                ForegroundColorSpan(Color.YELLOW),
                0,
                builder2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.tvContentGift.append(builder2)
        }

        val durationSeconds = ((videoCallMsgBean.duration)
            ?: 0L).toDuration(DurationUnit.MILLISECONDS)
        mViewBinding.tvTipTrial.visibility =
            if (videoCallMsgBean.isFreeAnchor == true) View.VISIBLE else View.GONE
        // toInt truncates, so 19,999 ms counts as 19 s and the short-call tip is shown.
        mViewBinding.tvTipSecond.visibility =
            if (durationSeconds.toInt(DurationUnit.SECONDS) < 20) View.VISIBLE else View.GONE
        mViewBinding.viewGiftIncome.visibility =
            if ((giftIncome?.golds ?: 0) > 0) View.VISIBLE else View.GONE

        // Total = call coins + gift coins, e.g. 120 + 30 gives "150". With null call coins,
        // tvTotalNum keeps its layout text.
        videoCallMsgBean.golds?.let {
            val golds = it.toInt()
            mViewBinding.tvTotalNum.setText("%d".format((golds + (giftIncome?.golds ?: 0))))
        }

        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.viewOk.setOnClickListener {
            dismiss()
        }
    }
}
