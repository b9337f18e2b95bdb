/*
 * Fetches the online status of every bound virtual anchor and returns a BaseResult, turning
 * failures into results instead of throwing them. A coroutine launched inside
 * suspendCancellableCoroutine can show a loading window, calls the API and closes the window on
 * MainScope. Successful bodies are decoded by DESUtils and parsed with Gson. HTTP error codes are
 * thrown as AipCodeException, and the catch block maps these and network exceptions to error
 * codes.
 */
package com.elrerel.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.bean.UserOnlineStatus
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun UserMgr.loadBatchUserOnlineStatus(showLoading: Boolean): BaseResult<List<UserOnlineStatus>> {
    return coroutineScope {
        // The launched child is what resumes this continuation, so the caller suspends until the
        // request finishes.
        suspendCancellableCoroutine { continuation ->
            var window: EasyWindow<*>? = null
            launch {
                if (showLoading) window = ToastTool.showLoading()
                val result = try {
                    val rst = clientApi.getAnchorStatus(virtualAnchorBindList.map { it.anchorUserId })
                    // Dismisses the loading window before the response is checked, so it also
                    // closes on HTTP error responses.
                    window?.apply{ MainScope().launch{  cancel()} }
                    if (rst.isSuccessful) {
                        val api = DESUtils.decode(rst.body())
                        Log.d("test_api", "${rst.raw()}body:$api ")
                        // Builds the BaseResult<List<UserOnlineStatus>> type at runtime, because
                        // Gson can't recover generic arguments after erasure.
                        val type = TypeToken.getParameterized(BaseResult::class.java, object : TypeToken<List<UserOnlineStatus>>(){}.type).type
                        val response = ApiUtil.gson.fromJson<BaseResult<List<UserOnlineStatus>>>(api, type)
                        response
                    } else if(rst.code() == 500){
                        val errorBody = rst.errorBody()?.string()
                        val baseResult = errorBody?.let {
                            Log.d("test_api", "errorBody:$it ")
                            ApiUtil.gson.fromJson(it, BaseResult::class.java)
                        }
                        // Falls back to code 2001 and a generic message when the error body is
                        // missing or lacks those fields.
                        throw AipCodeException(baseResult?.code ?: 2001, baseResult?.msg ?: "Network abnormality, please try again", baseResult?.errorCode)
                    } else{
                        // A 401 triggers the user-expired handling before the generic server error
                        // is thrown.
                        if(rst.code() == 401){
                            NetworkManager.instance.userExpired()
                        }
                        throw AipCodeException(ApiErrorType.SERVER_ERROR.type, "Network abnormality${rst.code()}, please try again", null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Closes the window again for failures, including those thrown before the
                    // window was closed in the try block.
                    window?.apply{ MainScope().launch{  cancel()} }
                    // Each case returns null data. API codes pass through, timeouts and unknown
                    // hosts get their own ApiErrorType, and anything else reports its class name.
                    when (e) {
                        is AipCodeException -> {
                            BaseResult<List<UserOnlineStatus>>(null, e.code, e.msg, e.errorCode)
                        }
                        is SocketTimeoutException -> {
                            BaseResult<List<UserOnlineStatus>>(null, ApiErrorType.TIME_OUT.type, e::class.simpleName.toString(), null)
                        }
                        is UnknownHostException -> {
                            BaseResult<List<UserOnlineStatus>>(null, ApiErrorType.NET_ERROR.type, "Network abnormality, please check the network", null)
                        }
                        else -> {
                            BaseResult<List<UserOnlineStatus>>(null, ApiErrorType.UNKNOWN_ERROR.type, e::class.simpleName.toString(), null)
                        }
                    }
                }
                // The success and error paths both reach this single resume.
                continuation.resume(result)
            }
        }
    }
}
