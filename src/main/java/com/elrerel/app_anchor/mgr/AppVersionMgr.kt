/*
 * Asks the server for the latest app version on an IO thread and, when it reports a higher version
 * code than the installed one, shows an update popup on the main thread. The request runs in a
 * coroutine bridged by suspendCancellableCoroutine, which turns every outcome into a BaseResult so
 * the caller receives a value instead of an exception. The version comparison runs only after that
 * value arrives. The shared instance is reached through the companion's instance property.
 */
package com.elrerel.app_anchor.mgr

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.app_anchor.model.bean.AppVersion
import com.elrerel.app_anchor.page.pop.AppVersionUpdatePop
import com.elrerel.arch.tool.AppInfoTools
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class AppVersionMgr {


    fun checkAppVersion() {
        // The caller returns at once; the only visible result is the popup.
        CoroutineScope(Dispatchers.IO).launch {
            val resultVersion = coroutineScope {
                val showLoading = false
                // Every path resumes the continuation once: success resumes and returns, and every
                // other path throws into the catch, which resumes with an error result.
                suspendCancellableCoroutine<BaseResult<AppVersion>> { continuation ->
                    launch {
                        var mEasyWindow: EasyWindow<*>? = null
                        try {
                            if (showLoading)
                                mEasyWindow = ToastTool.showLoading()
                            val response = clientApi.getVersion()

                            // If a loading window was shown, cancel() is scheduled on MainScope so
                            // it runs on the main thread rather than this IO thread.
                            mEasyWindow?.run {
                                MainScope().launch {
                                    if (true) {
                                        cancel()
                                    }
                                }
                            }
                            response.isSuccessful.run {
                                if (this) {

                                    // The body is read as a String and passed through
                                    // DESUtils.decode before parsing; a null body fails the cast
                                    // and ends in the catch's else branch as UNKNOWN_ERROR.
                                    val resultFromBody = response.body() as String
                                    val jsonObject = DESUtils.decode(resultFromBody)
                                    Log.d(
                                        "test_api",
                                        response.raw().toString() + "body:" + jsonObject + " "
                                    )
                                    // Builds the runtime type BaseResult<AppVersion> so Gson fills
                                    // data as AppVersion rather than a generic map.
                                    val result = TypeToken.getParameterized(
                                        BaseResult::class.java, object : TypeToken<AppVersion>() {}.type
                                    ).type
                                    val gResult: BaseResult<AppVersion> =
                                        ApiUtil.GSON.fromJson(jsonObject, result)

                                    continuation.resume(gResult)
                                    // Stops here so the success path never reaches the throws
                                    // below.
                                    return@launch
                                }
                            }
                            // A 500 reply's error body is parsed as a plain BaseResult to reuse
                            // its code, msg and errorCode, falling back to 2001 and a generic
                            // message when the body is missing.
                            if (response.code() == 500) {
                                var baseResult: BaseResult<*>? = null
                                response.errorBody()?.string()?.apply {
                                    Log.d("test_api", "errorBody:$this ")
                                    baseResult = ApiUtil.GSON.fromJson(this, BaseResult::class.java)
                                }
                                throw AipCodeException(
                                    baseResult?.code ?: 2001,
                                    baseResult?.msg ?: "Network abnormality, please try again",
                                    baseResult?.errorCode
                                )
                            } else if (response.code() == 401) {
                                // Notifies NetworkManager of an expired user, then falls through
                                // to the generic throw below.
                                NetworkManager.instance.userExpired()
                            }
                            // Any other failure code lands here; a 404 gives the message "Network
                            // abnormality404, please try again".
                            throw AipCodeException(
                                ApiErrorType.SERVER_ERROR.type,
                                "Network abnormality" + response.code() + ", please try again",
                                null
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mEasyWindow?.run {
                                MainScope().launch {
                                    if (true) {
                                        cancel()
                                    }
                                }
                            }

                            // AipCodeException keeps its own code and message, timeouts map to
                            // TIME_OUT, unknown hosts to NET_ERROR, and anything else to
                            // UNKNOWN_ERROR with the exception's class name as message; data is
                            // always null.
                            when (e) {
                                is AipCodeException -> {
                                    continuation.resume(
                                        BaseResult(
                                            null,
                                            e.code,
                                            e.msg,
                                            e.errorCode
                                        )
                                    )
                                }

                                is SocketTimeoutException -> {
                                    continuation.resume(
                                        BaseResult(
                                            null,
                                            ApiErrorType.TIME_OUT.type,
                                            e::class.simpleName.toString(),
                                            null
                                        )
                                    )
                                }

                                is UnknownHostException -> {
                                    continuation.resume(
                                        BaseResult(
                                            null,
                                            ApiErrorType.NET_ERROR.type,
                                            "Network abnormality, please check the network",
                                            null
                                        )
                                    )
                                }

                                else -> {
                                    continuation.resume(
                                        BaseResult(
                                            null,
                                            ApiErrorType.UNKNOWN_ERROR.type,
                                            e::class.simpleName.toString(),
                                            null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }


            // Error results end the check with no further action.
            if (resultVersion.isSuccess()) {
                resultVersion.data?.let {
                    // Example: a server appVersion of 42 against an installed code of 41 shows the
                    // popup with 42, while an equal or lower code does nothing.
                    val newVersionCode = it.appVersion
                    val currentAppVersionCode = AppInfoTools.appVersionCode()
                    // Only prompt when the server offers a newer version code
                    if (newVersionCode > currentAppVersionCode) {
                        // The popup is shown through MainScope because this block still runs on
                        // the IO dispatcher.
                        MainScope().launch {
                            AppVersionUpdatePop.show(newVersionCode)
                        }
                    }
                }
            }

        }

    }

    companion object {
        /**
         * Delegates to SingleTon, so every read returns the same AppVersionMgr.
         */
        val instance get() = SingleTon.INSTANCE
    }
}
