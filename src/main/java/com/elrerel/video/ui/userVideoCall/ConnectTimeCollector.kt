/*
 * A flow collector that, for each emitted UserInfo, calls the diamond countdown after a 100 ms
 * delay, but only while connectTimestamp is above zero.
 */
package com.elrerel.video.ui.userVideoCall

import com.elrerel.bean.UserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ConnectTimeCollector<T>(private val activity: UserVideoCallActivity) :
    FlowCollector<UserInfo> {

    override suspend fun emit(value: UserInfo) {
        if (activity.connectTimestamp > 0) {
            delay(100)
            activity.mViewData.diamondCountDown()
        }
    }
}
