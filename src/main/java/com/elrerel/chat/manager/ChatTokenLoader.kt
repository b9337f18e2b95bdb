/*
 * Fetches the chat token from the API and turns every outcome into a BaseResult instead of
 * throwing. A coroutine is launched in the receiver scope while the caller waits in
 * suspendCancellableCoroutine until that coroutine resumes it. A successful response is decoded
 * and parsed. HTTP failures are thrown as AipCodeException inside the try, then mapped in the
 * catch along with network exceptions. An optional loading window is dismissed on MainScope.
 */
package com.elrerel.chat.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The caller gets its result only through continuation.resume in the launched block, so each
 * branch there must resume once or the caller stays suspended.
 */
internal suspend inline fun CoroutineScope.loadChatToken(showLoading: Boolean): BaseResult<String> = suspendCancellableCoroutine { continuation ->
    launch {
        // This is null when showLoading is false, which makes both easyWindow?.cancel() calls do
        // nothing.
        val easyWindow: EasyWindow<*>? = if (showLoading) ToastTool.showLoading() else null
        try {
            val response: Response<String> = clientApi.getChatToken()
            // The window is UI, so its dismissal is posted to the main scope, and it is dismissed
            // on every completed response, successful or not.
            MainScope().launch {
                easyWindow?.cancel() // 假如需要加载loading，则取消加载
            }

            if (response.isSuccessful) {
                val encodeResult: String? = response.body()
                // The body arrives as DES-encoded text and is JSON only after decoding.
                val decodeResult = DESUtils.decode(encodeResult)
                // The decoded body carries the chat token, so only the raw response is logged
                Log.d(
                    "test_api",
                    "${response.raw()}"
                )
                // This builds the full generic type BaseResult<String> so Gson reads the data
                // field as a String; BaseResult::class.java alone would drop the type argument.
                val resultType: Type =
                    TypeToken.getParameterized(BaseResult::class.java, object : TypeToken<String>() {}.type).type
                val result: BaseResult<String> = ApiUtil.GSON.fromJson<BaseResult<String>>(decodeResult, resultType)
                continuation.resume(result)
            } else {
                // A 500 response may carry a JSON BaseResult in its error body whose code, msg and
                // errorCode are passed on to the caller.
                if (response.code() == 500) {
                    val errorBody: ResponseBody? = response.errorBody()
                    // string() consumes the body, so it is read once here and reused below.
                    val errorResult = errorBody?.string()

                    val aipCodeMsg: BaseResult<*>? =
                        if (errorBody != null && errorResult != null) {
                            Log.d(
                                "test_api",
                                "errorBody:${errorResult} "
                            )
                            ApiUtil.GSON.fromJson(errorResult, BaseResult::class.java)
                        } else {
                            null
                        }
                    // With an empty error body, the result is code 2001 and the message "Network
                    // abnormality, please try again".
                    val code: Int = aipCodeMsg?.code ?: 2001
                    val msg = aipCodeMsg?.msg ?: "Network abnormality" + ", please try again"
                    val errorCode: String? = aipCodeMsg?.errorCode
                    throw AipCodeException(code, msg, errorCode)
                } else if (response.code() == 401) {
                    // A 401 also tells NetworkManager that the user has expired, then fails the
                    // same way as other status codes.
                    NetworkManager.getInstance().userExpired()
                    throw AipCodeException(
                        ApiErrorType.SERVER_ERROR.type,
                        "Network abnormality" + "${response.code()}" + ", please try again",
                        null
                    )
                } else {
                    // A 404, for example, gives the SERVER_ERROR type and the message "Network
                    // abnormality404, please try again".
                    throw AipCodeException(
                        ApiErrorType.SERVER_ERROR.type,
                        "Network abnormality" + "${response.code()}" + ", please try again",
                        null
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // The request itself may have thrown before the first dismissal, so the loading window
            // is dismissed here as well.
            MainScope().launch {
                easyWindow?.cancel() // 假如需要加载loading，则取消加载
            }
            // An AipCodeException keeps the code and message built above. A timeout or an unknown
            // host gets its own ApiErrorType. Any other exception, including a JSON parse failure,
            // becomes UNKNOWN_ERROR with the exception's class name as the message.
            when (e) {
                is AipCodeException -> {
                    continuation.resume(BaseResult(null, e.code, e.msg, e.errorCode))
                }

                is SocketTimeoutException -> { // 连接超时
                    continuation.resume(
                        BaseResult(
                            null,
                            ApiErrorType.TIME_OUT.type,
                            e::class.simpleName.toString(),
                            null
                        )
                    )
                }

                is UnknownHostException -> { // 网络异常
                    continuation.resume(
                        BaseResult(
                            null,
                            ApiErrorType.NET_ERROR.type,
                            "Network abnormality, please check the network".toString(),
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
                    ) // 未知异常
                }
            }
        }
    }
}
