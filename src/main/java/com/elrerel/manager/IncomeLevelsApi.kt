/*
 * Fetches the video gold config list and turns each outcome it catches into a BaseResult rather
 * than a thrown exception. The request runs in a child coroutine of the receiving scope,
 * optionally behind a loading window. A success body is DES-decoded and parsed by Gson, while HTTP
 * errors and caught exceptions become a BaseResult with null data and a code from the server or
 * from ApiErrorType.
 */
package com.elrerel.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.bean.AnchorPriceLevel
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 获取钻石与等级对应关系
 */
suspend fun CoroutineScope.incomeLevelsApi(showLoading: Boolean): BaseResult<List<AnchorPriceLevel>> =
    suspendCancellableCoroutine { cont ->
        launch {
            // Kept outside the try so both the success and the failure paths can close the loading
            // window.
            var easyWindow: EasyWindow<*>? = null
            if (showLoading) {
                easyWindow = ToastTool.showLoading()
            }
            val result = try {
                val response = clientApi.videoGoldConfigs()
                // MainScope runs the cancel on the main dispatcher whatever thread this coroutine
                // is on.
                easyWindow?.let {
                    MainScope().launch {
                        it.cancel()
                    }
                }
                if (response.isSuccessful) {
                    val encryData = response.body()
                    val body = DESUtils.decode(encryData)
                    Log.d(
                        "test_api",
                        "${response.raw()}body:${body} "
                    )
                    val resultType = object : TypeToken<List<AnchorPriceLevel>>() {}.type
                    // Builds the runtime type BaseResult<List<AnchorPriceLevel>> so Gson fills
                    // data with typed elements rather than maps.
                    val type = TypeToken.getParameterized(BaseResult::class.java, resultType).type
                    val result: BaseResult<List<AnchorPriceLevel>> =
                        ApiUtil.GSON.fromJson(body, type)
                    cont.resume(result)
                    // Resumes with the parsed result and leaves; a Gson failure before this point
                    // lands in the catch and becomes UNKNOWN_ERROR.
                    return@launch
                } else {
                    // A 500 body is parsed as BaseResult; a missing code or msg falls back to 2001
                    // and a generic message, e.g. an empty error body parses to null and gives
                    // code 2001.
                    if (response.code() == 500) {
                        val errorBody = response.errorBody()
                        val result = errorBody?.string()?.let {
                            Log.d(
                                "test_api",
                                "errorBody:${it} "
                            )
                            ApiUtil.GSON.fromJson(it, BaseResult::class.java)
                        }
                        throw AipCodeException(result?.code ?: 2001,
                            result?.msg ?: "Network abnormality, please try again", result?.errorCode)
                    }

                    // 401 also tells NetworkManager the user has expired before failing as
                    // SERVER_ERROR.
                    if (response.code() == 401) {
                        NetworkManager.instance.userExpired()
                        throw AipCodeException(ApiErrorType.SERVER_ERROR.type,
                            "Network abnormality${response.code()}, please try again",null)
                    }
                    // Any other status, e.g. 404, gives the message "Network abnormality404,
                    // please try again".
                    throw AipCodeException(
                        ApiErrorType.SERVER_ERROR.type,
                        "Network abnormality${response.code()}, please try again",null
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                easyWindow?.let {
                    MainScope().launch {
                        it.cancel()
                    }
                }
                // The try either returns from launch or throws, so result here is the caught
                // exception.
                e
            }

            // Mapping order: server codes first, then timeout, then unknown host, then a fallback
            // whose message is the exception's class name.
            if (result is AipCodeException) {
                cont.resume(BaseResult(data = null, errorCode = result.errorCode,code = result.code, msg = result.msg))
            } else if (result is java.net.SocketTimeoutException) {
                cont.resume(
                    BaseResult(
                        data = null,
                        errorCode = null,
                        code = ApiErrorType.TIME_OUT.type,
                        msg = result::class.simpleName.toString()
                    )
                )
            } else if (result is UnknownHostException) {
                cont.resume(
                    BaseResult(
                        data = null,
                        errorCode = null,
                        code = ApiErrorType.NET_ERROR.type,
                        msg = "Network abnormality, please check the network"
                    )
                )
            } else {
                cont.resume(
                    BaseResult(
                        data = null,
                        errorCode = null,
                        code = ApiErrorType.UNKNOWN_ERROR.type,
                        msg = result::class.simpleName.toString()
                    )
                )
            }
        }
    }
