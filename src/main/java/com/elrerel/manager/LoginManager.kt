/*
 * Logs the user in by device ID on an IO coroutine, saves the returned login info in UserMgr, then
 * opens a main page chosen by user type. goMainPage sends regular users to the client main page
 * and then closes leftover login screens. Other users are routed by their verification status. One
 * shared instance comes from getInstance, and it also builds and caches a Google sign-in client
 * whose intent googleIntent returns.
 */
package com.elrerel.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.bean.LoginInfo
import com.elrerel.bean.UserType
import com.elrerel.bean.VerifyStatus
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.loadApi
import com.elrerel.router.navPage
import com.elrerel.storage.firstTimeInstall
import com.elrerel.storage.getLocalData
import com.elrerel.ui.login.LoginActivity
import com.elrerel.ui.login.phone.LoginPhoneActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginManager {
    fun loginByDevice(
        success: (() -> Unit)? = null,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Sends the Android ID as device_id. On success the login info is stored before
            // goMainPage runs, because goMainPage reads userType from UserMgr.
            loadApi<LoginInfo>(showLoading = true) { clientApi.loginByDevice(mutableMapOf("device_id" to DeviceUtils.getAndroidID())) }.apply {
                //登录成功直接跳转到首页
                if (isSuccess(true)) {
                    UserMgr.getInstance().updateLoginInfo(data)
                    goMainPage()
                    // The first-install flag is true only when isNew is true. Null data counts as
                    // an old user.
                    getLocalData().firstTimeInstall(data?.isNew == true)
                    success?.invoke()
                    EventStatsTools.logEvent(
                        "login_suc",
                        params = mutableMapOf(
                            "login_type" to "guist",
                            "user_type" to if (data?.isNew == true) "new" else "old",
                        )
                    )
                } else {
                    // On failure only the event is logged, and the success callback is never
                    // called.
                    EventStatsTools.logEvent(
                        "login_fail",
                        params = mutableMapOf(
                            "login_type" to "guist"
                        )
                    )
                }
            }
        }
    }

    fun goMainPage() {
        if (UserMgr.getInstance().userType == UserType.USER) {
            navPage("/client/Main")
            // Waits 500 ms on the main scope after navigating, then finishes any LoginActivity or
            // LoginPhoneActivity still listed. Ones already finishing or destroyed are skipped.
            MainScope().launch {
                delay(500)
                val actList: MutableList<Activity> = ActivityUtils.getActivityList()
                val list = mutableListOf<Activity>()
                for (activity in actList) {
                    // Matches by exact class name, so subclasses of these screens stay open.
                    if (activity.javaClass.name == LoginActivity::class.java.name || activity.javaClass.name == LoginPhoneActivity::class.java.name) list.add(activity)
                }
                list.forEach {
                    if (it.isFinishing || it.isDestroyed) return@forEach
                    it.finish()
                }
            }
        } else {
            // The error argument is ignored, and the page is picked from the parsed status. For
            // example, PENDING leads to /anchor/verify/state. CLEAR_TASK drops the existing task,
            // so back does not return to the login screens.
            UserMgr.getInstance().getAnchorInfo { data, err ->
                val path = when (VerifyStatus.prase(data?.status)) {
                    VerifyStatus.UN_VERIFY -> "/anchor/verify" //未认证
                    VerifyStatus.PASSED -> "/anchor/Main"     //认证通过
                    VerifyStatus.PENDING, VerifyStatus.BANDED, VerifyStatus.REJECTED, VerifyStatus.AUDIO_CALL_NOT_ANSWERED -> "/anchor/verify/state"  //审核中或未通过
                }
                ARouter.getInstance().build(path)
                    .withParcelable("info", data)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): LoginManager {
            return SingletonHolder.instance
        }
    }

    private object SingletonHolder {
        val instance = LoginManager()
    }


    var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Builds the client only once. Later calls keep the first client, whatever context they pass.
     */
    private fun signInClient(context: Context) {
        if (mGoogleSignInClient == null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build()
            // Build a GoogleSignInClient with the options specified by gso.
            mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
        }
    }

    fun googleIntent(context: Context): Intent {
        if (mGoogleSignInClient == null) {
            signInClient(context)
        }
        // The non-null assertion relies on signInClient having just set the field when it was
        // null.
        return mGoogleSignInClient!!.signInIntent
    }
}
