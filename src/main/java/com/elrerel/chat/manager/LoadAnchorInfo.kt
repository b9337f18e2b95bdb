package com.elrerel.chat.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.elrerel.bean.AnchorInfo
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

/**
 * Asynchronously loads anchor information and wraps the response into a BaseResult.
 *
 * @param showLoading Whether to show a loading UI/indicator during the request.
 * @param continuation Coroutine continuation to resume with the result.
 * @param userId The anchor/user ID used to fetch information from the API.
 */
suspend fun loadAnchorInfo(
    showLoading: Boolean,
    continuation: CancellableContinuation<BaseResult<AnchorInfo>>,
    userId: Int
) {
    val loadingWindow = showLoading.takeIf { it }?.let { ToastTool.showLoading() }

    try {
        val httpResult = clientApi.getAnchorInfoBy(userId.toString())

        // Dismiss loading UI on the main thread if it was shown
        loadingWindow?.let { loadingWindow ->
            MainScope().launch {
                loadingWindow.cancelWindow()
            }
        }

        when {
            httpResult.isSuccessful -> {
                // Decrypt and parse the successful response body
                val decodeBody = DESUtils.decode(httpResult.body() as String)
                Log.d("test_api", "${httpResult.raw()}body:$decodeBody ")

                val type = TypeToken.getParameterized(
                    BaseResult::class.java,
                    object : TypeToken<AnchorInfo>() {}.type
                ).type
                val bean: BaseResult<AnchorInfo> = ApiUtil.gson.fromJson(
                    decodeBody,
                    type
                )

                continuation.resumeWith(Result.success(bean))
            }

            // Handle custom server error payload (HTTP 500)
            httpResult.code() == 500 -> {
                val bean = httpResult.errorBody()?.string()?.let { errorBodyStr ->
                    Log.d("test_api", "errorBody:${errorBodyStr} ")
                    ApiUtil.gson.fromJson(errorBodyStr, BaseResult::class.java)
                }

                throw AipCodeException(
                    code = bean?.code ?: 2001,
                    msg = bean?.msg ?: "Network abnormality, please try again",
                    errorCode = bean?.errorCode
                )
            }

            // Handle unauthorized/expired session
            httpResult.code() == 401 -> {
                NetworkManager.getInstance().userExpired()
                throw AipCodeException(
                    code = ApiErrorType.SERVER_ERROR.type,
                    msg = "Network abnormality${httpResult.code()}, please try again",
                    errorCode = null
                )
            }

            // Generic server error fallback
            else -> throw AipCodeException(
                code = ApiErrorType.SERVER_ERROR.type,
                msg = "Network abnormality${httpResult.code()}, please try again",
                errorCode = null
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()

        // Dismiss loading UI on the main thread if it was shown
        loadingWindow?.let { loadingWindow ->
            MainScope().launch {
                loadingWindow.cancelWindow()
            }
        }

        // Map known exceptions to a friendly BaseResult error payload
        val result = when (e) {
            is AipCodeException -> BaseResult<AnchorInfo>(
                data = null,
                code = e.code,
                msg = e.msg,
                errorCode = e.errorCode
            )

            is SocketTimeoutException -> {
                BaseResult<AnchorInfo>(
                    data = null,
                    code = ApiErrorType.TIME_OUT.type,
                    msg = e::class.simpleName.toString(),
                    errorCode = null
                )
            }

            is UnknownHostException -> {
                BaseResult<AnchorInfo>(
                    data = null,
                    code = ApiErrorType.NET_ERROR.type,
                    msg = "Network abnormality, please check the network",
                    errorCode = null
                )
            }

            else -> {
                BaseResult<AnchorInfo>(
                    data = null,
                    code = ApiErrorType.UNKNOWN_ERROR.type,
                    msg = e::class.simpleName.toString(),
                    errorCode = null
                )
            }
        }

        continuation.resumeWith(Result.success(result))
    }
}
