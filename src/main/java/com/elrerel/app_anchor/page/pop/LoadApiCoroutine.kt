/*
 * Sends an "online=false" status request and always delivers a BaseResult through the given
 * continuation rather than throwing. A successful body goes through DESUtils.decode and is parsed
 * with Gson into BaseResult<AnchorVerifyInfo>. HTTP failures become AipCodeException, and the
 * catch block maps that and other exceptions to a BaseResult with null data and an error code. An
 * optional loading window opens before the request and is closed on the main scope afterward.
 * Every exception path resumes the continuation once, so the caller must not resume it too.
 */
package com.elrerel.app_anchor.page.pop

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LoadApiCoroutine(
    private val showLoading: Boolean,
    private val continuation: CancellableContinuation<BaseResult<AnchorVerifyInfo>>
) {

    suspend fun load() {
        // Stays null when showLoading is false, so both cancel calls are skipped.
        var loading: EasyWindow<*>? = null
        if (showLoading) {
            loading = ToastTool.showLoading()
        }
        try {
            //status上报
            val offlineResult = clientApi.status(
                map = mutableMapOf(Pair("online", false))
            )
            loading?.let {
                // Cancelling is posted to MainScope because the loading window is UI.
                MainScope().launch { it.cancel() }
            }
            if (offlineResult.isSuccessful) {
                val body = offlineResult.body()
                val configJson = DESUtils.decode(body)
                Log.d("test_api", "${offlineResult.raw()}body:$configJson ")

                // 获取泛型类型
                val type = TypeToken.getParameterized(
                    BaseResult::class.java,
                    object : TypeToken<AnchorVerifyInfo>() {}.type
                ).type
                val result = ApiUtil.GSON.fromJson(configJson, type) as BaseResult<AnchorVerifyInfo>
                continuation.resumeWith(Result.success(result))
            } else {
                // For a 500, the error body is parsed as a raw BaseResult. Its code, msg and
                // errorCode are used, with fallbacks of 2001 and a generic message when the body
                // is missing.
                if (offlineResult.code() == 500) {
                    val body = offlineResult.errorBody()
                    val string = body?.string()
                    var errorBaseResult: BaseResult<*>? = null
                    if (body != null && string != null) {
                        Log.d("test_api", "errorBody:$string ")
                        errorBaseResult = ApiUtil.GSON.fromJson(
                            string,
                            BaseResult::class.java
                        )
                    }
                    throw AipCodeException(
                        errorBaseResult?.code ?: 2001,
                        errorBaseResult?.msg ?: "Network abnormality, please try again",
                        errorBaseResult?.errorCode
                    )
                } else {
                    // A 401 first triggers userExpired, then fails like other statuses. The
                    // message includes the status, so a 404 gives "Network abnormality404, please
                    // try again".
                    if (offlineResult.code() == 401) {
                        NetworkManager.getInstance().userExpired()
                    }
                    throw AipCodeException(
                        ApiErrorType.SERVER_ERROR.type,
                        "Network abnormality${offlineResult.code()}, please try again",
                        null
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The window is closed here too, because the cancel in the try block is skipped when
            // the request itself throws.
            loading?.let { MainScope().launch { it.cancel() } }
            // Every branch resumes with success and null data, so callers check the code instead
            // of catching. The timeout and fallback branches use the exception's simple class name
            // as the message, for example "SocketTimeoutException".
            when (e) {
                is AipCodeException -> {
                    continuation.resumeWith(
                        Result.success(
                            BaseResult(
                                null,
                                e.code,
                                e.msg,
                                e.errorCode
                            )
                        )
                    )
                }

                is SocketTimeoutException -> {
                    continuation.resumeWith(
                        Result.success(
                            BaseResult(
                                null,
                                ApiErrorType.TIME_OUT.type,
                                e::class.simpleName.toString(),
                                null
                            )))
                }

                is UnknownHostException -> {
                    // An unresolved host is reported as NET_ERROR with a fixed message.
                    continuation.resumeWith(
                        Result.success(
                            BaseResult(
                                null,
                                ApiErrorType.NET_ERROR.type,
                                "Network abnormality, please check the network",
                                null
                            )))
                }
                else -> {
                    continuation.resumeWith(
                        Result.success(
                            BaseResult(
                                null,
                                ApiErrorType.UNKNOWN_ERROR.type,
                                e::class.simpleName.toString(),
                                null
                            )))
                }
            }
        }
    }
}
