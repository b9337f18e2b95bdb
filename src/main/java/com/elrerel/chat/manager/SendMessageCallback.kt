/*
 * Logs a stats event after a message is sent successfully, reading back the JSON extra attached to
 * the message content. Only USER accounts log "msg_read_page"; the attach and error callbacks do
 * nothing.
 */
package com.elrerel.chat.manager

import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.bean.UserType
import com.elrerel.chat.bean.ContentExtra
import com.elrerel.manager.UserMgr
import com.elrerel.network.utils.ApiUtil
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class SendMessageCallback : IRongCallback.ISendMessageCallback {

    override fun onAttached(message: Message?) {}

    override fun onSuccess(message: Message?) {
        message?.run {
            val contentExtra = try {
                // An extra that is missing or not valid ContentExtra JSON yields null, and the
                // event is still logged with only send_type.
                ApiUtil.GSON.fromJson(this.content.extra, ContentExtra::class.java)
            } catch (e: Throwable) {
                null
            }

            if (UserMgr.instance.userType == UserType.USER) {

                // send_type is "1" for non-paying users and "0" for paying ones. Each host, action
                // and type field is added only when the extra supplied it.
                val params = mutableMapOf("send_type" to if (!UserMgr.instance.isPayingUser()) "1" else "0").apply {
                    contentExtra?.anchorUid?.let { put("host_id", it) }
                    contentExtra?.actionId?.let { put("pgc_im_id", it) }
                    contentExtra?.anchorType?.let { put("type", it) }
                }
                EventStatsTools.logEvent("msg_read_page", params)
            }
        }
    }

    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {}

}
