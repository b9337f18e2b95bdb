/*
 * Holds the phone-login screen state and requests an SMS login code for the entered number. The
 * view reads and writes the LiveData fields. getAuthCode checks the phone, calls loginSendSms on
 * the IO dispatcher and DES-decodes the body. It parses the body with Gson into
 * BaseResult<Boolean>. Every HTTP failure or thrown exception becomes a BaseResult with an error
 * code and null data, so one branch at the end decides what happens next. That branch either moves
 * currentStep to 1 or posts errorMsg.
 */
package com.elrerel.ui.login.phone

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LoginPhoneVM : BaseVM() {

    val phoneNumData = MutableLiveData("")
    val countdown = MutableLiveData(60)
    val authCodeData = MutableLiveData("")
    val errorMsg = MutableLiveData("")
    /**
     * Joined directly to the phone number with a leading plus sign and no separator when the
     * request is built.
     */
    val countryCodeData = MutableLiveData(91)

    //0为输入手机号页面  1为输入验证码页面
    val currentStep = MutableLiveData(0)

    /**
     * 获取登录验证码
     */
    fun getAuthCode() {
        // A null or empty phone stops here with a toast before any coroutine starts.
        if ((phoneNumData.value ?: "").isEmpty()) {
            ToastTool.showInfo("Please Input your Phone")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // For example, country code 91 and phone "98765" give "+9198765".
            val urlMap = mutableMapOf(
                "phone" to "+${countryCodeData.value}${phoneNumData.value}"
            )
            val showLoading = true
            // The outer coroutine suspends until the inner launch calls continuation.resume, so
            // result is available only after one of the resume calls below runs.
            val result = coroutineScope {
                suspendCancellableCoroutine<BaseResult<Boolean>> { continuation ->
                    launch {
                        // The loading window opens before the request and must be closed on both
                        // the success path and the exception path.
                        val window = if (showLoading) ToastTool.showLoading() else null
                        try {
                            val response = clientApi.loginSendSms(urlMap)
                            // The window is closed through MainScope because this code runs on the
                            // IO dispatcher.
                            window?.let { MainScope().launch { it.cancel() } }
                            if (response.isSuccessful) {
                                // The body is decoded with DESUtils before it is parsed as JSON.
                                val body = DESUtils.decode(response.body())
                                Log.d("test_api", "${response.raw()}body:$body ")
                                // The parameterized type keeps the Boolean argument, which
                                // BaseResult::class.java alone cannot carry.
                                val type: Type = TypeToken.getParameterized(
                                    BaseResult::class.java,
                                    object : TypeToken<Boolean>() {}.type
                                ).type
                                val data = ApiUtil.GSON.fromJson<BaseResult<Boolean>>(body, type)
                                continuation.resume(data)
                                return@launch
                            }
                            // On a 500 response, code, msg and errorCode come from the error body
                            // when it parses. Otherwise the code falls back to 2001 and a generic
                            // message.
                            if (response.code() == 500) {
                                val errorResult = response.errorBody()?.string()?.let {
                                    Log.d("test_api", "errorBody:$it ")
                                    ApiUtil.GSON.fromJson(it, BaseResult::class.java)
                                }
                                throw AipCodeException(
                                    errorResult?.code ?: 2001,
                                    errorResult?.msg ?: "Network abnormality, please try again",
                                    errorResult?.errorCode
                                )
                            }
                            // On a 401 response, NetworkManager is told the user has expired
                            // before the same server-error result as other codes is produced.
                            if (response.code() == 401) {
                                NetworkManager.instance.userExpired()
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            }
                            // Any other unsuccessful status becomes SERVER_ERROR with the status
                            // code in the message.
                            throw AipCodeException(
                                ApiErrorType.SERVER_ERROR.type,
                                "Network abnormality${response.code()}, please try again",
                                null
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            window?.let { MainScope().launch { it.cancel() } }
                            // Each exception type maps to an ApiErrorType code. For a timeout the
                            // message is the exception class name, such as
                            // "SocketTimeoutException".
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
            // Only a successful result whose data is exactly true moves the view on. A successful
            // result with false or null data shows "send fail" instead.
            if (result.isSuccess(true)) {
                if (result.data == true) {
                    currentStep.postValue(1)
                } else {
                    ToastTool.showInfo("send fail")
                }
            } else {
                // On failure, the message from the mapped result is posted for the view to show.
                errorMsg.postValue(result.msg)
            }
        }
    }
}
