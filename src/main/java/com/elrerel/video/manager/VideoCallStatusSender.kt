/*
 * Reports a video call status change to the server and tells the caller when it fails. send calls
 * loadApi, which performs the request and decodes the reply into a BaseResult. loadApi turns every
 * HTTP error or thrown exception into a failed BaseResult instead of letting it escape. On failure
 * send logs a stats event, waits, then passes a message to the optional callback on the main
 * thread.
 */
package com.elrerel.video.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import com.elrerel.video.constants.VideoCallPushType
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoCallStatusSender(
    private val status: VideoCallPushType,
    private val videoCallId: Long,
    private val params: Map<String, Any>,
    private val failCallBack: ((String) -> Unit)? = null
) {
    /**
     * Returns quietly on success; failures never throw out of this method and only reach the stats
     * log and failCallBack.
     */
    suspend fun send() {
        loadApi(false, params).also {
            if (it.isSuccess()) {
                return
            }
            // The message is the code and text joined by an arrow, so code 2001 with "Network
            // abnormality" gives "2001->Network abnormality".
            mutableMapOf<String, String>().apply {
                put("action", status.value)
                put("video_call_id", videoCallId.toString())
                put("msg", "${it.code}->${it.msg}")
            }.also {
                EventStatsTools.logEvent("vd_operation_fail", it)
            }
            // The callback fires no sooner than 1.5 seconds after the failed response.
            delay(1500)
            MainScope().launch {
                // Passes the server message, or the numeric code as text when msg is null.
                failCallBack?.invoke(it.msg ?: it.code.toString())
            }
        }
    }

    /**
     * Dismisses the window on the main thread; a null window means no loading indicator was shown.
     */
    private fun cancelWindow(window: EasyWindow<*>?) {
        if (window == null) return
        MainScope().launch {
            window.cancel()
        }
    }

    // Sends the status, decrypts the response body and maps every failure to a BaseResult.
    private suspend fun loadApi(showLoading: Boolean, params: Map<String, Any>): BaseResult<Any> {
        var window: EasyWindow<*>? = null
        // send always passes false, so in the shown flow window stays null.
        if (showLoading) {
            window = ToastTool.showLoading()
        }
        try {
            clientApi.videoCallsOperation(params).let {
                // Dismisses the loading window as soon as any response arrives, before its status
                // code is checked.
                cancelWindow(window)
                if (it.isSuccessful) {
                    val body = it.body()
                    val decode = DESUtils.decode(body)
                    Log.d("test_api", "${it.raw()}body:$decode ")
                    val type: Type = TypeToken.getParameterized(
                        BaseResult::class.java, Any::class.java
                    ).type
                    // A parse error thrown here is caught below and becomes an UNKNOWN_ERROR
                    // result.
                    return ApiUtil.GSON.fromJson<BaseResult<Any>>(decode, type)
                } else if (it.code() == 500) {
                    // A 500 response may carry a JSON error body, whose code, msg and errorCode
                    // replace the defaults of 2001 and the generic message.
                    val errorBody = it.errorBody()?.string()
                    var reuslt: BaseResult<*>? = null
                    if (errorBody != null) {
                        Log.d("test_api", "errorBody:$errorBody ")
                        reuslt = ApiUtil.GSON
                            .fromJson(errorBody, BaseResult::class.java)
                    }
                    throw AipCodeException(
                        reuslt?.code ?: 2001,
                        reuslt?.msg ?: "Network abnormality, please try again",
                        reuslt?.errorCode
                    )
                } else if (it.code() == 401) {
                    // A 401 marks the user as expired, then reports the same generic server error
                    // as other status codes.
                    NetworkManager.getInstance().userExpired()
                    throw AipCodeException(
                        ApiErrorType.SERVER_ERROR.type,
                        "Network abnormality${it.code()}, please try again",
                        null
                    )
                } else {
                    throw AipCodeException(
                        ApiErrorType.SERVER_ERROR.type,
                        "Network abnormality${it.code()}, please try again",
                        null
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The AipCodeException thrown above is caught here too, so every failure path ends as
            // a returned BaseResult with null data.
            cancelWindow(window)
            return when (e) {
                is AipCodeException -> {
                    BaseResult<Any>(
                        null,
                        e.code,
                        e.msg,
                        e.errorCode
                    )
                }

                is SocketTimeoutException -> {
                    // The message is the exception class name, for example
                    // "SocketTimeoutException".
                    BaseResult<Any>(
                        null,
                        ApiErrorType.TIME_OUT.type,
                        e::class.simpleName.toString(),
                        null
                    )
                }

                is UnknownHostException -> {
                    BaseResult<Any>(
                        null,
                        ApiErrorType.NET_ERROR.type,
                        "Network abnormality, please check the network",
                        null
                    )

                }

                else -> {
                    BaseResult<Any>(
                        null,
                        ApiErrorType.UNKNOWN_ERROR.type,
                        e::class.simpleName.toString(),
                        null
                    )
                }
            }
        }
    }
}
