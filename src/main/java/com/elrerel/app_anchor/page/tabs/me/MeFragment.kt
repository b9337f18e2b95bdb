/*
 * Shows the anchor's "me" tab. Taps on its views open router pages, and a work-mode switch is kept
 * in step with the anchor verify info. While work mode is on, an online timer ticks every second,
 * and the screen shows the income price or price range. A switch change goes through the view
 * model's switchWorkState and then through switchWork. switchWork detaches the switch listener,
 * sets the switch, saves isWork, restarts the timer and reattaches the listener. The timer job
 * onlineJon is shared state, restarted from onResume, from the tab being shown and from
 * switchWork.
 */
package com.elrerel.app_anchor.page.tabs.me

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.hjq.window.EasyWindow
import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.BalanceTipBinding
import com.elrerel.app_anchor.databinding.FragmentMeBinding
import com.elrerel.app_anchor.mgr.TimeMingMgr
import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.app_anchor.page.main.HomeVM
import com.elrerel.arch.manager.AppSocketMgr
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.arch.tool.AppInfoTools
import com.elrerel.base.fragment.TabFragment
import com.elrerel.manager.UserMgr
import com.elrerel.network.TimeManager
import com.elrerel.router.navPage
import com.elrerel.storage.eventFlag
import com.elrerel.storage.getLocalData
import com.elrerel.utils.tools.ToastTool
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MeFragment : TabFragment<FragmentMeBinding, HomeVM>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserMgr.getInstance().getUserInfo()
        mViewBind.viewIncome.setOnClickListener {
            navPage("/anchor/income")
        }
        mViewBind.viewBalance.setOnClickListener {
            navPage("/anchor/income")
        }

        mViewBind.btnReward.setOnClickListener {
            navPage("/anchor/task/center")
        }

        mViewBind.viewSetting.setOnClickListener {
            navPage("/user/setting")
        }
        mViewBind.viewTask.setOnClickListener {
            navPage("/anchor/task/center")
        }
        mViewBind.viewPrice.setOnClickListener {
            lifecycleScope.launch {
                val list = UserMgr.getInstance().getIncomeLevels()
                // The level page opens only when there are at least two income levels; with zero
                // or one level the tap does nothing.
                if (list.size > 1) {
                    navPage("/anchor/income/level")
                    updatePriceView()
                }
            }
        }
        mViewBind.btnTip.setOnClickListener {
            val binding = BalanceTipBinding.inflate(layoutInflater)
            val str = binding.tvContent.text.toString()
            val spannableString = SpannableString(str)
            // Highlight each coin label in the tip text
            listOf("My coins:", "Earn coins:", "Reward coins:").forEach {
                val from = str.indexOf(it)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.YELLOW),
                    from, from + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvContent.text = spannableString
            // The tip popup sits below ivTip and closes by itself after 3000 ms.
            EasyWindow.with(requireActivity()).setContentView(binding.root)
                .setDuration(3000).showAsDropDown(mViewBind.ivTip)

        }

        initWorkListener()

        mViewBind.btnCop.setOnClickListener {
            UserMgr.getInstance().anchorVerifyInfoLD.value?.let { info ->
                val id = (info.user?.uid ?: "")
                // The copied value is the user's uid, or an empty string when the user is null.
                if (mViewData.copyStr(requireActivity(), id)) {
                    ToastTool.showInfo("Copied")
                }
            }
        }
    }


    var onlineJon: Job? = null
    override fun initView() {
        super.initView()
        // Adding zero seconds gives a Duration copy to format. Hours are not wrapped, so 25 h 3
        // min 7 s shows as "25:03:07".
        val time = TimeMingMgr.getInstance().onlineDuration + 0.toDuration(DurationUnit.SECONDS)
        mViewData.connectTime.postValue(
            "${
                "%02d".format(time.inWholeHours)
            }:" + "${"%02d".format(time.inWholeMinutes % 60)}" + ":${
                "%02d".format(time.inWholeSeconds % 60)
            }"
        )
    }

    private fun accumulateTime() {
        // Any running ticker is cancelled first so that only one loop ever adds seconds. When work
        // mode is off, no new ticker starts, so the timer stays frozen.
        onlineJon?.cancel()
        val anchorVerifyInfo = UserMgr.getInstance().anchorVerifyInfoLD.value
        if (anchorVerifyInfo != null && anchorVerifyInfo.isWork) {
            onlineJon = lifecycleScope.launch {
                // The count resumes from the saved duration. For example, if 59 s is saved, the
                // first tick after one second shows 00:01:00.
                var time = TimeMingMgr.getInstance().onlineDuration + 0.toDuration(DurationUnit.SECONDS)
                delay(1000L)
                while (true) {
                    time += 1.toDuration(DurationUnit.SECONDS)
                    mViewData.connectTime.postValue(
                        "${
                            "%02d".format(time.inWholeHours)
                        }:" + "${"%02d".format(time.inWholeMinutes % 60)}" + ":${
                            "%02d".format(time.inWholeSeconds % 60)
                        }"
                    )

                    // Each tick is saved, so the next restart continues from the last shown value
                    // and does not fall back.
                    TimeMingMgr.getInstance().savaTime(time)
                    delay(1000L)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        accumulateTime()
        // The task entry is hidden when the level is missing or equals "N".
        mViewBind.viewTask.isVisible = (UserMgr.getInstance().anchorVerifyInfoLD.value?.level
            ?: "N") != "N"
    }

    private fun initWorkListener() {
        mViewBind.swWork.setOnCheckedChangeListener { _, checke ->
            Log.d("test_online", "主动切换：" + checke)
            // The callback gets a success flag. On failure, the switch is set back to the opposite
            // of the requested state.
            mViewData.switchWorkState(checke) {
                if (!it) {
                    switchWork(!checke)
                }
            }
            AppDataMgr.instance.getStatusReason("sw_button", checke)?.let {
                AppSocketMgr.getInstance().sendParams(it)
            }
            // The new state is applied right away, before the switchWorkState callback reports its
            // result.
            switchWork(checke)
            if (checke) {
                EventStatsTools.logEvent("open_work_model", mutableMapOf("from" to "me"))
            } else {
                EventStatsTools.logEvent(
                    "close_work_model", mutableMapOf(
                        "from" to "me",
                        "operate" to "user"
                    )
                )
            }

        }
    }

    fun switchWork(checked: Boolean) {
        Log.d("test_online", "设置状态" + checked)
        mViewBind.swWork.setOnCheckedChangeListener { _, _ ->
        }
        mViewBind.swWork.isChecked = checked
        UserMgr.getInstance().anchorVerifyInfoLD.value?.let {
            it.isWork = checked
            UserMgr.getInstance().saveAnchorInfo(it)
        }
        accumulateTime()
        initWorkListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ticker is cancelled here in onDestroy.
        onlineJon?.cancel()
    }

    override fun getVariable() = BR.vm

    override fun initData() {
        super.initData()
        // The key joins the user id, the app version code and the server date key. Work mode is
        // therefore forced on once per user, version and server day.
        val new_user_key =
            (UserMgr.userID().toString() + "_" + AppInfoTools.appVersionCode()) + "day_work_" + TimeManager.getInstance().serviceDateKey()
        if (!getLocalData().eventFlag(new_user_key)) {
            Log.d("test_online", "每天第一次进入主页开启 ")
            mViewData.switchWorkState(true) {
                if (it) {
                    switchWork(true)
                    // The flag is set only after a successful switch, so a failed attempt is tried
                    // again on a later initData.
                    getLocalData().eventFlag(new_user_key, true)
                }
            }
        }
    }

    override fun initViewBing(): FragmentMeBinding =
        FragmentMeBinding.inflate(layoutInflater)

    override fun initObserve() {
        super.initObserve()
        // Every emission of the verify info forces the switch and the timer to match its isWork
        // value.
        mViewData.anchorVerifyInfoLD.observe(this@MeFragment) {
            Log.d("test_online", "更新工作状态:${it?.isWork} ")
            it?.let {
                switchWork(it.isWork)

            }
        }

        // 监听 Lifecycle 的生命周期事件
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The price is refreshed each time the fragment's view resumes.
                updatePriceView()
            }
        })
    }

    fun updatePriceView() {

        lifecycleScope.launch {
            val list = UserMgr.getInstance().getIncomeLevels()
            // One level shows its gold value. Several levels show "first~last", for example
            // "10~50". With no levels the price falls back to goldPerMinute, and Kotlin shows
            // "null" when the info is absent.
            if (list.isNotEmpty()) {
                if (list.size == 1) {
                    mViewBind.tvPrice.text = list.first().gold.toString()
                } else {
                    mViewBind.tvPrice.text = "${list.first().gold}~${list.last().gold}"
                }
            } else {
                mViewBind.tvPrice.text = mViewData.anchorVerifyInfoLD.value?.goldPerMinute.toString()
            }
        }

    }

    override fun onTagHiddenChange(isShow: Boolean) {
        super.onTagHiddenChange(isShow)
        if (isShow) {
            // When the tab becomes visible, the anchor and user info are fetched again and the
            // timer restarts.
            UserMgr.getInstance().getAnchorInfo()
            UserMgr.getInstance().getUserInfo()
            accumulateTime()
        }
    }
}
