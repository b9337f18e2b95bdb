/*
 * About screen that shows the app version from the package manager. Its privacy row opens a page
 * through ARouter, passing the policy address and a localized title.
 */
package com.elrerel.ui.user

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.base.activity.BaseActivity
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.common.R
import com.elrerel.user.databinding.ActivityUserAboutBinding

class AboutActivity : BaseActivity<ActivityUserAboutBinding, BaseVM>() {

    override fun initViewBing(): ActivityUserAboutBinding {
        return ActivityUserAboutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val pm: PackageManager = application.packageManager
        try {
            // The app looks up its own package with flags 0, which is enough for versionName. If
            // the lookup throws, the error is only printed and the version text stays at its
            // layout value.
            val pi: PackageInfo = pm.getPackageInfo(packageName, 0)
            val versionName = pi.versionName
            // For example, a versionName of 1.2.0 is shown as V1.2.0.
            mViewBind.tvVersion.text = "V$versionName"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.let { act ->
            mViewBind.viewPrivacy.setOnClickListener {
                // The target page at this route reads the extras thr_url and thr_name. Both key
                // names must match what that page expects.
                ARouter.getInstance().build("/client/setting/privacy")
                    .withString("thr_url", "https://privacy-policy.example")
                    .withString("thr_name", act.getString(R.string.privacy_policy)).navigation()
            }
        }
    }
}
