/*
 * Fetches the gift list as a suspend call and hands back a BaseResult whether the request succeeds
 * or not. A child coroutine runs the request while an optional loading dialog is shown. A
 * successful response is DES-decoded and parsed with Gson. HTTP error statuses become
 * AipCodeException, and that and any other caught exception are mapped to a BaseResult with a null
 * payload and an ApiErrorType or server code.
 */
package com.elrerel.video.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.bean.ListResult
import com.elrerel.network.getClientApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import com.elrerel.video.bean.GiftBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The caller suspends until the coroutine launched in the receiver scope resumes cont, and each
 * path resumes it exactly once: the success return or one of the four error branches.
 */
suspend fun CoroutineScope.loadApi(showLoading: Boolean): BaseResult<ListResult<GiftBean>> {
    return suspendCancellableCoroutine { cont ->
        launch {
            val dialog =
                if (showLoading) ToastTool.showLoading() else null
            val result = try {
                // The arguments 1 and 100 are fixed; if this call throws, the dialog is only
                // closed by the cancel further down.
                val body = getClientApi().giftList(1, 100)
                // Any received response, success or error status, closes the dialog here, posted
                // to the main scope because it is UI work.
                if (dialog != null) {
                    MainScope().launch {
                        dialog.cancel()
                    }
                }
                if (body.isSuccessful) {
                    val decodeBody = DESUtils.decode(body.body())
                    Log.d("test_api", "${body.raw()}body:${decodeBody} ")
                    // Generic types are erased, so the BaseResult<ListResult<GiftBean>> type is
                    // built with TypeToken.getParameterized; returning from launch skips the error
                    // handling below.
                    return@launch cont.resumeWith(
                        Result.success(
                            ApiUtil.GSON.fromJson(
                                decodeBody,
                                TypeToken.getParameterized(
                                    BaseResult::class.java,
                                    object :
                                        TypeToken<ListResult<GiftBean>>() {}.type
                                ).type
                            )
                        )
                    )
                } else {
                    // A 500 is read as a BaseResult JSON error body; a missing body or missing
                    // fields fall back to code 2001 and a generic message.
                    if (body.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        val errBody = body.errorBody()?.string()
                        val apiMsg = errBody?.let {
                            Log.d("test_api", "errorBody:${it} ")
                            ApiUtil.GSON.fromJson(
                                it,
                                BaseResult::class.java
                            )
                        }
                        throw AipCodeException(
                            apiMsg?.code
                                ?: 2001,
                            apiMsg?.msg
                                ?: "Network abnormality, please try again",
                            apiMsg?.errorCode
                        )
                    } else if (body.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // A 401 marks the user expired but still falls through to the generic
                        // throw, e.g. message "Network abnormality401, please try again".
                        NetworkManager.instance.userExpired()
                    }
                    throw AipCodeException(
                        ApiErrorType.SERVER_ERROR.type,
                        "Network abnormality" + body.code() + ", please try again",
                        null
                    )
                }
            } catch (t: Exception) {
                // The try block only leaves normally by returning, so result here is the caught
                // exception, including the AipCodeException thrown above.
                t
            }
            // Failures are reported as an error result rather than thrown
            result.printStackTrace()
            // Also covers requests that threw before reaching the first cancel.
            if (dialog != null) {
                MainScope().launch {
                    dialog.cancel()
                }
            }
            // Server errors keep their own code, message and errorCode.
            if (result is AipCodeException) {
                cont.resumeWith(
                    Result.success(
                        BaseResult(
                            null,
                            result.code,
                            result.msg,
                            result.errorCode
                        )
                    )
                )
            } else if (result is SocketTimeoutException) {
                // Timeouts and unrecognised exceptions report the exception's simple class name as
                // the message.
                cont.resumeWith(
                    Result.success(
                        BaseResult(
                            null,
                            ApiErrorType.TIME_OUT.type,
                            result::class.simpleName.toString(),
                            null
                        )
                    )
                )
            } else if (result is UnknownHostException) {
                cont.resumeWith(
                    Result.success(
                        BaseResult(
                            null,
                            ApiErrorType.NET_ERROR.type,
                            "Network abnormality, please check the network",
                            null
                        )
                    )
                )
            } else {
                cont.resumeWith(
                    Result.success(
                        BaseResult(
                            null,
                            ApiErrorType.UNKNOWN_ERROR.type,
                            result::class.simpleName.toString(),
                            null
                        )
                    )
                )
            }
        }
    }
}
