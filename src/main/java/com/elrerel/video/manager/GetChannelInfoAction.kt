/*
 * Fetches channel details for a user and room over the network and hands them to the caller's
 * callbacks on the main thread. run builds the request parameters and suspends while a child
 * coroutine makes the call. That coroutine decrypts and parses the body, and turns every HTTP or
 * exception failure into a BaseResult carrying an error code instead of throwing. The resulting
 * BaseResult is then routed to GetChannelInfoSuccess, GetChannelInfoApiFailure or
 * GetChannelInfoResultFailure.
 */
package com.elrerel.video.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import com.elrerel.video.bean.ChannelInfoBean
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * callback receives the parsed bean only when the result counts as successful and carries data;
 * onFail receives the error text otherwise.
 */
class GetChannelInfoAction(
    private val userId: Int,
    private val roomId: String,
    private val callback: (channelInfoBean: ChannelInfoBean) -> Unit,
    private val onFail: (errorMsg: String) -> Unit
    ) {
     suspend fun run() {
        val params = mutableMapOf<String, Any>()
        val openDialog = false
        params["user_id"] = userId
        params["channel_id"] = roomId
        // run stays suspended until the launched child resumes con; each branch below resumes it
        // exactly once, either with the parsed result or with an error BaseResult built from the
        // caught exception.
        val result: BaseResult<ChannelInfoBean> = coroutineScope {
            suspendCancellableCoroutine { con ->
                launch {
                    var load: EasyWindow<*>? = null
                    // Every path through the try either returns after resuming or throws, so e is
                    // always assigned by the time the checks after the catch read it.
                    val e: Exception
                    if (openDialog) load = ToastTool.showLoading()
                    try {
                        val resp = clientApi.startCall(params)
                        load?.let {
                            MainScope().launch {
                                it.cancel()
                            }
                        }
                        if (resp.isSuccessful) {
                            //解密
                            var body = resp.body() as String
                            // The body arrives encrypted and is passed through DESUtils.decode
                            // before it is treated as JSON.
                            body = DESUtils.decode(body)
                            Log.d("test_api", resp.raw().toString() + "body:" + body + " ")
                            //解析数据
                            val type = TypeToken.getParameterized(
                                BaseResult::class.java,
                                object : TypeToken<ChannelInfoBean>() {}.type
                            ).type
                            // The parameterized type lets Gson build data as a ChannelInfoBean
                            // rather than a generic map.
                            val result = ApiUtil.GSON.fromJson<BaseResult<ChannelInfoBean>>(body, type)
                            con.resume(result)
                            return@launch
                        } else {
                            //处理异常信息
                            var errorBody: BaseResult<*>? = null
                            // For a 500 the error body is parsed as an untyped BaseResult; if it
                            // is absent, the thrown exception falls back to code 2001 and a
                            // generic message, so a 500 with an empty body yields code 2001.
                            if (resp.code() == 500) {
                                val string = resp.errorBody()?.string()
                                if (resp.errorBody() != null && string != null) {
                                    Log.d("test_api", "errorBody:" + string + " ")
                                    errorBody = ApiUtil.GSON.fromJson(
                                        string,
                                        BaseResult::class.java
                                    )
                                }
                                throw AipCodeException(
                                    errorBody?.code ?: 2001,
                                    errorBody?.msg ?: "Network abnormality, please try again",
                                    errorBody?.errorCode
                                )
                            } else if (resp.code() == 401) {
                                // A 401 notifies NetworkManager that the user has expired before
                                // failing like any other non-500 status.
                                NetworkManager.instance.userExpired()
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality" + resp.code() + ", please try again",
                                    null
                                )
                            } else {
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality" + resp.code() + ", please try again",
                                    null
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        e = ex
                        e.printStackTrace()
                    }
                    load?.let {
                        MainScope().launch {
                            it.cancel()
                        }
                    }
                    // Caught exceptions become error results: an AipCodeException keeps its own
                    // code, message and errorCode, a timeout maps to TIME_OUT, an unknown host to
                    // NET_ERROR with a network message, and anything else to UNKNOWN_ERROR with
                    // the exception's class name as message.
                    if (e is AipCodeException) {
                        con.resume(
                            BaseResult<ChannelInfoBean>(
                                data = null,
                                code = e.code,
                                msg = e.msg,
                                errorCode = e.errorCode
                            )
                        )
                    } else if (e is SocketTimeoutException) {
                        con.resume(
                            BaseResult<ChannelInfoBean>(
                                data = null,
                                code = ApiErrorType.TIME_OUT.type,
                                msg = e::class.simpleName.toString(),
                                errorCode = null
                            )
                        )
                    } else if (e is UnknownHostException) {
                        con.resume(
                            BaseResult<ChannelInfoBean>(
                                data = null,
                                code = ApiErrorType.NET_ERROR.type,
                                msg = "Network abnormality, please check the network",
                                errorCode = null
                            )
                        )
                    } else {
                        con.resume(
                            BaseResult<ChannelInfoBean>(
                                data = null,
                                code = ApiErrorType.UNKNOWN_ERROR.type,
                                msg = e::class.simpleName.toString(),
                                errorCode = null
                            )
                        )
                    }
                }
            }

        }
        // Callbacks are launched in MainScope, whose dispatcher is the main thread, so they can
        // touch UI even though run may be called from another thread.
        if(result.isSuccess(true)) {
            //请求成功
            if(result.data!=null) {
                MainScope().launch{
                    GetChannelInfoSuccess(callback, result).run()
                }

            }else{
                // A result that passes isSuccess but has null data is still reported as a failure,
                // and the failure handler is not given the result.
                MainScope().launch {
                    GetChannelInfoApiFailure(onFail).run()
                }

            }

        }else{
            MainScope().launch {
                GetChannelInfoResultFailure(onFail, result).run()
            }
        }
    }

}
