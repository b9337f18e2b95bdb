/*
 * Holds caller-side state for a video call screen: the anchor info and entry source read from the
 * launching Intent, plus LiveData for input focus, call time, camera, audio and a low-balance
 * countdown. For a USER on a paid channel, downTime starts one repeating job. Each round it waits
 * the configured cost time, runs diamondCountDown, then waits a minute. diamondCountDown posts -1
 * when the balance exceeds the per-minute price; otherwise it posts the seconds left in the
 * current minute and ticks them down. onDestroy cancels both jobs and clears the countdown.
 */
package com.elrerel.video.ui.userVideoCall

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.elrerel.arch.manager.AppConfigMgr
import com.elrerel.bean.AnchorInfo
import com.elrerel.bean.UserType
import com.elrerel.manager.UserMgr
import com.elrerel.video.constants.VideoCallPushType
import com.elrerel.video.manager.VideoChatMgr
import com.elrerel.video.ui.base.VideCallVM

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserVideoCallVM : VideCallVM() {
    fun setIntentData(intent: Intent) {
        // API 33 and up use the typed overload. Older versions use the deprecated one with a safe
        // cast, so an extra of the wrong type yields null.
        anchorLD.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("anchor_info", AnchorInfo::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>("anchor_info") as? AnchorInfo
        }
        from = intent.getStringExtra("page_from") ?: ""
    }

    // 用来判断页面进入来自哪里
    var from : String = ""

    private var diamondSchedule: Job? = null

    fun downTime() {
        // These guards run the schedule only for users with channel info on a non-free channel.
        // The null check on diamondSchedule keeps repeated calls from stacking jobs.
        if (UserMgr.instance.userType != UserType.USER) return
        val videoChannelInfo = videoChannelInfo ?: return
        if (videoChannelInfo.isFree || diamondSchedule != null) return
        diamondSchedule = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                // A missing config or cost time gives a zero delay. For example, a cost time of 10
                // waits 10 000 ms, so checks fall every 70 seconds: 10 s plus the 60 s wait.
                delay(AppConfigMgr.appConfig()?.userVideoCostTime?.times(1000L)?: 0L)
                diamondCountDown()
                delay(1000L * 60)
            }
        }
        Log.d("test_video", "downTime: xxxxxx")
    }


    /// 是否是用户客户端
    fun isUserClient(): Boolean {
        return UserMgr.instance.userType == UserType.USER
    }


    var anchorLD : MutableLiveData<AnchorInfo> = MutableLiveData()
    var inputFocusLD : MutableLiveData<Boolean> = MutableLiveData(false)
    var connectDuration: Duration = 0.toDuration(DurationUnit.SECONDS)
    var connectTime: MutableLiveData<String> = MutableLiveData(" 00:00")
    var videoSwitchLD : MutableLiveData<Int> = MutableLiveData(0)
    var countDownLD = MutableLiveData(-1) // 倒计时
    var countDownJob: Job? = null

    /**
     * Calls are serialized, and the previous countdown job is cancelled first, so at most one
     * ticks at a time.
     */
    @Synchronized
    fun diamondCountDown() {
        countDownJob?.cancel()
        Log.d("test_video", "diamondCountDown: ")
        val member = UserMgr.instance.userInfo() ?: return

        val diamondPerMinute = anchorLD.value?.diamondPerMinute ?: 0
        // The test is strictly greater. With a price of 30 and a balance of 30, the countdown
        // still starts.
        if (member.diamonds > diamondPerMinute) {
            countDownLD.postValue(-1)
            return
        }

        // This is 60 minus the seconds component of the call time. For example, 2m15s gives 45.
        var remainingSeconds = connectDuration.toComponents { _, seconds, _ -> 60 - seconds }
        if (remainingSeconds < 0) remainingSeconds = 60
        countDownLD.postValue(remainingSeconds)


        countDownJob = viewModelScope.launch(Dispatchers.Default) {
            delay(1000)
            while (true) {
                // The loop reads the value that postValue sets later on the main thread. It
                // decrements once per second, stops at 0, and keeps looping until cancelled.
                countDownLD.value?.let {
                    Log.d("test_video", "diamondCountDown:$it ")
                    if (it > 0) countDownLD.postValue(it - 1)
                }
                delay(1000)
            }
        }

    }

    var sendContent = MutableLiveData("")
    var cameraEnable = MutableLiveData(false)
    var audioEnable = MutableLiveData(false)

    fun anchorInfo() = anchorLD.value

    override fun onDestroy() {
        super.onDestroy()
        countDownJob?.cancel()
        diamondSchedule?.cancel()
        // Posting -1 resets the countdown to its "no countdown" value, the same value
        // diamondCountDown posts when the balance is sufficient.
        countDownLD.postValue(-1)
    }

    fun cancelVideoCall() {
        // Nothing is sent when there is no channel info.
        videoChannelInfo?.let {
            VideoChatMgr.instance.sendStatus(it.videoId, VideoCallPushType.HANGUP)
        }
    }
}
