/*
 * A full-width bottom dialog that shows a grid of gifts, preselects one and sends gifts to an
 * anchor through a combo button. The companion holds a weak reference to the current instance so
 * that show() does not open a second dialog while one is visible; dismiss and ON_DESTROY clear
 * that reference. The first tap on a gift selects it. Tapping the selected gift again checks the
 * balance and starts a combo in sendGift. For "IM" the API is called once with the combo total
 * when the combo ends; for other give types every combo click sends one gift.
 */
package com.elrerel.video.ui.gift

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.bean.AnchorInfo
import com.elrerel.manager.UserMgr
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.loadApi
import com.elrerel.video.R
import com.elrerel.video.bean.GiftBean
import com.elrerel.video.databinding.PopGiftListBinding
import com.elrerel.video.manager.VideoChatMgr
import com.elrerel.views.ComboGiftButton
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 礼物列表弹窗
 */
class GiftListPop(
    private val ctx: Activity,
    val giveType: String,
    private val anchorInfo: AnchorInfo,
    private val videoCallID: Long? = null,
    private val onDismiss: (() -> Unit)? = null,
    private val onSendSuccessListener: (Int, GiftBean) -> Unit,
    private val onSendClickListener: (GiftBean) -> Unit,
) : AppCompatDialog(ctx) {

    private val mViewBinding by lazy {
        PopGiftListBinding.inflate(layoutInflater)
    }

    /**
     * Cached diamond balance. It is reloaded from UserMgr only when the selected gift is tapped
     * again, and checkFreeGiftCount lowers it locally after each click, so repeated combo clicks
     * are checked against it without a server round trip.
     */
    var userDiamond = 0
    /**
     * Set once any send has started. On dismiss it triggers a forced gift-list reload.
     */
    var isSend = false
    val mAdapter = GiftAdapter()

    companion object {

        // Weak, so the companion does not keep a dismissed dialog or its activity alive.
        var dialog = WeakReference<GiftListPop>(null)

        fun show(
            ctx: Activity,
            giveType: String,
            anchorInfo: AnchorInfo,
            videoCallID: Long? = null,
            onDismiss: (() -> Unit)? = null,
            onSendListener: (Int, GiftBean) -> Unit,
            onSendClickListener: (GiftBean) -> Unit,
        ) {
            // Skips the call only when the held dialog is showing and its activity is not
            // destroyed. A dialog left over from a destroyed activity does not block a new one.
            if (dialog.get()?.isShowing == true && dialog.get()?.ctx?.isDestroyed != true) return
            val pop = GiftListPop(
                ctx,
                giveType,
                anchorInfo,
                videoCallID,
                onDismiss,
                onSendListener,
                onSendClickListener
            )
            dialog = WeakReference(pop)
            pop.show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setDimAmount(0f)
            it.setWindowAnimations(R.style.BottomDialog)
        }
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)

        UserMgr.instance.userInfoLD.observe(this) {
            mViewBinding.tvDiamondNum.text = it?.diamonds.toString()
        }

        // The reload runs in its own IO scope, so it is not tied to this dialog's lifecycle. It
        // happens only if something was sent.
        setOnDismissListener {
            CoroutineScope(Dispatchers.IO).launch {
                if (isSend)
                    VideoChatMgr.instance.getGiftList(true)
            }
            onDismiss?.invoke()
            dialog.clear()
        }

        // An empty listener makes the button strip clickable, so taps on it are consumed and do
        // not reach whatever lies under it.
        mViewBinding.viewButtons.setOnClickListener { }

        EventStatsTools.logEvent("gift_icon_click", mutableMapOf("from" to giveType))
        // The adapter uses -1 for "nothing selected". Both the new and the old positions are
        // rebound so the highlight moves.
        mAdapter.setOnItemClickListener { _, view, position ->
            if (mAdapter.selectIndex != position) {
                val oldPosition = mAdapter.selectIndex
                mAdapter.selectIndex = position
                mAdapter.notifyItemChanged(position)
                if (oldPosition != -1) mAdapter.notifyItemChanged(oldPosition)

                // 触发动画
                val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f)
                val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(scaleX, scaleY)  // 同时进行缩放动画
                animatorSet.duration = 200  // 动画时长
                animatorSet.start()

                // 上报
                EventStatsTools.logEvent(
                    "gift_choose",
                    mutableMapOf(
                        "from" to giveType,
                        "gift_name" to mAdapter.getItem(position)?.name.toString()
                    )
                )
                adjustPos(view, position)
            } else { // 选择了已经选中的礼物
                // The balance is refreshed here, before the combo starts, and not on every click.
                userDiamond = UserMgr.instance.userInfo()?.diamonds ?: 0
                mAdapter.getItem(position)?.let {
                    sendGift(it, view)
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val gifts = VideoChatMgr.instance.getGiftList()

            // Picks the highest defaultWeight among unused gifts with a positive weight, and falls
            // back to used ones. For example, with A(weight 5, unused), B(9, used) and C(3,
            // unused), A wins. On equal weights the stable sort keeps list order, so the later
            // gift is chosen.
            val selectGift = gifts.filter { it.defaultWeight > 0 && it.usedTimes == 0 }
                .sortedBy { it.defaultWeight }.lastOrNull() ?: gifts.filter {
                it.defaultWeight > 0 && it.usedTimes > 0
            }.sortedBy { it.defaultWeight }.lastOrNull()

            if (selectGift != null) {
                // If no gift has a positive weight, selectIndex keeps the adapter's default.
                mAdapter.selectIndex = gifts.indexOf(selectGift)
            }
            mAdapter.items = gifts

            // The adapter is attached only after items and selectIndex are set, so the first bind
            // already shows the preselection.
            withContext(Dispatchers.Main) {
                mViewBinding.rvGift.adapter = mAdapter
            }
        }

        mViewBinding.btnCharge.setOnClickListener {
            showChargeDialog()
        }

        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dialog.clear()
                    lifecycle.removeObserver(this)
                }
            }
        })

        // Also registers instances that were shown directly and not through the companion's
        // show().
        dialog = WeakReference(this)
    }

    /**
     * 调整位置，保证能看完整
     */
    private fun adjustPos(view: View, position: Int) {
        val layoutManager = mViewBinding.rvGift.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Passing true asks whether the view is completely visible, so a cell that is only
            // partly on screen is scrolled into full view.
            val isVisible = layoutManager.isViewPartiallyVisible(view, true, true)
            if (!isVisible) {
                layoutManager.scrollToPosition(position)
            }
        }
    }

    fun showChargeDialog() {
        VideoChatMgr.instance.actionInterceptor.showRechargeAction(
            "gift",
            "",
            anchorInfo,
            null
        ) {}
    }

    /**
     * 发送礼物
     */
    private fun sendGift(it: GiftBean, giftView: View) {
        // Free gifts skip the balance check.
        if (userDiamond < it.userPrice && !it.isFree()) {
            showChargeDialog()
            return
        }

        isSend = true
        val btnCombo = giftView.findViewById<ComboGiftButton>(R.id.btn_combo)
        val viewGift = giftView.findViewById<View>(R.id.view_gift)
        viewGift.isVisible = false
        btnCombo.isVisible = true
        // num is the combo total. Only "IM" sends here, so it sends one request for the whole
        // combo.
        btnCombo.comboEndListener = { num ->
            viewGift.isVisible = true
            if (giveType == "IM") {
                sendGiftApi(it, num, btnCombo)
            }
        }
        // The boolean returned to the button decides whether the combo continues. False stops it
        // on low balance or when the free uses are exhausted.
        btnCombo.comboClickListener = {
            if (userDiamond < it.userPrice && !it.isFree()) {
                showChargeDialog()
                false
            } else {
                if (giveType != "IM") {
                    sendGiftApi(it, 1, btnCombo)
                }
                // The copy is made before checkFreeGiftCount increments usedFreeTimes, so the
                // listener sees the count from before this click.
                onSendClickListener(it.copy())
                checkFreeGiftCount(it, btnCombo)
            }
        }
        btnCombo.comboIncrease()
    }

    fun sendGiftApi(it: GiftBean, num: Int, btnCombo: ComboGiftButton) {
        val params: MutableMap<String, Any> = mutableMapOf(
            "gift_id" to it.id,
            "give_type" to giveType,
            "num" to num,
            "anchor_user_id" to anchorInfo.userId,
        )
        // video_call_id is sent only when the dialog was opened with a call id.
        videoCallID?.let {
            params["video_call_id"] = it
        }
        // This runs in a standalone IO scope, so the request outlives the dialog.
        // onSendSuccessListener is invoked on that background thread.
        CoroutineScope(Dispatchers.IO).launch {
            val r = loadApi<Any> { clientApi.giveGift(params) }
            if (r.isSuccess(true)) {
                onSendSuccessListener(num, it)
                EventStatsTools.logEvent(
                    "gift_send",
                    mutableMapOf("from" to giveType, "gift_name" to it.name)
                )
            } else {
                EventStatsTools.logEvent(
                    "gift_fail",
                    mutableMapOf(
                        "from" to giveType,
                        "gift_name" to it.name,
                        "msg" to "${r.errorCode}:${r.msg}"
                    )
                )
            }
            // This check runs whether or not the call succeeded. The charge dialog is posted to
            // the main thread because this code runs on IO.
            when (r.errorCode) {
                "60001" -> {    // 余额不足
                    lifecycleScope.launch(Dispatchers.Main) {
                        showChargeDialog()
                    }
                }
            }
        }
    }

    /**
     * 检查并刷新免费礼物的领取次数
     * @return true礼物还可以赠送
     */
    private fun checkFreeGiftCount(giftBean: GiftBean, btnCombo: ComboGiftButton): Boolean {
        if (!giftBean.isFree()) {
            // Keeps the local balance in step so the next combo click is checked against the
            // reduced amount.
            userDiamond -= giftBean.userPrice
        }
        if (giftBean.freeTimesPerDay > 0) {
            // For example, with freeTimesPerDay 3 and usedFreeTimes 2, the count becomes 3 and
            // equals the limit. The button is hidden and reset, the cell is rebound, and false
            // ends the combo.
            giftBean.usedFreeTimes++
            if (giftBean.freeTimesPerDay == giftBean.usedFreeTimes) {
                btnCombo.isVisible = false
                btnCombo.comNum++
                btnCombo.restConfig()
                mAdapter.notifyItemChanged(mAdapter.items.indexOf(giftBean))
                return false
            }
        }
        return true
    }

}
