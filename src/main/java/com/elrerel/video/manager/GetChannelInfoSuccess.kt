/*
 * run hands the channel data to callback. It throws a NullPointerException if data is null.
 */
package com.elrerel.video.manager

import com.elrerel.network.bean.BaseResult
import com.elrerel.video.bean.ChannelInfoBean

internal class GetChannelInfoSuccess(private val callback: (ChannelInfoBean) -> Unit, private val channelResult: BaseResult<ChannelInfoBean>) {

    fun run() {
        callback.invoke(channelResult.data!!)
    }

}
