/*
 * Signs a user in with a Google ID token: the token is posted to the login endpoint, and the reply
 * is decoded and parsed into a BaseResult of LoginInfo. The request runs in a child coroutine that
 * resumes the suspended caller with a single result, so HTTP errors and exceptions come back as a
 * BaseResult with no data instead of escaping. On success the login data is stored and the app
 * opens its main page, and each outcome is logged as a stats event.
 */
package com.elrerel.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.bean.LoginInfo
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.storage.firstTimeInstall
import com.elrerel.storage.localData
import com.elrerel.utils.tools.ToastTool
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun UserMgr.loginByGp(tokenId: String?, success: (() -> Unit)?) {
    val map = mutableMapOf("id_token" to tokenId.toString())
    val response = coroutineScope {
        // Turns the launched request into a plain return value: each path through the launched
        // block ends in one resume, either with the parsed result or with the error result built
        // in the catch.
        suspendCancellableCoroutine<BaseResult<LoginInfo>> { coroutine ->
            launch {
                // 开启弹窗
                val dialog = if (false) {
                    ToastTool.showLoading()
                } else {
                    null
                }
                try {
                    val response = clientApi.loginByGoogleId(map)
                    // The dialog is cancelled through MainScope so that the UI call runs on the
                    // main dispatcher.
                    dialog?.let { MainScope().launch { it.cancel() } }

                    // 判断请求是否成功
                    if (response.isSuccessful) {
                        val body = DESUtils.decode(response.body())
                        Log.d("test_api", response.raw().toString())
                        // The anonymous TypeToken keeps the generic argument, so Gson builds data
                        // as LoginInfo rather than as a map.
                        val type: Type = object : TypeToken<BaseResult<LoginInfo>>() {}.type
                        val result: BaseResult<LoginInfo> = ApiUtil.GSON.fromJson(body, type)
                        coroutine.resume(result)
                    } else {
                        // 判断错误类型
                        //{"code":2001,"msg":"Network abnormality, please try again"}
                        when (response.code()) {
                            // A 500 may carry a JSON error body, and its code, msg and errorCode
                            // are used when they are present. An empty body falls back to
                            // AipCodeException(2001, "Network abnormality, please try again",
                            // null).
                            500 -> {
                                val errorBody = response.errorBody()
                                val error = errorBody?.string()
                                val errorResult = if (errorBody != null && error != null) {
                                    Log.d("test_api", "errorBody:" + error + " ")
                                    ApiUtil.GSON.fromJson(error, BaseResult::class.java)
                                } else {
                                    null
                                }
                                val finalError = AipCodeException(
                                    (errorResult?.code ?: 2001),
                                    (errorResult?.msg ?: "Network abnormality, please try again"),
                                    (errorResult?.errorCode)
                                )
                                throw finalError
                            }
                            // A 401 first tells NetworkManager that the user has expired, then
                            // fails like any other status.
                            401 -> {
                                NetworkManager.getInstance().userExpired()
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            }
                            else -> {
                                // Other statuses put the code into the message, so a 404 gives
                                // "Network abnormality404, please try again" with the server error
                                // type.
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            }
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dialog?.let {
                        MainScope().launch {
                            it.cancel()
                        }
                    }
                    // Any Exception, including the ones thrown above and any from decoding or
                    // parsing, becomes a BaseResult with null data. Timeouts and unknown hosts get
                    // their own error types.
                    coroutine.resume(
                        when (e) {
                            is AipCodeException -> {
                                BaseResult(null, e.code, e.msg, e.errorCode)
                            }
                            is SocketTimeoutException -> {
                                BaseResult(null, ApiErrorType.TIME_OUT.type, e::class.simpleName.toString(), null)
                            }
                            is UnknownHostException -> {
                                BaseResult(null, ApiErrorType.NET_ERROR.type, "Network abnormality, please check the network", null)
                            }
                            else -> {
                                BaseResult(null, ApiErrorType.UNKNOWN_ERROR.type, e::class.simpleName.toString(), null)
                            }
                        }
                    )
                }
            }
        }
    }

    // Only a successful result changes login state. The isNew flag sets both the first-install
    // record and the event's user_type, and the callback runs before navigation.
    if (response.isSuccess(true)) {
        this.updateLoginInfo(response.data)
		localData.firstTimeInstall(response.data?.isNew == true)
        success?.invoke()
        LoginManager.getInstance().goMainPage()
        EventStatsTools.logEvent("login_suc", mutableMapOf(
            "login_type" to "google",
            "user_type" to if (response.data?.isNew == true) "new" else "old"
        ))
    } else {
        EventStatsTools.logEvent("login_fail", mutableMapOf(
            "login_type" to "google"
        ))
    }
}
