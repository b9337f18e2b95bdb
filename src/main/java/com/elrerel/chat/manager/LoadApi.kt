/*
 * Requests the customer-service message, decrypts and parses the body, and resumes the caller's
 * continuation with a BaseResult. Non-successful responses are raised as AipCodeException inside
 * the try, so the catch block is the one place that maps exceptions to error results. Callers
 * therefore receive a result object rather than an exception for any Exception subtype. An
 * optional loading indicator is dismissed on the main scope once the call returns or fails.
 */
package com.elrerel.chat.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.network.clientApi
import com.elrerel.utils.tools.ToastTool
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import retrofit2.Response

internal suspend fun loadApi(showLoading: Boolean, continuation: CancellableContinuation<BaseResult<*>>) {
    // Kept nullable so the later dismissal steps run only when a loader was actually shown.
    val loading = if (showLoading) ToastTool.showLoading() else null
    try {
        val response: Response<String> = clientApi.getCustomerServiceMessage()
        loading?.let {
            // Dismissal is launched on MainScope, which uses the main dispatcher, because this
            // suspend function may be running on another thread.
            MainScope().launch {
                it.cancel()
            }
        }
        if (response.isSuccessful) {
            val result = response.body()
            // The body arrives encrypted and is decoded before it is logged and parsed.
            val bodyResultStr: String = DESUtils.decode(result)
            Log.d("test_api", "${response.raw()}" + "body:$bodyResultStr ")
            // Builds the type BaseResult<Object>, so Gson parses the data field into generic
            // structures such as maps, lists, strings and numbers rather than a specific class.
            val type: Type = TypeToken.getParameterized(
                BaseResult::class.java, object : TypeToken<Any>() {}.type
            ).type
            continuation.resume(ApiUtil.GSON.fromJson<BaseResult<*>>(bodyResultStr, type))
        } else {
            // A 500 response may carry a server BaseResult in its error body. Its code, msg and
            // errorCode are reused, falling back to 2001 and a generic message when the body is
            // absent or lacks them.
            if (response.code() == 500) {
                //提取错误体
                val errorBodyResult = response.errorBody()
                val errorBodyResultStr = errorBodyResult?.string()
                var bodyResult: BaseResult<*>? = null
                if (errorBodyResult != null && errorBodyResultStr != null) {
                    Log.d("test_api", "errorBody:$errorBodyResultStr ")
                    bodyResult = ApiUtil.GSON.fromJson(errorBodyResultStr, BaseResult::class.java)
                }
                throw AipCodeException(
                    bodyResult?.code ?: 2001,
                    bodyResult?.msg ?: "Network abnormality, please try again",
                    bodyResult?.errorCode
                )
            } else if (response.code() == 401) {
                // A 401 makes the network manager handle the expired user first, then raises the
                // same generic error as other codes, e.g. "Network abnormality401, please try
                // again".
                NetworkManager.instance.userExpired()
                throw AipCodeException(
                    ApiErrorType.SERVER_ERROR.type, "Network abnormality" + response.code() + ", please try again", null
                )
            } else {
                throw AipCodeException(
                    ApiErrorType.SERVER_ERROR.type, "Network abnormality" + response.code() + ", please try again", null
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Failure paths dismiss the loader as well.
        loading?.let {
            MainScope().launch {
                it.cancel()
            }
        }
        // AipCodeException keeps its own code, message and errorCode. A timeout becomes TIME_OUT
        // and an unknown host becomes NET_ERROR with fixed text. Anything else, including a Gson
        // parse failure, becomes UNKNOWN_ERROR; the timeout and fallback cases use the exception's
        // simple class name as msg, e.g. "SocketTimeoutException".
        if (e is AipCodeException) {
            continuation.resume(BaseResult<Any>(data = null, code = e.code, msg = e.msg, errorCode = e.errorCode))
        } else if (e is SocketTimeoutException) {
            continuation.resume(
                BaseResult<Any>(
                    data = null, code = ApiErrorType.TIME_OUT.type, msg = e.javaClass.kotlin.simpleName.toString(), errorCode = null
                )
            )
        } else if (e is UnknownHostException) {
            continuation.resume(
                BaseResult<Any>(
                    data = null, code = ApiErrorType.NET_ERROR.type, msg = "Network abnormality, please check the network", errorCode = null
                )
            )
        } else {
            continuation.resume(
                BaseResult<Any>(
                    data = null, code = ApiErrorType.UNKNOWN_ERROR.type, msg = e.javaClass.kotlin.simpleName.toString(), errorCode = null
                )
            )
        }
    }
}
