/*
 * Wraps XXPermissions requests for camera, microphone and notification access. Both request
 * functions call success on grant and on denial, so callers continue either way. When the user has
 * chosen not to be asked again, startPermissionActivity sends them to the permission settings page
 * first. requestUserPermissions also logs an authorize_result event mapping each reported
 * permission to "1" or "0", and checkUserAllPermission only checks without prompting.
 */
package com.elrerel.arch.utils

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elrerel.arch.stats.EventStatsTools

object PermissionTools {

    fun checkVideoPermission(context: Context, success: () -> Unit) {
        XXPermissions.with(context).permission(
            arrayOf(
                Permission.RECORD_AUDIO, Permission.CAMERA
            )
        ).request(object : OnPermissionCallback {
            override fun onGranted(
                permissions: MutableList<String>,
                allGranted: Boolean,
            ) {
                success.invoke()
            }

            override fun onDenied(
                permissions: MutableList<String>,
                doNotAskAgain: Boolean,
            ) {
                // With doNotAskAgain set the system dialog will not appear again, so the settings
                // screen is the only way left to grant.
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(context, permissions)
                }
                // Runs even on denial, so success means the request finished, not that access was
                // granted.
                success.invoke()
            }
        })
    }

    fun requestUserPermissions(context: Context, success: () -> Unit) {
        XXPermissions.with(context).permission(
            arrayOf(
                Permission.CAMERA, Permission.RECORD_AUDIO, Permission.NOTIFICATION_SERVICE
            )
        ).request(object : OnPermissionCallback {
            override fun onGranted(
                permissions: MutableList<String>,
                allGranted: Boolean,
            ) {
                // linkedMapOf keeps the permissions in the order the callback listed them.
                val permissionMapList = linkedMapOf<String, String>()
                permissions.forEach {
                    // Each permission is checked on its own because onGranted can report a partial
                    // grant when allGranted is false.
                    val isGranted = XXPermissions.isGranted(context, arrayOf(it))
                    permissionMapList[it] = if (isGranted) "1" else "0"
                }
                EventStatsTools.logEvent("authorize_result", permissionMapList)
                success.invoke()
            }

            override fun onDenied(
                permissions: MutableList<String>,
                doNotAskAgain: Boolean,
            ) {
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(context, permissions)
                }
                val permissionMapList = linkedMapOf<String, String>()
                // The map covers only the permissions in this callback's list, not every requested
                // one.
                permissions.forEach {
                    val isGranted = XXPermissions.isGranted(context, arrayOf(it))
                    permissionMapList[it] = if (isGranted) "1" else "0"
                }
                EventStatsTools.logEvent("authorize_result", permissionMapList)
                success.invoke()
            }
        })
    }

    /**
     * True only when all three permissions are granted; no dialog is shown.
     */
    fun checkUserAllPermission(context: Context): Boolean {
        return XXPermissions.isGranted(
            context, arrayOf(
                Permission.CAMERA, Permission.RECORD_AUDIO, Permission.NOTIFICATION_SERVICE
            )
        )
    }

}
