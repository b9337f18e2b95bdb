/*
 * Loads a paged list of call history records and publishes each outcome to the inherited
 * dataSource as a RefreshData state. Both public methods run on an IO coroutine and call
 * clientApi.videoCalls with a page number and the string "id,desc". They decrypt the body with
 * DESUtils and parse it with Gson into BaseResult<ListResult<CallHistory>>. Every HTTP failure or
 * exception becomes a BaseResult with null data and an error code, so the caller only checks
 * isSuccess(). Refresh always asks for page 1, while load-more reads the page currently held by
 * dataSource and asks for the one after it.
 */
package com.elrerel.app_anchor.page.tabs.chat.callHistory

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.app_anchor.page.tabs.chat.callHistory.bean.CallHistory
import com.elrerel.base.videmodel.ListVM
import com.elrerel.network.ApiErrorType
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.bean.ListResult
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.refresh.RefreshData
import com.elrerel.utils.tools.ToastTool
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Extends ListVM for CallHistory items; dataSource and itemList() are inherited from that base
 * class.
 */
class CallHistoryVM : ListVM<CallHistory>() {

    /**
     * Reloads from page 1. On success it posts RefreshSuccess with the page content, and on
     * failure it posts RefreshFail with itemList(). It posts nothing when the result counts as a
     * success but its data is null.
     */
    fun refreshVideoCalls() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = coroutineScope {
                val showLoading = false
                // Turns the inner launch into a single suspended result. Each path below ends in
                // exactly one continuation.resume, either at the end of the success branch or in
                // the catch. coroutineScope also waits for its child launch, so result is assigned
                // only after that resume.
                suspendCancellableCoroutine<BaseResult<ListResult<CallHistory>>> { continuation ->
                    launch {
                        val window: EasyWindow<*>? = if (showLoading) ToastTool.showLoading() else null
                        try {
                            val response = clientApi.videoCalls(1, "id,desc")
                            if (window != null) {
                                // Cancels the loading window through MainScope so that the call
                                // runs on the main dispatcher, not on the IO thread that made the
                                // request.
                                MainScope().launch { window.cancel() }
                            }
                            if (response.isSuccessful) {
                                // Response bodies are DES-encrypted
                                val body = DESUtils.decode(response.body())
                                Log.d("test_api", "${response.raw()}body:$body ")
                                // Builds the full generic type BaseResult<ListResult<CallHistory>>
                                // at runtime. A plain class token would lose the nested type
                                // arguments to erasure, and Gson would then not build CallHistory
                                // items.
                                val type: Type = TypeToken.getParameterized(
                                    BaseResult::class.java,
                                    object : TypeToken<ListResult<CallHistory>>() {}.type
                                ).type
                                // The parsed object is resumed as is, so a response whose body
                                // carries an error code still arrives here and is judged later by
                                // isSuccess().
                                val data: BaseResult<ListResult<CallHistory>> =
                                    ApiUtil.GSON.fromJson(body, type)
                                continuation.resume(data)
                            } else if (response.code() == 500) {
                                // On HTTP 500 the error body is parsed as a raw BaseResult.
                                // Without an error body, the code falls back to 2001 with a
                                // generic message. Each throw in these branches is caught by the
                                // catch below and turned into a failed BaseResult.
                                val errorResult = response.errorBody()?.string()?.let { errorBody ->
                                    Log.d("test_api", "errorBody:$errorBody ")
                                    ApiUtil.GSON.fromJson(errorBody, BaseResult::class.java)
                                }
                                throw AipCodeException(
                                    errorResult?.code ?: 2001,
                                    errorResult?.msg ?: "Network abnormality, please try again",
                                    errorResult?.errorCode
                                )
                            } else if (response.code() == 401) {
                                // A 401 first calls userExpired(). It is then reported like any
                                // other non-500 status: as SERVER_ERROR with the status code in
                                // the message, for example "Network abnormality401, please try
                                // again".
                                NetworkManager.instance.userExpired()
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            } else {
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (window != null) {
                                MainScope().launch { window.cancel() }
                            }
                            // AipCodeException keeps its own code, msg and errorCode.
                            // SocketTimeoutException becomes TIME_OUT with the exception class
                            // name as message, and UnknownHostException becomes NET_ERROR.
                            // Anything else, including failures inside DES decoding or JSON
                            // parsing, becomes UNKNOWN_ERROR with the class name, for example
                            // "JsonSyntaxException".
                            when (e) {
                                is AipCodeException -> continuation.resume(
                                    BaseResult(null, e.code, e.msg, e.errorCode)
                                )
                                is SocketTimeoutException -> continuation.resume(
                                    BaseResult(null, ApiErrorType.TIME_OUT.type, e::class.simpleName.toString(), null)
                                )
                                is UnknownHostException -> continuation.resume(
                                    BaseResult(
                                        null,
                                        ApiErrorType.NET_ERROR.type,
                                        "Network abnormality, please check the network",
                                        null
                                    )
                                )
                                else -> continuation.resume(
                                    BaseResult(null, ApiErrorType.UNKNOWN_ERROR.type, e::class.simpleName.toString(), null)
                                )
                            }
                        }
                    }
                }
            }
            // postValue is used because this block runs on the IO dispatcher. A failure posts
            // RefreshFail with what itemList() returns, so the current items travel with the fail
            // state.
            if (result.isSuccess()) {
                result.data?.let { listResult ->
                    dataSource.postValue(RefreshData.RefreshSuccess(listResult.content))
                }
            } else {
                dataSource.postValue(RefreshData.RefreshFail(itemList()))
            }
        }
    }

    /**
     * Fetches the page after the one held by dataSource. The request, decryption and error mapping
     * are the same as in refreshVideoCalls; only the page number and the posted states differ.
     */
    fun loadMoreVideoCalls() {
        viewModelScope.launch(Dispatchers.IO) {
            // Example: if dataSource holds page 3, page 4 is requested. If dataSource has no value
            // yet, the base is 1, so page 2 is requested.
            val pageIndex = dataSource.value?.page ?: 1
            val nextPage = pageIndex + 1
            // The page numbers are captured before the request, so the states posted below use the
            // values read at the start of this call.
            val result = coroutineScope {
                val showLoading = false
                suspendCancellableCoroutine<BaseResult<ListResult<CallHistory>>> { continuation ->
                    launch {
                        val window: EasyWindow<*>? = if (showLoading) ToastTool.showLoading() else null
                        try {
                            val response = clientApi.videoCalls(nextPage, "id,desc")
                            if (window != null) {
                                MainScope().launch { window.cancel() }
                            }
                            if (response.isSuccessful) {
                                // Response bodies are DES-encrypted
                                val body = DESUtils.decode(response.body())
                                Log.d("test_api", "${response.raw()}body:$body ")
                                val type: Type = TypeToken.getParameterized(
                                    BaseResult::class.java,
                                    object : TypeToken<ListResult<CallHistory>>() {}.type
                                ).type
                                val data: BaseResult<ListResult<CallHistory>> =
                                    ApiUtil.GSON.fromJson(body, type)
                                continuation.resume(data)
                            } else if (response.code() == 500) {
                                val errorResult = response.errorBody()?.string()?.let { errorBody ->
                                    Log.d("test_api", "errorBody:$errorBody ")
                                    ApiUtil.GSON.fromJson(errorBody, BaseResult::class.java)
                                }
                                throw AipCodeException(
                                    errorResult?.code ?: 2001,
                                    errorResult?.msg ?: "Network abnormality, please try again",
                                    errorResult?.errorCode
                                )
                            } else if (response.code() == 401) {
                                NetworkManager.instance.userExpired()
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            } else {
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (window != null) {
                                MainScope().launch { window.cancel() }
                            }
                            when (e) {
                                is AipCodeException -> continuation.resume(
                                    BaseResult(null, e.code, e.msg, e.errorCode)
                                )
                                is SocketTimeoutException -> continuation.resume(
                                    BaseResult(null, ApiErrorType.TIME_OUT.type, e::class.simpleName.toString(), null)
                                )
                                is UnknownHostException -> continuation.resume(
                                    BaseResult(
                                        null,
                                        ApiErrorType.NET_ERROR.type,
                                        "Network abnormality, please check the network",
                                        null
                                    )
                                )
                                else -> continuation.resume(
                                    BaseResult(null, ApiErrorType.UNKNOWN_ERROR.type, e::class.simpleName.toString(), null)
                                )
                            }
                        }
                    }
                }
            }
            // When the result counts as a success but data is null, nothing is posted, as in
            // refreshVideoCalls.
            if (result.isSuccess()) {
                result.data?.let { listResult ->
                    if (listResult.content.size > 0) {
                        dataSource.postValue(
                            RefreshData.LoadMoreSuccess(
                                listResult.content,
                                nextPage
                            )
                        )
                    } else {
                        dataSource.postValue(
                            RefreshData.LoadMoreEmpty(
                                itemList(),
                                pageIndex
                            )
                        )
                    }
                }
            } else {
                // On failure the posted state keeps pageIndex and the current items rather than
                // nextPage.
                dataSource.postValue(RefreshData.LoadMoreFail(itemList(), pageIndex))
            }
        }
    }
}
