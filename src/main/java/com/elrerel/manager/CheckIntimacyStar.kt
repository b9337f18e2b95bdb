/*
 * Fetches an anchor's latest profile and passes it on only when its intimacy star level has risen
 * above the one already held. The request runs in a launched child coroutine bridged by
 * suspendCancellableCoroutine. Each outcome, success or caught failure, is turned into a
 * BaseResult and resumed. Successful bodies are DES-decoded and parsed as BaseResult<AnchorInfo>,
 * while HTTP 500, 401 and other codes become AipCodeException, which the catch maps to error codes
 * together with timeouts and unknown hosts. On a rise, the Rong user cache extra is refreshed, and
 * the caller's continuation then gets the new info or null.
 */
package com.elrerel.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.bean.AnchorInfo
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import io.rong.imkit.userinfo.RongUserInfoManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume

/**
 * The result goes out through the passed continuation, not a return value: the fresh AnchorInfo
 * when its star rose, else null.
 */
internal suspend fun checkIntimacyStar(oldAnchorInfo: AnchorInfo, continuation: CancellableContinuation<AnchorInfo?>) {
    // coroutineScope waits for the launched request, and data is whatever BaseResult the inner
    // continuation was resumed with.
    val data = coroutineScope {
        //获取用户信息
        suspendCancellableCoroutine<BaseResult<AnchorInfo>> { continuation ->
            //启动携程
            launch {
                var easyWindow: EasyWindow<*>? = null
                try {
                    // Suspend call returning a Response for the old info's userId as text.
                    val context = clientApi.getAnchorInfoBy(oldAnchorInfo.userId.toString())

                    //取消加载窗口
                    easyWindow?.let {
                        MainScope().launch {
                            cancelLoadingWindowOnSuccess(it)
                        }
                    }

                    // isSuccessful covers 2xx codes; every path in the else branch throws, so the
                    // catch builds the error result.
                    if (context.isSuccessful) {
                        //获取加密后数据
                        val body = context.body()
                        //解密数据
                        val orgData = DESUtils.decode(body)

                        Log.d("test_api", "${context.raw()}body:$orgData ")

                        //解析数据 嵌套类型要特殊处理
                        val type =
                            TypeToken.getParameterized(
                                BaseResult::class.java,
                                AnchorInfoToken().type
                            ).type
                        // getParameterized builds BaseResult<AnchorInfo> at runtime, since the
                        // erased BaseResult class alone would leave data as a generic map.
                        val result: BaseResult<AnchorInfo> = ApiUtil.GSON.fromJson(orgData, type)
                        // This is the inner continuation, so it only completes coroutineScope; the
                        // caller's continuation is resumed at the end.
                        continuation.resume(result)
                    } else {
                        //网络错误
                        if (context.code() == 500) {
                            // A 500 error body is parsed as plain JSON, without DES decoding and
                            // without a data type.
                            val errorBody = context.errorBody()?.string()
                            val baseResult: BaseResult<*>?
                            if (errorBody!=null) {
                                //如果body不为空则处理失败结果
                                Log.d("test_api", "errorBody:$errorBody ")
                                baseResult = ApiUtil.GSON.fromJson(errorBody, BaseResult::class.java)
                            } else baseResult = null
                            // A missing body or missing fields fall back to code 2001 and a
                            // generic message.
                            val code = baseResult?.code ?: 2001
                            val msg = baseResult?.msg ?: "Network abnormality, please try again"

                            throw AipCodeException(code, msg, baseResult?.errorCode)
                        } else if (context.code() == 401) {
                            //用户过期
                            NetworkManager.getInstance().userExpired()

                            // A 401 still throws after the expiry notice, giving SERVER_ERROR with
                            // a message such as "Network abnormality401, please try again".
                            throw AipCodeException(
                                ApiErrorType.SERVER_ERROR.type,
                                ("Network abnormality" + context.code() + ", please try again").toString(),
                                null
                            )


                        } else {
                            // Any other non-2xx code, for example 404, maps to SERVER_ERROR with
                            // the code embedded in the message.
                            throw AipCodeException(
                                ApiErrorType.SERVER_ERROR.type,
                                ("Network abnormality" + context.code() + ", please try again").toString(),
                                null
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    //关闭加载框
                    easyWindow?.let { MainScope().launch { cancelLoadingWindowOnFailure(it) } }

                    // Every error result has null data, so the star check below reads -1 and
                    // resumes null.
                    val error: BaseResult<AnchorInfo> = when (e) {
                        is AipCodeException -> {
                            BaseResult(
                                data = null,
                                code = e.code,
                                msg = e.msg,
                                errorCode = e.errorCode
                            )
                        }

                        is SocketTimeoutException -> {
                            // Timeouts keep only the exception class name as the message.
                            BaseResult(
                                data = null,
                                code = ApiErrorType.TIME_OUT.type,
                                msg = e::class.simpleName.toString(),
                                errorCode = null,
                            )
                        }

                        is UnknownHostException -> {
                            BaseResult(
                                data = null,
                                code = ApiErrorType.NET_ERROR.type,
                                msg = "Network abnormality, please check the network",
                                errorCode = null,
                            )
                        }

                        else -> {
                            // Everything else, such as JSON parse errors, becomes UNKNOWN_ERROR.
                            BaseResult(
                                data = null,
                                code = ApiErrorType.UNKNOWN_ERROR.type,
                                msg = e::class.simpleName.toString(),
                                errorCode = null,
                            )
                        }
                    }

                    // Resuming with an error result lets coroutineScope return normally instead of
                    // throwing.
                    continuation.resume(error)
                }
            }
        }
    }

    // Missing data or a missing star counts as -1, so a failed request never passes the check
    // below.
    val intimacyStar = data.data?.user?.intimacyStar ?: -1
    val currentIntimacyStar = oldAnchorInfo.user.intimacyStar ?: -1

    // Only a strict rise to a positive level counts: old 2 and new 3 passes, old null (-1) and new
    // 0 fails, and equal levels fail.
    if (intimacyStar > currentIntimacyStar && intimacyStar > 0) {
        val info =
            RongUserInfoManager.getInstance().getUserInfoByAnchorID(oldAnchorInfo.userId.toString())
        if (info != null) {
            RongUserInfoManager.getInstance().getUserInfo(info.id)?.let {
                // extra holds the whole new AnchorInfo as JSON, and refreshing the cache makes
                // later lookups see it.
                it.extra = ApiUtil.GSON.toJson(data.data)
                //更新缓存
                RongUserInfoManager.getInstance().refreshUserInfoCache(it)
            }
        }
        // This is the outer parameter: the caller gets the fresh info on any rise, even if no Rong
        // entry was found.
        continuation.resume(data.data)
    } else continuation.resume(null)
}
