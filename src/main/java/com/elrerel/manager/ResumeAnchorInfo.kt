/*
 * Runs the same request, parse and error mapping as loadAnchorInfo, but calls anchorMe(true) and
 * resumes a continuation passed in by the caller instead of creating one. The function returns
 * Unit, so the outcome travels only through cont. HTTP failures are thrown as AipCodeException and
 * are mapped, along with network and parsing errors, in the catch block.
 */
package com.elrerel.manager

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
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The caller supplies cont, for example from suspendCancellableCoroutine, and reads the BaseResult
 * only from it. The success path and each caught exception resume it.
 */
suspend fun resumeAnchorInfo(
    isLoading: Boolean,
    cont: CancellableContinuation<BaseResult<AnchorVerifyInfo>>
) {
    var loadingPop: EasyWindow<*>? = null
    if (isLoading) {
        // Kept in loadingPop so both the success path and the catch block can dismiss it.
        loadingPop = ToastTool.showLoading()
    }
    try {
        val response = clientApi.anchorMe(true)
        // Posted to MainScope so the UI window is closed on the main thread.
        loadingPop?.let { MainScope().launch { it.cancel() } }
        if (response.isSuccessful) {
            val body = response.body()
            // The response body arrives DES-encrypted
            val data = DESUtils.decode(body)
            Log.d("test_api", "${response.raw()}body:$data ")
            // The parameterized type lets Gson build AnchorVerifyInfo for the generic data field
            // instead of generic maps.
            val type =
                TypeToken.getParameterized(
                    BaseResult::class.java,
                    object : TypeToken<AnchorVerifyInfo>() {}.type
                ).type
            val result = ApiUtil.GSON.fromJson<BaseResult<AnchorVerifyInfo>>(data, type)
            cont.resume(result)
        } else if (response.code() == 500) {
            // The 500 error body is parsed as a raw BaseResult. Missing body or fields fall back
            // to code 2001 and a generic message.
            val errorJson = response.errorBody()?.string()
            val errorData: BaseResult<*>? =
                if (errorJson != null) {
                    Log.d("test_api", "errorBody:$errorJson ")
                    ApiUtil.GSON.fromJson(errorJson, BaseResult::class.java)
                } else {
                    null
                }
            throw AipCodeException(
                errorData?.code ?: 2001,
                errorData?.msg ?: "Network abnormality, please try again",
                errorData?.errorCode
            )
        } else if (response.code() == 401) {
            // userExpired runs before the 401 is reported, e.g. as "Network abnormality401, please
            // try again".
            NetworkManager.instance.userExpired()
            throw AipCodeException(
                ApiErrorType.SERVER_ERROR.type,
                "Network abnormality" + response.code().toString() + ", please try again",
                null
            )
        } else {
            throw AipCodeException(
                ApiErrorType.SERVER_ERROR.type,
                "Network abnormality" + response.code().toString() + ", please try again",
                null
            )
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Repeated here because an exception from anchorMe skips the dismissal after the request.
        loadingPop?.let { MainScope().launch { it.cancel() } }
        // Every branch resumes cont with null data: AipCodeException keeps its fields, while the
        // other exceptions map to TIME_OUT, NET_ERROR or UNKNOWN_ERROR.
        when (exception) {
            is AipCodeException ->
                cont.resume(
                    BaseResult(null, exception.code, exception.msg, exception.errorCode)
                )
            is SocketTimeoutException ->
                cont.resume(
                    BaseResult(
                        null,
                        ApiErrorType.TIME_OUT.type,
                        exception::class.simpleName.toString(),
                        null
                    )
                )
            is UnknownHostException ->
                cont.resume(
                    BaseResult(
                        null,
                        ApiErrorType.NET_ERROR.type,
                        "Network abnormality, please check the network",
                        null
                    )
                )
            else ->
                cont.resume(
                    BaseResult(
                        null,
                        ApiErrorType.UNKNOWN_ERROR.type,
                        exception::class.simpleName.toString(),
                        null
                    )
                )
        }
    }
}
