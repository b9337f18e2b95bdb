/*
 * A non-cancelable, full-width update dialog. On creation it sends an offline status request
 * through LoadApiCoroutine, sends a socket status report and logs a show event. The update button
 * derives a suffix from the channel string and passes it, with this dialog, to ChannelSuffixLoader
 * on an IO coroutine. When downApkUrl is called, it downloads the APK silently and drives the
 * progress views; the install button then re-runs the same builder. The companion's static dialog
 * reference is set in onCreate and cleared on dismiss, so show() does nothing while one is
 * visible.
 */
package com.elrerel.app_anchor.page.pop

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import com.allenliu.versionchecklib.callback.APKDownloadListener
import com.allenliu.versionchecklib.utils.AppUtils
import com.allenliu.versionchecklib.utils.FileHelper
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.blankj.utilcode.util.ActivityUtils
import com.elrerel.app_anchor.databinding.PopAppVersionBinding
import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.arch.manager.AppSocketMgr
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.extend.app.mainCtx
import com.elrerel.network.bean.BaseResult
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 主播版本升级
 */
class AppVersionUpdatePop(val context: Activity, val version: Int) :
    AppCompatDialog(context) {

    /**
     * Inflated on first access; onCreate sets its root as the content, so later view updates
     * change the visible layout.
     */
    private val mViewBinding: PopAppVersionBinding by lazy {
        PopAppVersionBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until downApkUrl runs, so the install button does nothing before then.
     */
    private var downloadBuilder: DownloadBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero decor padding, MATCH_PARENT width and a transparent background let the layout span
        // the screen width.
        this.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside touches cannot close the dialog.
        setCancelable(false)
        setContentView(mViewBinding.root)
        // Set here, not in the constructor, so show() only counts a dialog that has really been
        // created.
        dialog = this
        setOnDismissListener {
            dialog = null
        }

        //status上报
        CoroutineScope(Dispatchers.IO).launch {
            // LoadApiCoroutine resumes this continuation with a BaseResult for every Exception
            // path, so the outer coroutine finishes; the result is not used.
            suspendCancellableCoroutine<BaseResult<AnchorVerifyInfo>> { continuation ->
                CoroutineScope(Dispatchers.IO).launch {
                    // false means no loading window is shown for this background request.
                    LoadApiCoroutine(false, continuation).load()
                }
            }
        }
        // The socket report is sent only when a reason object comes back non-null.
        val statusReason = AppDataMgr.instance.getStatusReason("app_update", false)
        statusReason?.let {
            AppSocketMgr.getInstance().sendParams(it)
        }
        // The observer is attached only when the host is an AppCompatActivity.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(PopLifecycleObserver())
        }
        EventStatsTools.logEvent("pop_up_show")
        mViewBinding.btnUpdate.setOnClickListener {
            EventStatsTools.logEvent("pop_up_click")

            // A null channel becomes an empty string, which leaves the suffix at "0".
            val packageInfo: String =
                ChannelReaderUtil.getChannel(mainCtx) ?: ""
            var suffix = "0"
            // Only the last colon-separated part is kept: "abc:12" gives "12", "a:b:c" gives "c",
            // and "abc" keeps "0".
            if (packageInfo.isNotEmpty()) {
                val list = packageInfo.split(":")
                if (list.size > 1) {
                    suffix = list.last()
                }
            }
            CoroutineScope(Dispatchers.IO).launch { ChannelSuffixLoader(suffix, this@AppVersionUpdatePop) }
        }
        mViewBinding.btnInstall.setOnClickListener {
            downloadBuilder?.executeMission(mainCtx)
        }
    }

    /**
     * @param url apk下载
     */
    fun downApkUrl(url: String, version: Int) {
        // The path is built as the cache dir plus the version plus ".apk" (version 12 gives
        // ".../12.apk"). It is used only for the existence check below.
        val apkPath =
            FileHelper.getDownloadApkCachePath(context) + version.toString() + ".apk"
        val uiData =
            UIData.create().setDownloadUrl(url)
        downloadBuilder =
            AllenVersionChecker.getInstance().downloadOnly(uiData)
        //静默模式
        downloadBuilder?.setShowNotification(false)
        downloadBuilder?.setApkName(version.toString())
        // Shows the progress area in place of the tip.
        mViewBinding.viewProgress.visibility = View.VISIBLE
        mViewBinding.viewTip.visibility = View.GONE
        downloadBuilder?.setApkDownloadListener(object : APKDownloadListener {
            override fun onDownloading(progress: Int) {
                // Progress from 0 to 100 is scaled to 0 to 1, so 45 becomes 0.45f.
                mViewBinding.progress.updateProgress(progress / 100.toFloat())
                mViewBinding.tvProgress.text = "$progress%"
                mViewBinding.btnInstall.isEnabled = false
            }

            override fun onDownloadSuccess(file: File) {
                mViewBinding.btnInstall.isEnabled = true
                mViewBinding.progress.updateProgress(1f)
                mViewBinding.tvProgress.text = "100%"
            }

            // On failure the progress area is hidden and the tip is shown again.
            override fun onDownloadFail() {
                mViewBinding.viewProgress.visibility = View.GONE
                mViewBinding.viewTip.visibility = View.VISIBLE
            }
        })
        // A cached file shows the finished state at once, but the download below still runs.
        if (AppUtils.checkAPKIsExists(context, apkPath)) {
            mViewBinding.btnInstall.isEnabled = true
            mViewBinding.progress.updateProgress(1f)
            mViewBinding.tvProgress.text = "100%"
        }
        downloadBuilder?.setShowDownloadingDialog(false)
        downloadBuilder?.setDirectDownload(true)
        downloadBuilder?.executeMission(mainCtx)
    }

    companion object {
        var dialog: Dialog? = null
        fun show(version: Int) {
            // Stops a second dialog from opening while one is showing.
            if (dialog?.isShowing == true) return
            // Nothing is shown when there is no top activity.
            ActivityUtils.getTopActivity()?.let {
                AppVersionUpdatePop(it, version).show()
            }
        }
    }

}
