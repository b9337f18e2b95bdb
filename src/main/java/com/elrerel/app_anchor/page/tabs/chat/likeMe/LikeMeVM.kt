/*
 * Loads the followers list one page at a time and publishes each outcome as a RefreshData value on
 * the dataSource inherited from ListVM. Both methods start a coroutine on Dispatchers.IO. Inside
 * it, a child coroutine performs the request and resumes a suspendCancellableCoroutine with a
 * BaseResult, so HTTP errors and exceptions become error results instead of propagating.
 * refreshFollows always requests page 1. loadMoreFollows requests the page after the one held in
 * dataSource's current value, so it depends on earlier refreshes or loads having recorded that
 * page.
 */
package com.elrerel.app_anchor.page.tabs.chat.likeMe

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.base.videmodel.ListVM
import com.elrerel.bean.UserInfo
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.bean.ListResult
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.refresh.RefreshData
import com.elrerel.utils.tools.ToastTool
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LikeMeVM:ListVM<UserInfo>() {
    /**
     * Fetches page 1. On success it posts RefreshSuccess with the new content. On failure it posts
     * RefreshFail with the current itemList(), so no new items are introduced.
     */
    fun refreshFollows(){
        viewModelScope.launch(Dispatchers.IO) {
            // Fixed at false, so window is always null and neither cancel block below ever runs.
            val showLoading = false
            val result = coroutineScope {
                // The enclosing coroutine suspends until one branch calls resume. Each path below
                // resumes exactly once, either on success or inside the catch. A second resume on
                // the same continuation would throw IllegalStateException.
                suspendCancellableCoroutine<BaseResult<ListResult<UserInfo>>> { continuation ->
                    launch {
                        val window: EasyWindow<*>? = if (showLoading) ToastTool.showLoading() else null
                        try {
                            val response = clientApi.followers(1)
                            if (window != null){
                                // The window is cancelled on MainScope because this code runs on
                                // an IO thread.
                                MainScope().launch { window.cancel() }
                            }
                            if (response.isSuccessful){
                                // response body is DES-encoded JSON
                                val body = DESUtils.decode(response.body())
                                Log.d("test_api", "${response.raw()}body:$body ")
                                // Gson loses generic arguments at runtime, so
                                // BaseResult<ListResult<UserInfo>> is rebuilt from the raw
                                // BaseResult class plus the inner list type.
                                val type = TypeToken.getParameterized(BaseResult::class.java,
                                    object : TypeToken<ListResult<UserInfo>>() {}.type).type
                                val success: BaseResult<ListResult<UserInfo>> = ApiUtil.GSON.fromJson(body, type)
                                continuation.resume(success)
                                // Returning here keeps the success path from falling through to
                                // the status checks. Those checks would throw, and the catch would
                                // then resume the continuation a second time.
                                return@launch
                            }
                            // For a 500 response, the error body is parsed directly as a plain
                            // BaseResult, without DES decoding. If the body is missing, the code
                            // falls back to 2001 and a generic message.
                            if (response.code() == 500){
                                val errorResult = response.errorBody()?.string()?.let {
                                    Log.d("test_api", "errorBody:$it ")
                                    ApiUtil.GSON.fromJson(it, BaseResult::class.java)
                                }
                                throw AipCodeException(errorResult?.code ?: 2001,
                                    errorResult?.msg ?: "Network abnormality, please try again",
                                    errorResult?.errorCode)
                            }
                            // A 401 first tells NetworkManager the user has expired, then reports
                            // the failure with the SERVER_ERROR type.
                            if (response.code() == 401){
                                NetworkManager.instance.userExpired()
                                throw AipCodeException(ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again", null)
                            }
                            // Any other non-success status ends up here. For example, a 404 yields
                            // SERVER_ERROR with the message "Network abnormality404, please try
                            // again".
                            throw AipCodeException(ApiErrorType.SERVER_ERROR.type,
                                "Network abnormality${response.code()}, please try again", null)
                        } catch (e: Exception){
                            e.printStackTrace()
                            if (window != null){
                                MainScope().launch { window.cancel() }
                            }
                            // Converts the exception into a BaseResult with null data.
                            // AipCodeException keeps its own code, message and errorCode. A
                            // timeout maps to TIME_OUT and an unknown host maps to NET_ERROR.
                            // Anything else maps to UNKNOWN_ERROR. For the timeout and fallback
                            // cases, the exception's class name becomes the message.
                            when (e) {
                                is AipCodeException -> continuation.resume(BaseResult(null, e.code, e.msg, e.errorCode))
                                is SocketTimeoutException -> continuation.resume(BaseResult(null,
                                    ApiErrorType.TIME_OUT.type, e::class.simpleName.toString(), null))
                                is UnknownHostException -> continuation.resume(BaseResult(null,
                                    ApiErrorType.NET_ERROR.type, "Network abnormality, please check the network", null))
                                else -> continuation.resume(BaseResult(null,
                                    ApiErrorType.UNKNOWN_ERROR.type, e::class.simpleName.toString(), null))
                            }
                        }
                    }
                }
            }
            // postValue is used because this runs off the main thread. When the result reports
            // success but data is null, nothing is posted.
            result.apply {
                if (isSuccess()){
                    data?.let { dataSource.postValue(RefreshData.RefreshSuccess(it.content)) }
                }else{
                    dataSource.postValue(RefreshData.RefreshFail(itemList()))
                }
            }
        }
    }

    /**
     * Requests the next page and posts a LoadMore state. The page stored in each state determines
     * what the following call requests.
     */
    fun loadMoreFollows(){
        viewModelScope.launch(Dispatchers.IO) {
            // With a stored page of 3, this call requests page 4. With no value yet, it falls back
            // to 1 and requests page 2.
            val page = dataSource.value?.page ?: 1
            val nextPage = page + 1
            val showLoading = false
            val result = coroutineScope {
                suspendCancellableCoroutine<BaseResult<ListResult<UserInfo>>> { continuation ->
                    launch {
                        val window: EasyWindow<*>? = if (showLoading) ToastTool.showLoading() else null
                        try {
                            // From here, the request and error handling match refreshFollows; only
                            // the requested page differs.
                            val response = clientApi.followers(nextPage)
                            if (window != null){
                                MainScope().launch { window.cancel() }
                            }
                            if (response.isSuccessful){
                                // response body is DES-encoded JSON
                                val body = DESUtils.decode(response.body())
                                Log.d("test_api", "${response.raw()}body:$body ")
                                val type = TypeToken.getParameterized(BaseResult::class.java,
                                    object : TypeToken<ListResult<UserInfo>>() {}.type).type
                                val success: BaseResult<ListResult<UserInfo>> = ApiUtil.GSON.fromJson(body, type)
                                continuation.resume(success)
                                return@launch
                            }
                            if (response.code() == 500){
                                // As in refreshFollows, the 500 error body is read as plain JSON,
                                // not DES-decoded.
                                val errorResult = response.errorBody()?.string()?.let {
                                    Log.d("test_api", "errorBody:$it ")
                                    ApiUtil.GSON.fromJson(it, BaseResult::class.java)
                                }
                                throw AipCodeException(errorResult?.code ?: 2001,
                                    errorResult?.msg ?: "Network abnormality, please try again",
                                    errorResult?.errorCode)
                            }
                            if (response.code() == 401){
                                NetworkManager.instance.userExpired()
                                throw AipCodeException(ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again", null)
                            }
                            throw AipCodeException(ApiErrorType.SERVER_ERROR.type,
                                "Network abnormality${response.code()}, please try again", null)
                        } catch (e: Exception){
                            e.printStackTrace()
                            if (window != null){
                                MainScope().launch { window.cancel() }
                            }
                            // Uses the same exception-to-result mapping as refreshFollows.
                            when (e) {
                                is AipCodeException -> continuation.resume(BaseResult(null, e.code, e.msg, e.errorCode))
                                is SocketTimeoutException -> continuation.resume(BaseResult(null,
                                    ApiErrorType.TIME_OUT.type, e::class.simpleName.toString(), null))
                                is UnknownHostException -> continuation.resume(BaseResult(null,
                                    ApiErrorType.NET_ERROR.type, "Network abnormality, please check the network", null))
                                else -> continuation.resume(BaseResult(null,
                                    ApiErrorType.UNKNOWN_ERROR.type, e::class.simpleName.toString(), null))
                            }
                        }
                    }
                }
            }
            result.apply {
                if (isSuccess()){
                    data?.let {
                        // Non-empty content advances the stored page to nextPage. An empty page
                        // posts LoadMoreEmpty with the old page, so the next call asks for the
                        // same nextPage again.
                        if (it.content.size > 0){
                            dataSource.postValue(RefreshData.LoadMoreSuccess(it.content,nextPage))
                        }else{
                            dataSource.postValue(RefreshData.LoadMoreEmpty(itemList(),page))
                        }
                    }
                }else{
                    // A failure also keeps the old page, so a retry requests the same page that
                    // just failed.
                    dataSource.postValue(RefreshData.LoadMoreFail(itemList(),page))
                }
            }
        }
    }

}
