/*
 * Shows an info toast, waits one second, then logs the user out.
 */
package com.elrerel.video.manager

import com.elrerel.manager.UserMgr
import com.elrerel.utils.tools.ToastTool
import kotlinx.coroutines.delay

suspend fun showInfoAndLogout(msg: String) {
    ToastTool.showInfo(msg)
    delay(1000)
    UserMgr.instance.loginOut()
}
