/*
 * Implements the push SDK's event listener purely for tracing: each callback writes its own name
 * to the debug log under the tag test_msg and ignores its arguments, so tokens, push types and
 * result codes go unrecorded. The two Boolean callbacks always return false.
 */
package com.elrerel.chat.manager

import android.content.Context
import android.util.Log
import io.rong.push.PushEventListener
import io.rong.push.PushType
import io.rong.push.notification.PushNotificationMessage

class FmcPushListener : PushEventListener {
    override fun preNotificationMessageArrived(
        context: Context?,
        pushType: PushType?,
        notificationMessage: PushNotificationMessage?
    ): Boolean {
        Log.d("test_msg", "preNotificationMessageArrived: ")
        // The notification content is never inspected, so every message gets the same false
        // answer.
        return false
    }

    override fun afterNotificationMessageArrived(
        context: Context?,
        pushType: PushType?,
        notificationMessage: PushNotificationMessage?
    ) {
        Log.d("test_msg", "afterNotificationMessageArrived: ")
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        pushType: PushType?,
        notificationMessage: PushNotificationMessage?
    ): Boolean {
        Log.d("test_msg", "onNotificationMessageClicked: ")
        return false
    }

    override fun onThirdPartyPushState(pushType: PushType?, action: String?, resultCode: Long) {
        Log.d("test_msg", "onThirdPartyPushState: ")
    }

    /**
     * The received token is neither stored nor reported here.
     */
    override fun onTokenReceived(pushType: PushType?, token: String?) {
        Log.d("test_msg", "onTokenReceived: ")
    }

    override fun onTokenReportResult(
        reportType: PushType?,
        code: Int,
        finalType: PushType?,
        finalToken: String?
    ) {
        Log.d("test_msg", "onTokenReportResult: ")
    }

}
