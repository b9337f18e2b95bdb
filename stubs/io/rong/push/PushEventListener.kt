// Stand-in for the RongCloud push client (io.rong.push), which no registry serves: only the members the app calls.
// No push service can be had here: the listener is kept and hears nothing unless a run calls it.
package io.rong.push

import android.content.Context
import io.rong.push.notification.PushNotificationMessage

interface PushEventListener {
    fun preNotificationMessageArrived(context: Context?, pushType: PushType?, notificationMessage: PushNotificationMessage?): Boolean
    fun afterNotificationMessageArrived(context: Context?, pushType: PushType?, notificationMessage: PushNotificationMessage?)
    fun onNotificationMessageClicked(context: Context?, pushType: PushType?, notificationMessage: PushNotificationMessage?): Boolean
    fun onThirdPartyPushState(pushType: PushType?, action: String?, resultCode: Long)
    fun onTokenReceived(pushType: PushType?, token: String?)
    fun onTokenReportResult(reportType: PushType?, code: Int, finalType: PushType?, finalToken: String?)
}
