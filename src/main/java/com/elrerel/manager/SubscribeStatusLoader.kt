/*
 * Asks the server for the subscribe status of each anchor user id in the user manager's virtual
 * anchor bind list and gives the parsed result to a suspended caller. The suspending call launches
 * a child coroutine in the receiver scope. That coroutine can show a loading window, sends the
 * request, DES-decodes the body and parses it with Gson into a BaseResult whose data type comes
 * from SubscribeStatusTypeToken. Non-success HTTP codes become AipCodeException inside the try.
 * The catch maps every Exception to a BaseResult with null data, so these failures reach the
 * caller as values, not throws.
 */
package com.elrerel.manager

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
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the launched child coroutine resumes the continuation, either with the parsed
 * body or with a BaseResult built in the catch.
 */
suspend fun CoroutineScope.loadSubscribeStatus(
    isShowLoading: Boolean,
    userMgr: UserMgr
) = suspendCancellableCoroutine<BaseResult<Any>> { continuation ->
    launch {
        // Declared outside the try so the catch can close the same window when the request or
        // parsing fails.
        var loadingWindow: EasyWindow<*>? = null
        if (isShowLoading) {
            loadingWindow = ToastTool.showLoading()
        }
        try {
            // An empty bind list still sends the request, with an empty user_ids list.
            val userIds = userMgr.virtualAnchorBindList.map { it.anchorUserId }
            val params = mutableMapOf<String, Any?>("user_ids" to userIds)
            val response = clientApi.subscribeStatus(
                params
            )
            // Cancel is launched on MainScope so it runs on the main dispatcher; the window is
            // closed before parsing, and the catch calls cancel on it again if parsing then fails.
            loadingWindow?.let { MainScope().launch { it.cancel() } }
            if (response.isSuccessful) {
                val body = response.body()
                // 请求成功
                val result = DESUtils.decode(body as String)
                Log.d("test_api", "${response.raw()}body:$result ")
                // Builds the runtime type BaseResult<Any>, because BaseResult::class.java alone
                // loses its generic argument; Gson then fills data with its default representation
                // for Any.
                val parameterTokens = TypeToken.getParameterized(
                    BaseResult::class.java,
                    SubscribeStatusTypeToken().type
                ).type
                val fromJson: BaseResult<Any> =
                    ApiUtil.GSON.fromJson(result, parameterTokens)
                continuation.resume(fromJson)
            } else {
                // A 500 response is read as a BaseResult-shaped JSON error body; with a null body
                // the thrown code falls back to 2001 and the generic message.
                if (response.code() == 500) {
                    val errorBody = response.errorBody()
                    var baseErrorResult: BaseResult<*>? = null
                    val msg = errorBody?.string()
                    if (msg != null) {
                        Log.d("test_api", "errorBody:$msg ")
                        baseErrorResult = ApiUtil.GSON.fromJson(msg, BaseResult::class.java)
                    }
                    throw AipCodeException(
                        code = baseErrorResult?.code ?: 2001,
                        msg = baseErrorResult?.msg ?: "Network abnormality, please try again",
                        errorCode = baseErrorResult?.errorCode
                    )
                } else if (response.code() == 401) {
                    // A 401 notifies NetworkManager of an expired user before reporting the same
                    // code and message shape as other statuses.
                    NetworkManager.getInstance().userExpired()
                    throw AipCodeException(
                        code = ApiErrorType.SERVER_ERROR.type,
                        msg = "Network abnormality${response.code()}, please try again",
                        errorCode = null
                    )
                } else {
                    // For example, a 404 yields code SERVER_ERROR and msg "Network abnormality404,
                    // please try again", because the status is appended without a space.
                    throw AipCodeException(
                        code = ApiErrorType.SERVER_ERROR.type,
                        msg = "Network abnormality${response.code()}, please try again",
                        errorCode = null
                    )
                }
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            loadingWindow?.let { MainScope().launch { it.cancel() } }
            when (throwable) {
                is AipCodeException -> {
                    continuation.resume(
                        BaseResult(
                            data = null,
                            code = throwable.code,
                            msg = throwable.msg,
                            errorCode = throwable.errorCode
                        )
                    )
                }
                is SocketTimeoutException -> {
                    // The message is only the exception's simple class name, for example
                    // "SocketTimeoutException".
                    val msg = (throwable::class.simpleName).toString()
                    continuation.resume(
                        BaseResult(
                            data = null,
                            code = ApiErrorType.TIME_OUT.type,
                            msg = msg,
                            errorCode = null
                        )
                    )
                }
                is UnknownHostException -> {
                    continuation.resume(
                        BaseResult(
                            data = null,
                            code = ApiErrorType.NET_ERROR.type,
                            msg = "Network abnormality, please check the network",
                            errorCode = null
                        )
                    )
                }
                else -> {
                    // Anything unmatched, such as a ClassCastException from the body cast, reports
                    // UNKNOWN_ERROR with the exception's simple class name as msg.
                    val msg = (throwable::class.simpleName).toString()
                    continuation.resume(
                        BaseResult(
                            data = null,
                            code = ApiErrorType.UNKNOWN_ERROR.type,
                            msg = msg,
                            errorCode = null
                        )
                    )
                }
            }
        }
    }
}
