// Stand-in for the outside notification-listener service of com.zro.dinst, which can't be had: a
// plain NotificationListenerService (the system binds it once notification access is granted);
// startService() starts it as a service.
package com.zro.dinst.service

import android.content.Context
import android.content.Intent
import android.service.notification.NotificationListenerService

class WorkNotificationService : NotificationListenerService() {

    companion object {
        @JvmStatic
        fun startService(context: Context) {
            context.startService(Intent(context, WorkNotificationService::class.java))
        }
    }
}
