/*
 * Holds the form state of a multi-step anchor verification flow as LiveData and submits it. next
 * logs a stats event for the step being left and then posts the new step. submit checks every
 * field on an IO coroutine and builds a request map tagged with this ViewModel's uuid. On success
 * it opens the returned state page, refreshes anchor info and runs the caller's callback.
 */
package com.elrerel.app_anchor.page.verify

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.manager.UserMgr
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.loadApi
import com.elrerel.router.navPageByInfo
import com.elrerel.utils.tools.ToastTool
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerifyVM : BaseVM() {
    var id = 0
    val avatarData = MutableLiveData<List<String>>(arrayListOf())
    val introductionData = MutableLiveData("")
    val albumData = MutableLiveData<List<String>>(arrayListOf())
    val videoData = MutableLiveData<List<String>>(arrayListOf())
    val userNameData = MutableLiveData("")
    val birthdayData = MutableLiveData("")


    /**
     * Starts at 0 and changes only through next.
     */
    val currentStep = MutableLiveData(0)

    fun next(step:Int) {
        // step - 1 is the step just finished: next(3) logs the album event with the album count,
        // then moves to step 3. Values outside 1..4 log nothing but still change the step.
        when(step - 1) {
            0 -> {
                EventStatsTools.logEvent("host_sub_first")
            }
            1 -> {
                EventStatsTools.logEvent("host_sub_avanter")
            }
            2 -> {
                EventStatsTools.logEvent("host_sub_album",mutableMapOf<String, Any>().apply {
                    // If the list is null, the count is sent as the text "null".
                    put("number", albumData.value?.size.toString())
                })
            }
            3 -> {
                EventStatsTools.logEvent("host_sub_video",mutableMapOf<String, Any>().apply {
                    put("number", videoData.value?.size.toString())
                })
            }
        }
        // postValue delivers later, so reading currentStep.value right after next may still give
        // the old step.
        currentStep.postValue(step)
    }

    /**
     * Created once per ViewModel, so repeated submits from the same screen send the same
     * submit_id.
     */
    val uuid = UUID.randomUUID().toString()

    fun submit(application: Application, success:() -> Unit){
        // Checks run in this order; the first empty field shows a toast and ends the coroutine, so
        // no request is sent.
        viewModelScope.launch (Dispatchers.IO) {
            val userName = userNameData.value ?: ""
            val birthday = birthdayData.value ?: ""
            // Only the first avatar URL is sent, and a null list counts as no avatar.
            val avatar = avatarData.value?.firstOrNull() ?: ""
            val album = albumData.value ?: arrayListOf()
            val video = videoData.value ?: arrayListOf()
            val introduction = introductionData.value ?: ""

            if (userName.isEmpty()) {
                ToastTool.showInfo("UserName should be filled")
                return@launch
            }
            if (birthday.isEmpty()) {
                ToastTool.showInfo("Birthday should be filled")
                return@launch
            }
            if (avatar.isEmpty()) {
                ToastTool.showInfo("Avatar not uploaded")
                return@launch
            }
            if (album.isEmpty()) {
                ToastTool.showInfo("Album not uploaded")
                return@launch
            }
            if (video.isEmpty()) {
                ToastTool.showInfo("Video not uploaded")
                return@launch
            }
            if (introduction.isEmpty()) {
                ToastTool.showInfo("introduction should be filled")
                return@launch
            }

            val map = mutableMapOf<String, Any>()
            map["submit_id"] = uuid
            map["user_id"] = UserMgr.userID()
            map["birthday"] = birthday
            map["name"] = userName
            map["avatar"] = avatar
            map["album_urls"] = album
            map["video_urls"] = video
            map["introduction"] = introduction

            // The last ':'-separated part of the channel, if any, is sent as the guild id
            val channel = ChannelReaderUtil.getChannel(application) ?: ""
            if (channel.isNotEmpty()) {
                channel.split(":").run {
                    // For example, "a:b:c" sends "c", while a channel with no ':' splits into one
                    // part and adds no key.
                    if (size > 1) {
                        map["gild_id"] = this[this.size - 1]
                    }
                }
            }
            val response = loadApi<AnchorVerifyInfo>(true) { clientApi.verifyAnchor(map) }
            // On failure nothing more happens here.
            if (response.isSuccess(true)) {
                response.data?.let {
                    navPageByInfo("/anchor/verify/state", it)
                }
                UserMgr.getInstance().getAnchorInfo()
                success()
            }
        }
    }

    fun delAvatar() {
        // After this, submit sees the avatar as missing and stops at the avatar check.
        avatarData.postValue(null)
    }
}
