/*
 * Holds a video call's connection state. initData seeds it from the launching intent, and
 * updateConnectState moves it on from there. The private field is the source of truth, and changes
 * are posted to connectStatusLD for observers. roomID starts as user id plus server time and is
 * replaced by the channel id when channel info is present.
 */
package com.elrerel.video.ui.base

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.manager.UserMgr
import com.elrerel.network.TimeManager
import com.elrerel.video.constants.CallConnectStatus
import com.elrerel.video.ui.userVideoCall.VideoChannelInfo

open class VideCallVM:BaseVM() {

    var videoChannelInfo:VideoChannelInfo?=null

    private var connectStatus: CallConnectStatus = CallConnectStatus.UNKNOWN
    var connectStatusLD:MutableLiveData<CallConnectStatus> = MutableLiveData(CallConnectStatus.UNKNOWN)
    var startStatus:CallConnectStatus = CallConnectStatus.UNKNOWN

    /**
     * Joins the two numbers as text, so user 42 at server time 1700 gives "421700".
     */
    var roomID: String = "" + UserMgr.userID() + TimeManager.getInstance().getServiceTime()

    fun initData(intent:Intent){
        // Android 13 and later use the typed getter, while older versions cast instead. In both
        // cases a missing or wrong-typed extra falls back to WAITING_CONNECT.
        startStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("connect_status", CallConnectStatus::class.java)
        } else {
            intent.getSerializableExtra("connect_status") as? CallConnectStatus
        } ?: CallConnectStatus.WAITING_CONNECT

        videoChannelInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("channel_info", VideoChannelInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("channel_info") as? VideoChannelInfo
        }
        videoChannelInfo?.let {
            roomID = it.channelId
        }

        updateConnectState(startStatus)
    }

    fun updateConnectState(state: CallConnectStatus) {
        // Repeated states are ignored. CONNECTION_END updates the field but is not posted, so
        // observers keep the last value they saw while currentConnectState reports the end.
        if (connectStatus !== state) {
            connectStatus = state
            if (connectStatus === CallConnectStatus.CONNECTION_END){
                return
            }
            // postValue can be called from any thread. If several states are posted quickly,
            // observers may only receive the latest one.
            connectStatusLD.postValue(connectStatus)
        }
    }

    fun currentConnectState(): CallConnectStatus {
        return connectStatus
    }


}
