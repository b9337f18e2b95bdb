/*
 * Logs a user in with a phone number and verification code, then applies the outcome. A child
 * coroutine shows a loading window and calls clientApi.loginByPhone. It turns either the HTTP
 * response or a caught exception into a BaseResult, which resumes the suspended continuation. A
 * result that passes isSuccess(true) saves the login info, opens the main page, records the
 * first-install flag, calls success and logs login_suc. Any other result only logs login_fail.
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

/**
 * Suspends until the request settles; success runs only after the login info is stored and the
 * main page opened, and never on failure.
 */
internal suspend fun loginByCodeRoutine(
    phone: String,
    code: String,
    mgr: UserMgr,
    success: () -> Unit
) {
    val map = mutableMapOf<String, String>(
        "phone" to phone,
        "code" to code
    )

    // coroutineScope provides the scope for launch, and the suspended continuation waits until a
    // branch calls cont.resume: the try block resumes with the parsed body or throws, and the
    // catch block resumes with an error result.
    val result = coroutineScope {
        suspendCancellableCoroutine<BaseResult<LoginInfo?>> { cont ->
            launch {
                // showLoading may return null, so every cancel below is guarded.
                val window = ToastTool.showLoading()
                try {
                    val response = clientApi.loginByPhone(map)
                    if (window != null) {
                        // Posting to MainScope closes the window on the main thread, whatever
                        // dispatcher runs this coroutine.
                        MainScope().launch {
                            window.cancel()
                        }
                    }

                    if (response.isSuccessful) {
                        // The success body goes through DESUtils.decode before it is parsed as
                        // JSON.
                        val json = DESUtils.decode(response.body())
                        // The decoded login body carries session data, so only the response line is logged
                        Log.d("test_api", response.raw().toString() + " ")
                        // Building BaseResult<LoginInfo> at runtime lets Gson fill data with a
                        // LoginInfo; the raw BaseResult class would lose the type argument.
                        val type: Type = TypeToken.getParameterized(
                            BaseResult::class.java,
                            object : TypeToken<LoginInfo>() {}.type
                        ).type
                        val result = ApiUtil.gson.fromJson<BaseResult<LoginInfo?>>(json, type)
                        cont.resume(result)
                    } else {
                        // Only a 500 has its error body parsed for the server's code, msg and
                        // errorCode; other failing codes get a fixed message.
                        if (response.code() == 500) {
                            val errorBody = response.errorBody()
                            // string() consumes the body, so it is read once and reused for the
                            // log and for parsing.
                            val bodyString = errorBody?.string()
                            var result: BaseResult<*>? = null

                            if (errorBody != null && bodyString != null) {
                                Log.d("test_api", "errorBody:" + bodyString.toString() + " ")
                                result = ApiUtil.gson.fromJson(
                                    bodyString,
                                    BaseResult::class.java
                                )
                            }

                            // When no body was parsed, code 2001 and a generic message are used;
                            // the catch block turns this exception into the returned result.
                            throw AipCodeException(
                                code = result?.code ?: 2001,
                                msg = result?.msg
                                    ?: "Network abnormality, please try again",
                                errorCode = result?.errorCode
                            )
                        } else if (response.code() == 401) {
                            // A 401 first marks the user as expired, then fails like other codes,
                            // e.g. msg "Network abnormality401, please try again".
                            NetworkManager.getInstance().userExpired()
                            throw AipCodeException(
                                code = ApiErrorType.SERVER_ERROR.type,
                                msg = "Network abnormality" + response.code().toString() + ", please try again",
                                errorCode = null
                            )
                        } else {
                            throw AipCodeException(
                                code = ApiErrorType.SERVER_ERROR.type,
                                msg = "Network abnormality" + response.code().toString() + ", please try again",
                                errorCode = null
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An exception from loginByPhone skips the cancel above, so the window is also
                    // closed here.
                    if (window != null) {
                        MainScope().launch {
                            window.cancel()
                        }
                    }

                    // A timeout maps to TIME_OUT and an unknown host to NET_ERROR. Anything else,
                    // such as a Gson parse error, maps to UNKNOWN_ERROR with the exception's class
                    // name as msg.
                    when (e) {
                        is AipCodeException -> {
                            cont.resume(
                                BaseResult(
                                    data = null,
                                    code = e.code,
                                    msg = e.msg,
                                    errorCode = e.errorCode
                                )
                            )
                        }

                        is SocketTimeoutException -> {
                            cont.resume(
                                BaseResult(
                                    data = null,
                                    code = ApiErrorType.TIME_OUT.type,
                                    msg = e::class.simpleName.toString(),
                                    errorCode = null
                                )
                            )
                        }

                        is UnknownHostException -> {
                            cont.resume(
                                BaseResult(
                                    data = null,
                                    code = ApiErrorType.NET_ERROR.type,
                                    msg = "Network abnormality, please check the network",
                                    errorCode = null
                                )
                            )
                        }

                        else -> {
                            cont.resume(
                                BaseResult(
                                    data = null,
                                    code = ApiErrorType.UNKNOWN_ERROR.type,
                                    msg = e::class.simpleName.toString(),
                                    errorCode = null
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // Login info is saved before navigation, and success is called only after the first-install
    // flag is written.
    if (result.isSuccess(true)) {
        mgr.updateLoginInfo(result.data)
        LoginManager.getInstance().goMainPage()
        // A null data counts as an old user, since isNew is true only when data exists and its
        // isNew is true.
        val isNew = result.data?.isNew == true
        localData.firstTimeInstall(isNew)
        success()
        EventStatsTools.logEvent(
            "login_suc",
            mutableMapOf("login_type" to "phone", "user_type" to if (isNew) "new" else "old")
        )
    } else {
        // Failure records only the event; no message is shown here.
        EventStatsTools.logEvent(
            "login_fail",
            mutableMapOf("login_type" to "phone")
        )
    }
}
