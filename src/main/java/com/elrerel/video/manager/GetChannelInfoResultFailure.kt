/*
 * run reports a failed channel-info result, passing on the server msg or "api exception" when msg
 * is null.
 */
package com.elrerel.video.manager

import com.elrerel.network.bean.BaseResult
import com.elrerel.video.bean.ChannelInfoBean

internal class GetChannelInfoResultFailure(private val onFail: (String) -> Unit, private val channelResult: BaseResult<ChannelInfoBean>) {

    fun run() {
        onFail.invoke(channelResult.msg ?: "api exception")
    }

}
