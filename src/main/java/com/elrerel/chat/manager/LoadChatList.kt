/*
 * Fetches the chat conversation list from the server and always returns a BaseResult instead of
 * throwing. An optional loading window is shown, the encrypted response is decoded and parsed, and
 * every failure is turned into a result with null data. Non-success HTTP codes are thrown as
 * AipCodeException inside the try, so the single catch block maps them and network errors to a
 * result.
 */
package com.elrerel.chat.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.chat.bean.ChatConversation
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

/**
 * Suspends until the launched child coroutine resumes the continuation; the coroutineScope keeps
 * that child tied to the caller's scope.
 */
suspend fun loadChatList(loading: Boolean): BaseResult<List<ChatConversation>> {
    return coroutineScope {
        suspendCancellableCoroutine { continuation ->
            launch {
                // When loading is false there is no window, so the later cancel steps are skipped
                // through the null-safe calls.
                val loadingWindow: EasyWindow<*>? = if (loading){
                    ToastTool.showLoading()
                }else{
                    null
                }
                try {
                    clientApi.chatList().apply {
                        loadingWindow?.apply {
                            // The cancel() call runs in a new MainScope coroutine so that it
                            // executes on the main thread.
                            MainScope().launch {
                                cancel()
                            }
                        }
                        if (isSuccessful) {//请求成功
                            val base64Str = body()
                            // A successful body is DES-decoded before parsing; any decode or JSON
                            // failure falls to the catch and becomes UNKNOWN_ERROR.
                            val decode = DESUtils.decode(base64Str)
                            Log.d("test_api", "${raw()}" + "body:" + decode + " ")
                            // Builds the runtime type BaseResult<List<ChatConversation>> so Gson
                            // fills data with ChatConversation objects rather than generic maps.
                            val type =
                                TypeToken.getParameterized(BaseResult::class.java, ChatConversationListType().type).type
                            // 将解密后的数据转换为相应的类型
                            val ret: BaseResult<List<ChatConversation>> =
                                ApiUtil.gson.fromJson(decode, type) // 直接转换
                            continuation.resume(ret)
                            // Leaves the coroutine right after resuming, so the error branches
                            // below never run for a successful response.
                            return@launch
                        } else {
                            if (code() == 500) {
                                // Unlike a successful body, the 500 error body is parsed as plain
                                // JSON without DES decoding.
                                val base64Str = errorBody()?.string()
                                base64Str?.run {
                                    Log.d("test_api", "errorBody:" + base64Str + " ")
                                }
                                // If the body is missing, the exception falls back to code 2001
                                // and a generic message.
                                val ret =
                                    base64Str?.let { ApiUtil.gson.fromJson(base64Str, BaseResult::class.java) }
                                throw AipCodeException(
                                    ret?.code ?: 2001,
                                    ret?.msg ?: "Network abnormality, please try again", ret?.errorCode
                                )
                            } else if (code() == 401) {
                                // A 401 reports the expired session to NetworkManager before being
                                // mapped to SERVER_ERROR like any other code.
                                NetworkManager.instance.userExpired()
                                throw AipCodeException(ApiErrorType.SERVER_ERROR.type, "Network abnormality${code()}, please try again", null)
                            } else {
                                throw AipCodeException(ApiErrorType.SERVER_ERROR.type, "Network abnormality${code()}, please try again", null)
                            }

                        }
                    }
                }catch (e:Exception) {
                    e.printStackTrace()
                    loadingWindow?.apply {
                        MainScope().launch {
                            cancel()
                        }
                    }
                    // Maps the exception to a result: for example, a timeout gives code TIME_OUT
                    // with msg "SocketTimeoutException", and a parse error gives UNKNOWN_ERROR
                    // with that exception's class name.
                    when (e) {
                        is AipCodeException -> {
                            // Carries the code, message and errorCode of the exceptions thrown
                            // above through unchanged.
                            continuation.resume(BaseResult(data = null, code = e.code, msg = e.msg, errorCode = e.errorCode))
                        }
                        is SocketTimeoutException -> {
                            continuation.resume(
                                BaseResult(
                                    data = null,
                                    code = ApiErrorType.TIME_OUT.type,
                                    msg = e::class.simpleName.toString(),
                                    errorCode = null
                                ))
                        }
                        is UnknownHostException -> {
                            continuation.resume(
                                BaseResult(
                                    data = null,
                                    code = ApiErrorType.NET_ERROR.type,
                                    msg = "Network abnormality, please check the network",
                                    errorCode = null
                                ))
                        }
                        else -> {
                            continuation.resume(
                                BaseResult(
                                    data = null,
                                    code = ApiErrorType.UNKNOWN_ERROR.type,
                                    msg = e::class.simpleName.toString(),
                                    errorCode = null
                                ))
                        }
                    }
                }
            }
        }
    }
}
