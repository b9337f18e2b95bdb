/*
 * Checks in one call whether audio recording, camera and a notification permission are all
 * granted.
 */
package com.elrerel.app_anchor

import android.content.Context
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

object PermissionTool {
    /**
     * 是否有所有权限
     */
    fun checkAllPermission(context : Context) : Boolean {
        // A single missing permission makes the whole result false.
        return XXPermissions.isGranted(context, arrayOf(
                    Permission.RECORD_AUDIO, //: 允许应用访问音频录制过程。
                    Permission.CAMERA, //: 允许应用访问相机硬件。
                    "android.permission.NOTIFICATION_SERVICE"  //: 通知
                ))
    }

}
