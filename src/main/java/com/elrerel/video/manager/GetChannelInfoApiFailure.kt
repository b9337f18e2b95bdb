/*
 * run reports a channel-info failure with a fixed message.
 */
package com.elrerel.video.manager

internal class GetChannelInfoApiFailure(private val onFail: (String) -> Unit) {

    fun run() {
        onFail.invoke("api data exception")
    }

}
