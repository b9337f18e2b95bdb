/*
 * Settings screen with rows that open the about and cancel-account pages, a logout row, and two
 * switches that show camera and microphone permission. The switch states are read once when the
 * screen is created. Turning a switch on asks for the permission if it is not already granted. A
 * denial flips the switch back off. A permanent denial opens the permission settings page instead.
 * Turning a switch off only changes the switch and leaves the permission untouched.
 */
package com.elrerel.ui.setting

import android.Manifest
import android.os.Bundle
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.elrerel.base.activity.BaseActivity
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.bean.UserType
import com.elrerel.manager.UserMgr
import com.elrerel.router.navPage
import com.elrerel.user.databinding.ActivitySettingBinding

class SettingActivity : BaseActivity<ActivitySettingBinding, BaseVM>() {

    override fun initViewBing(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBind.viewAbout.setOnClickListener {
            navPage("/user/about")
        }
        mViewBind.viewLogout.setOnClickListener{
            UserMgr.getInstance().loginOut()
        }
        //初始化权限开关状态
        mViewBind.swCamera.isChecked = XXPermissions.isGranted(this, Manifest.permission.CAMERA)
        mViewBind.swMic.isChecked = XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)
        // Only the on position does any work. A permission that is already granted needs no
        // request, so the switch simply stays checked.
        mViewBind.swCamera.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                if(!XXPermissions.isGranted(this, Manifest.permission.CAMERA)){
                    XXPermissions.with(this)
                        // 申请单个权限
                        .permission(Manifest.permission.CAMERA)
                        .request(object : OnPermissionCallback {
                            // The switch is already showing checked, so nothing needs to change on
                            // success.
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {}
                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                // Unchecking here fires this same listener again with isChecked
                                // false. The if (isChecked) guard ignores that call, so no second
                                // request starts.
                                mViewBind.swCamera.isChecked = false
                                if(never){
                                    // When never is true the user blocked further prompts, so no
                                    // system dialog can appear. The only route left is the app's
                                    // permission settings page.
                                    XXPermissions.startPermissionActivity(this@SettingActivity, Manifest.permission.CAMERA)
                                }
                            }
                        })
                }
            }
        }
        // Same flow as the camera switch, but for RECORD_AUDIO.
        mViewBind.swMic.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                if(!XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)){
                    XXPermissions.with(this)
                        // 申请单个权限
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {}
                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                mViewBind.swMic.isChecked = false
                                if(never){
                                    XXPermissions.startPermissionActivity(this@SettingActivity, Manifest.permission.RECORD_AUDIO)
                                }
                            }
                        })
                }
            }
        }
        //注销按钮，仅对普通用户可见
        mViewBind.viewCancelAccount.visibility = if (UserMgr.getInstance().userType == UserType.USER) View.VISIBLE else View.GONE
        // The row is hidden for every user type except UserType.USER, so only those users can
        // reach this click.
        mViewBind.viewCancelAccount.setOnClickListener {
            navPage("/user/cancel_account")
        }
    }
}
