/*
 * After a two-second wait, shows a please-wait toast if the call is still in the connecting state.
 */
package com.elrerel.video.ui.hostVideoCall

import com.elrerel.utils.tools.ToastTool
import com.elrerel.video.constants.CallConnectStatus
import kotlinx.coroutines.delay

/**
 * 2s 后未接通提示
 */
internal class ConnectingHintCoroutine(private val  activity: HostVideoCallActivity) {

    suspend fun run(){
        delay(2000)
        // The state is read after the delay, so a call that connects within 2 s shows no toast.
        if (activity.mViewData.currentConnectState() == CallConnectStatus.CONNECT_TING){
            ToastTool.show("The system has called the user for you, please wait for the user to answer ")
        }
    }
}
