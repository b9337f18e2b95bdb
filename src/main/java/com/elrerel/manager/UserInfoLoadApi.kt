/*
 * Fetches user info through clientApi, optionally under a loading window, and hands the result to
 * a continuation the caller supplies. A successful body is DES-decoded and parsed by Gson into
 * BaseResult<UserInfo?>. HTTP failures are thrown as AipCodeException inside the try, so one catch
 * handles them. That catch turns every exception into a BaseResult with null data and an error
 * code, so the continuation is only resumed with Result.success. The loading window is dismissed
 * on the main dispatcher on both paths.
 */
package com.elrerel.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.elrerel.bean.UserInfo
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal suspend fun loadUserInfo(
    showLoading: Boolean,
    continuation: CancellableContinuation<BaseResult<UserInfo?>>,
) {
    // The window is null when showLoading is false, so every window?.run block below does nothing.
    val window = if (showLoading) ToastTool.showLoading() else null
    try {
        val response = clientApi.userInfo()
        // Dismissal is posted through MainScope so the window is touched on the main dispatcher;
        // it runs as soon as the call returns, before the status is checked.
        window?.run {
            MainScope().launch {
                userInfoWindowCancel()
            }
        }
        if (response.isSuccessful) {
            // The raw body is DES-decoded before parsing; a decode or parse failure falls into the
            // catch and yields UNKNOWN_ERROR.
            val body = DESUtils.decode(response.body())
            Log.d("test_api", "${response.raw()}" + "body:$body ")
            // Builds BaseResult<UserInfo> as a parameterized type, since BaseResult::class.java
            // alone carries no generic argument and Gson would not know to build data as UserInfo.
            val type =
                TypeToken.getParameterized(BaseResult::class.java, UserInfoTypeToken().type).type
            continuation.resumeWith(
                Result.success(
                    ApiUtil.gson.fromJson<BaseResult<UserInfo?>>(
                        body, type
                    ),
                )
            )
        } else {
            // For status 500 the error body is parsed as a raw BaseResult; if it is absent or
            // lacks fields, the code falls back to 2001 with a generic message.
            if (response.code() == 500) {
                val baseResult = response.errorBody()?.string()?.let {
                    Log.d("test_api", "errorBody:$it ")
                    ApiUtil.gson.fromJson(it, BaseResult::class.java)
                }
                throw AipCodeException(
                    baseResult?.code ?: 2001,
                    baseResult?.msg ?: "Network abnormality, please try again",
                    baseResult?.errorCode
                )
            }
            // A 401 tells NetworkManager the user expired, then falls through to the SERVER_ERROR
            // throw below like every other non-500 status, e.g. 404 gives "Network abnormality404,
            // please try again".
            if (response.code() == 401) {
                NetworkManager.instance.userExpired()
            }
            throw AipCodeException(
                ApiErrorType.SERVER_ERROR.type,
                "Network abnormality${response.code()}, please try again",
                null
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Dismisses the loading window on the main dispatcher for every failure, including
        // failures thrown before the first dismissal ran.
        window?.run {
            MainScope().launch {
                userInfoWindowCancelOnError()
            }
        }
        // AipCodeException keeps its own code, msg and errorCode; timeouts and unresolved hosts
        // get fixed ApiErrorType codes; anything else reports the exception's class name.
        when (e) {
            is AipCodeException -> {
                continuation.resumeWith(
                    Result.success(
                        BaseResult(
                            data = null,
                            code = e.code,
                            msg = e.msg,
                            errorCode = e.errorCode,
                        )
                    )
                )
            }
            is SocketTimeoutException -> {
                // msg carries only the exception class name, e.g. "SocketTimeoutException".
                continuation.resumeWith(
                    Result.success(
                        BaseResult(
                            data = null,
                            code = ApiErrorType.TIME_OUT.type,
                            msg = "${e::class.simpleName}",
                            errorCode = null
                        )
                    )
                )
            }
            is UnknownHostException -> {
                continuation.resumeWith(
                    Result.success(
                        BaseResult(
                            data = null,
                            code = ApiErrorType.NET_ERROR.type,
                            msg = "Network abnormality, please check the network",
                            errorCode = null
                        )
                    )
                )
            }
            else -> {
                continuation.resumeWith(
                    Result.success(
                        BaseResult(
                            data = null,
                            code = ApiErrorType.UNKNOWN_ERROR.type,
                            msg = "${e::class.simpleName}",
                            errorCode = null
                        )
                    )
                )
            }
        }
    }
}
