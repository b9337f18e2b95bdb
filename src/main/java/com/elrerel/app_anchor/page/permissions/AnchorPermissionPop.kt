/*
 * Shows a dialog that cannot be cancelled and lists the required permissions, then requests them
 * all through XXPermissions when the allow view is tapped. The companion holds the shared
 * permission list, a show gate that skips the dialog when everything is already granted, and a
 * "name:1/0" status string stored under a fixed key in localData. Each request result is logged as
 * an event and saves that status string again. While a request runs, the app object is flagged as
 * being in a permission action, and the flag is cleared when the dialog is dismissed.
 */
package com.elrerel.app_anchor.page.permissions

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.elrerel.app_anchor.R
import com.elrerel.app_anchor.app.AnchorApp
import com.elrerel.app_anchor.databinding.PopAnchorPermissionBinding
import com.elrerel.app_anchor.page.permissions.adapter.PermissionAdapter
import com.elrerel.app_anchor.page.permissions.bean.PermissionBean
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.extend.app.mainCtx
import com.elrerel.storage.localData

/**
 * success runs once every listed permission is granted, either straight from show or from
 * onGranted when allGranted is true.
 */
class AnchorPermissionPop(val context: Activity, val success:(()->Unit)? = null) :
    AppCompatDialog(context) {

    companion object {
        // 储存在MMKV中的key
        val key = "anchor_permission_state"
        /**
         * One mutable list is built when the companion initializes and is shared by every dialog;
         * the adapter displays it and the request and checks use its permission strings.
         */
        val mPermissions = mutableListOf(

            PermissionBean(
                "android.permission.NOTIFICATION_SERVICE",
                R.string.perm_notifications,
                R.mipmap.ic_msg
            ),
            PermissionBean(
                Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
                R.string.perm_notifications_manager,
                R.mipmap.ic_msg
            ),
            PermissionBean(
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                R.string.perm_window_alert,
                R.mipmap.ic_window,
            ),

            PermissionBean(
                Manifest.permission.CAMERA,
                R.string.perm_camera,
                R.mipmap.ic_permission_camera,
            ),
            PermissionBean(
                Manifest.permission.RECORD_AUDIO,
                R.string.perm_record_audio,
                R.mipmap.ic_micro,
            ),

        ).apply {

            // On API 33 and above the notification-listener entry is removed, so there the list
            // holds four permissions and neither the request nor the checks include it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // 不显示第二个
                this.removeIf { it.permission == Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE }
            }
        }

        // 检查权限是否已获得
        fun isPermission(context: Activity) =
            XXPermissions.isGranted(context, mPermissions.map { it.permission })

        /**
         * If any permission in the list is missing, a new dialog carrying the callback is shown;
         * otherwise the callback runs at once with no UI.
         */
        fun show(context: Activity, success: (() -> Unit)? = null) {
            if (!XXPermissions.isGranted(
                    context,
                    mPermissions.map { it.permission })
            ) {
                AnchorPermissionPop(context, success).show()
            } else success?.invoke()

        }


        // 请求权限后串联的权限状态
        private val newPermissionState
            get() = "camera:${
                if (XXPermissions.isGranted(
                        mainCtx,
                        Manifest.permission.CAMERA
                    )
                ) "1" else "0"
            }," +
                    "audio:${
                        if (XXPermissions.isGranted(
                                mainCtx,
                                Manifest.permission.RECORD_AUDIO
                            )
                        ) "1" else "0"
                    }," +
                    "notification:${
                        if (XXPermissions.isGranted(
                                mainCtx,
                                "android.permission.NOTIFICATION_SERVICE"
                            )
                        ) "1" else "0"
                    }," +
                    "alert_window:${
                        if (XXPermissions.isGranted(
                                mainCtx,
                                Manifest.permission.SYSTEM_ALERT_WINDOW
                            )
                        ) "1" else "0"
                    }," +
                    "notify_listener:${
                        if (XXPermissions.isGranted(
                                mainCtx,
                                Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                            )
                        ) "1" else "0"
                    }"

        // 获取已存储的权限状态
        fun getPermissionStr(): String {
            // The stored value has the form
            // "camera:1,audio:0,notification:1,alert_window:0,notify_listener:1", checked against
            // mainCtx each time it is built, and it includes notify_listener even when the list
            // leaves it out.
            val savePermission = localData.getString(key, "")!!
            // On the first read nothing is stored yet, so the current state is written; later
            // reads return that snapshot until savePermission overwrites it.
            if (savePermission.isEmpty()) {
                localData.put(key, newPermissionState)
            }

            // Reads the value back from localData, so the result is either the state just written
            // or the earlier snapshot.
            return localData.getString(key, "")
        }

        /**
         * Replaces the snapshot with a freshly built state; logPermissionDenied calls it after
         * every request result.
         */
        fun savePermission() {
            // 存储
            localData.put(key, newPermissionState)
        }
    }

    /**
     * Inflated from the dialog's layoutInflater on first use, which is the setContentView call in
     * onCreate.
     */
    private val mViewBinding: PopAnchorPermissionBinding by lazy {
        PopAnchorPermissionBinding.inflate(
            layoutInflater
        )
    }

    internal val mAdapter = PermissionAdapter(mPermissions)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With zero decor padding, match-parent width and a transparent background, the layout's
        // own root draws the dialog across the full width.
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT


            setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            );
        }
        // Back presses and outside touches do not close it, so it stays up until code calls
        // dismiss, which happens here once all permissions are granted.
        setCancelable(false)
        setContentView(mViewBinding.root)

        mViewBinding.rvPermissions.adapter = mAdapter
        mViewBinding.viewAllow.setOnClickListener {
            EventStatsTools.logEvent("authorize_start")
            // The type check guards the cast; the flag is set before the request moves the user to
            // system permission screens.
            if (mainCtx is AnchorApp) {
                // 跳转授权页面, 主动离开app
                (mainCtx as AnchorApp).isPermissionAction = true
            }
            XXPermissions.with(context)
                .permission(mPermissions.map { it.permission })
                .request(object : OnPermissionCallback {
                    // The granted list is logged first. Then the dialog either closes and
                    // continues, or resubmits the shared list to the adapter.
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        logPermissionDenied(permissions)
                        if (allGranted) {
                            // 全部授权
                            dismiss()
                            success?.invoke()// 处理下一步逻辑
                        } else mAdapter.submitList(mPermissions)

                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        logPermissionDenied(permissions)

                        // When the system will not prompt again, the settings page for the denied
                        // permissions opens; the list is resubmitted in both cases.
                        if (doNotAskAgain) {
                            // 带动系统跳转
                            XXPermissions.startPermissionActivity(context, permissions)
                        }
                        mAdapter.submitList(mPermissions)

                    }
                })

            // Registered on each tap, replacing the earlier listener; it clears the
            // permission-action flag whenever the dialog closes.
            setOnDismissListener {
                if (mainCtx is AnchorApp) {
                    (mainCtx as AnchorApp).isPermissionAction = false
                }

            }
        }


    }

    /**
     * Logs every permission passed in with its current grant state, for example the key
     * android.permission.CAMERA with the value "1", whether the request granted or denied it.
     */
    internal fun logPermissionDenied(permissions: List<String>) {
        EventStatsTools.logEvent("authorize_result",
            mutableMapOf<String, String>().apply {
                for (it in permissions) {
                    // 记录授权的结果
                    set(
                        it,
                        if (XXPermissions.isGranted(context, it)) "1" else "0"
                    )
                }
            })
        // Saving after the checks keeps the stored snapshot in step with the result of this
        // request.
        savePermission()
    }


}
