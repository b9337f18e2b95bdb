/*
 * Handles the permission request result. When every permission is granted, the activity accepts
 * the call; otherwise the user is asked to grant them, and a permanent denial leads to the
 * permission settings screen.
 */
package com.elrerel.video.ui.hostVideoCall

import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.elrerel.utils.tools.ToastTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 主播端权限回调
 */
class HostPermissionCallback(
    private val activity: HostVideoCallActivity
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // A partial grant only shows a toast; onAccept runs only when all requested permissions
        // are granted.
        if (allGranted) {
            activity.onAccept()
        } else {
            ToastTool.showInfo("Please grant necessary permissions")
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // A denial that can still be asked again shows nothing; only a do-not-ask-again denial
        // goes on to settings.
        if (doNotAskAgain) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                ToastTool.showInfo("Please grant necessary permissions")
                // The 1.5 s pause lets the toast be seen before leaving, and lifecycleScope drops
                // the jump if the activity is destroyed first.
                delay(1500)
                XXPermissions.startPermissionActivity(
                    activity,
                    permissions
                )
            }
        }
    }
}
