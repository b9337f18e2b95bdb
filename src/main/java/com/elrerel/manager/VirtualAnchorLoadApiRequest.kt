/*
 * Runs the virtual-anchor request, can show a loading window, and hands every outcome to the
 * continuation as a BaseResult instead of throwing. A successful body goes through DESUtils.decode
 * and is then parsed with Gson. HTTP failures are thrown as AipCodeException, caught together with
 * network exceptions, and turned into error codes. The loading window is closed on the main scope
 * on both the success and the failure path.
 */
package com.elrerel.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.bean.AnchorBind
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
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class VirtualAnchorLoadApiRequest(
    private val showLoading: Boolean,
    private val continuation: CancellableContinuation<BaseResult<List<AnchorBind>>>
) {
    suspend fun run() {
        // When showLoading is false this stays null, so both later close blocks are skipped.
        val loadingWindow: EasyWindow<*>? = if (showLoading) {
            ToastTool.showLoading()
        } else null
        try {
            val finalRet = clientApi.virtualAnchorMapper()
            // 关闭loading
            if (loadingWindow != null) {
                // MainScope dispatches on the main thread, so the window is closed there no matter
                // which dispatcher runs this request.
                MainScope().launch {
                    loadingWindow.cancel()
                }
            }
            if (finalRet.isSuccessful) {
                // 请求成功
                val body = finalRet.body()
                // The success body is decoded before any JSON parsing, and the decoded text is
                // what gets logged.
                val decodeBody = DESUtils.decode(body)
                Log.d("test_api", "${finalRet.raw()}body:$decodeBody ")

                // Builds the full generic type BaseResult<List<AnchorBind>> so Gson parses the
                // list elements as AnchorBind; a raw class would give map-typed elements.
                val parameterized =
                    TypeToken.getParameterized(BaseResult::class.java, object : TypeToken<List<AnchorBind>>() {}.type).type

                val baseResult = ApiUtil.GSON.fromJson<BaseResult<List<AnchorBind>>>(decodeBody, parameterized)
                continuation.resume(baseResult)
                return
            } else {
                // On status 500 the error body is read as a raw BaseResult. If the body is missing
                // or parses to null, the result falls back to code 2001 and a generic message.
                if (finalRet.code() == 500) {
                    val errorBody = finalRet.errorBody()
                    val errorStr = errorBody?.string()
                    val errorResult = if (errorStr != null) {
                        Log.d("test_api", "errorBody:$errorStr ")
                        ApiUtil.GSON.fromJson(errorStr, BaseResult::class.java)
                    } else {
                        null
                    }
                    val code = errorResult?.code ?: 2001
                    val msg = errorResult?.msg ?: "Network abnormality, please try again"
                    val errorCode = errorResult?.errorCode
                    // Thrown so that the catch block below turns it into the resumed BaseResult.
                    throw AipCodeException(code, msg, errorCode)
                } else if (finalRet.code() == 401) {
                    // On 401 the expired user is reported before the error, whose message embeds
                    // the status, e.g. "Network abnormality401, please try again".
                    NetworkManager.getInstance().userExpired()
                    throw AipCodeException(
                        ApiErrorType.SERVER_ERROR.type,
                        "Network abnormality" + finalRet.code() + ", please try again", null
                    )
                } else {
                    // Any other failing status, e.g. 404, gives SERVER_ERROR (-1803) with "Network
                    // abnormality404, please try again".
                    throw AipCodeException(
                        ApiErrorType.SERVER_ERROR.type,
                        "Network abnormality" + finalRet.code() + ", please try again", null
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (loadingWindow != null) {
                MainScope().launch {
                    loadingWindow.cancel()
                }
            }
            // Maps the exception to a result with null data. AipCodeException keeps its own code,
            // msg and errorCode. A timeout gives -1801 and an unknown host gives -1802. Anything
            // else, parse failures included, gives -1800, and the two class-name cases use the
            // exception's simple name as the message.
            when (e) {
                is AipCodeException -> {
                    continuation.resume(BaseResult(null, e.code, e.msg, e.errorCode))
                }

                is SocketTimeoutException -> {
                    continuation.resume(
                        BaseResult(null, ApiErrorType.TIME_OUT.type, "${e::class.simpleName}", null)
                    )
                }

                is UnknownHostException -> {
                    continuation.resume(
                        BaseResult(null, ApiErrorType.NET_ERROR.type, "Network abnormality, please check the network", null)
                    )
                }

                else -> {
                    continuation.resume(
                        BaseResult(null, ApiErrorType.UNKNOWN_ERROR.type, "${e::class.simpleName}", null)
                    )
                }
            }
        }
    }
}
