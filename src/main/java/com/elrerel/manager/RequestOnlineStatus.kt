/*
 * Fetches one user's online status from the server as a suspend call that, for any Exception,
 * resumes with a BaseResult instead of throwing. The request runs in the caller's scope and is
 * bridged back through suspendCancellableCoroutine. The body is decoded by DESUtils, then parsed
 * by Gson into BaseResult<List<UserOnlineStatus>>. Each non-success HTTP code is thrown as an
 * AipCodeException and caught by the same try, so HTTP errors, timeouts and other exceptions share
 * one mapping to an error result with null data. An optional loading indicator is shown first and
 * cancelled on the main scope on both paths.
 */
package com.elrerel.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads the online status of the user held in [userOnlineStatus] and resumes
 * with the parsed result, or with an error result when the request fails.
 */
internal suspend fun requestOnlineStatus(
    scope: CoroutineScope, showLoading: Boolean, userOnlineStatus: MutableStateFlow<UserOnlineStatus>
): BaseResult<List<UserOnlineStatus>> =
    suspendCancellableCoroutine { continuation ->
        scope.launch {
            // When showLoading is false, window is null and both cleanup blocks below are skipped
            // by the safe call.
            val window = if (showLoading) {
                ToastTool.showLoading()
            } else null
            try {
                // Only the current flow value's userID is sent, as a one-element list.
                val response =
                    clientApi.getAnchorStatus(listOf(userOnlineStatus.value!!.userID))

                // Cancelled before the status check, so it is cleared on success and on HTTP
                // errors alike. An HTTP error then reaches the catch, which calls cancel a second
                // time. Exceptions from the request itself skip this line and rely on the catch.
                window?.also {
                    //任务完成，取消显示
                    MainScope().launch { it.cancel() }
                }

                if (response.isSuccessful) {
                    // The body is cast to String, so the call must return a raw string. It is
                    // decoded before parsing.
                    val body = DESUtils.decode(
                        response.body() as String
                    )
                    Log.d("test_api", "${response.raw()}body:${body} ")

                    // Built at runtime because the nested generic argument is otherwise erased,
                    // and Gson would not produce typed list elements.
                    val type = TypeToken.getParameterized(
                        BaseResult::class.java,
                        object : TypeToken<List<UserOnlineStatus>>() {}.type
                    ).type

                    val gson = ApiUtil.GSON.fromJson<BaseResult<List<UserOnlineStatus>>>(
                        body, type
                    )

                    // The parsed result is passed through as-is. Its own code and msg are not
                    // checked here.
                    continuation.resume(gson)
                } else {
                    // The branches throw rather than resume so that every failure uses the catch
                    // block's single mapping.
                    when {
                        //服务器错误
                        response.code() == 500 -> {

                            val errorJosn = response.errorBody()?.string()
                            var baseResult: BaseResult<*>? = null
                            if (errorJosn != null) {
                                Log.d("test_api", "errorBody:${errorJosn} ")
                                baseResult = ApiUtil.GSON.fromJson(
                                    errorJosn, BaseResult::class.java
                                )

                            }
                            // Example: a 500 with no error body gives code 2001, the message
                            // "Network abnormality, please try again" and a null errorCode.
                            val aipCodeException = AipCodeException(
                                baseResult?.code ?: 2001,
                                baseResult?.msg
                                    ?: "Network abnormality, please try again",
                                baseResult?.errorCode
                            )
                            throw aipCodeException
                        }

                        response.code() == 401 -> {
                            // Notifies the network layer of the expired user before producing the
                            // error. The message joins the code without a space, e.g. "Network
                            // abnormality401, please try again".
                            NetworkManager.getInstance().userExpired()
                            val aipCodeException = AipCodeException(
                                ApiErrorType.SERVER_ERROR.type,
                                "Network abnormality" + response.code() + ", please try again",
                                null
                            )
                            throw aipCodeException
                        }

                        else -> {
                            // Example: a 404 yields SERVER_ERROR with the message "Network
                            // abnormality404, please try again".
                            val aipCodeException = AipCodeException(
                                ApiErrorType.SERVER_ERROR.type,
                                "Network abnormality" + response.code() + ", please try again",
                                null
                            )
                            throw aipCodeException
                        }
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                window?.also {
                    //任务完成，取消显示
                    MainScope().launch { it.cancel() }
                }
                // An AipCodeException keeps its own code, msg and errorCode. The other cases get a
                // fixed error type, and data is always null.
                when (exception) {
                    is AipCodeException -> {
                        //自定义错误
                        continuation.resume(
                            BaseResult(
                                null,
                                exception.code,
                                exception.msg,
                                exception.errorCode
                            )
                        )
                    }

                    is SocketTimeoutException -> {
                        // The message is only the exception's class name, here
                        // "SocketTimeoutException".
                        continuation.resume(
                            BaseResult(
                                null,
                                ApiErrorType.TIME_OUT.type,
                                exception::class.simpleName.toString(),
                                null
                            )
                        )
                    }

                    is UnknownHostException -> {
                        //无网络
                        continuation.resume(
                            BaseResult(
                                null,
                                ApiErrorType.NET_ERROR.type,
                                "Network abnormality, please check the network",
                                null
                            )
                        )
                    }

                    else -> {
                        // Covers everything else, including Gson parse failures, reported as
                        // UNKNOWN_ERROR with the exception's class name.
                        continuation.resume(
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
        }
    }
