/*
 * Sends the params map to the video calls endpoint and turns the response into a BaseResult<Any>
 * for a suspended caller. An optional loading window is shown first and dismissed on both the
 * success and the failure path. A successful body is decoded and parsed, while a 500, a 401 or any
 * other failure becomes an AipCodeException. Every exception thrown in the launched block is
 * caught and mapped to a result with null data and an error code.
 */
package com.elrerel.video.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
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
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AcceptVdLoadApi(private val showLoading: Boolean,private val params: Map<String, Any>) {

    /**
     * The request runs in a coroutine launched in the receiver scope, and the caller stays
     * suspended until one of the resume calls below hands over the parsed result or an error
     * result.
     */
    suspend fun CoroutineScope.load(): BaseResult<Any> = suspendCancellableCoroutine { consumer ->
        launch {
            val easyWindow = if (showLoading) ToastTool.showLoading() else null
            try {
                val apiResult = clientApi.videoCallsOperation(params)
                // The loading window is dismissed through MainScope before parsing, so the
                // dismissal happens even if parsing later throws.
                easyWindow?.let { MainScope().launch { it.cancel() } }
                if (apiResult.isSuccessful) {
                    val body = apiResult.body()
                    // The raw body is passed through DESUtils.decode before Gson sees it, and the
                    // decoded text is what gets logged.
                    val decodeBody = DESUtils.decode(body)
                    Log.d("test_api","${apiResult.raw()}body:$decodeBody ")
                    // Builds the runtime type BaseResult<Any>, because Gson cannot recover the
                    // generic argument from BaseResult::class alone.
                    val resultToken = TypeToken.getParameterized(
                        BaseResult::class.java,
                        object : TypeToken<Any>() {}.type
                    ).type
                    val baseResultBean = ApiUtil.gson.fromJson<BaseResult<Any>>(decodeBody, resultToken)
                    consumer.resume(baseResultBean)
                } else {
                    //500的错误信息
                    if(apiResult.code()==500){
                        // For a 500, the error body is parsed as a BaseResult. A missing body,
                        // code or msg falls back to code 2001 and a generic message, and the
                        // exception thrown here is caught below.
                        val errorBody = apiResult.errorBody()?.string()
                        val baseResultBean = if(errorBody == null) {
                            null
                        }else{
                            Log.d("test_api","errorBody:$errorBody ")
                            ApiUtil.gson.fromJson(errorBody, BaseResult::class.java)
                        }
                        val errorCode = baseResultBean?.code ?: 2001
                        val errorMsg = baseResultBean?.msg ?: "Network abnormality, please try again"
                        throw AipCodeException(errorCode,errorMsg,baseResultBean?.errorCode)
                    }

                    // A 401 first notifies NetworkManager and then falls through to the generic
                    // error. For example, a 404 produces the message "Network abnormality404,
                    // please try again".
                    if(apiResult.code()==401){
                        NetworkManager.instance.userExpired()
                    }
                    throw AipCodeException(ApiErrorType.SERVER_ERROR.type,"Network abnormality${apiResult.code()}, please try again", null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                easyWindow?.let { MainScope().launch { it.cancel() } }

                // AipCodeException keeps its code, msg and errorCode, while other exceptions map
                // to fixed ApiErrorType codes.
                if(e  is AipCodeException){
                    consumer.resume(BaseResult<Any>(null,e.code,e.msg, e.errorCode))
                }else if(e  is SocketTimeoutException){
                    // For a timeout, the message is only the class name, "SocketTimeoutException".
                    consumer.resume(BaseResult<Any>(null,ApiErrorType.TIME_OUT.type,e::class.simpleName.toString(), null))
                }else if(e  is UnknownHostException){
                    consumer.resume(BaseResult<Any>(null,ApiErrorType.NET_ERROR.type,"Network abnormality, please check the network", null))
                }else{
                    consumer.resume(BaseResult<Any>(null,ApiErrorType.UNKNOWN_ERROR.type,e::class.simpleName.toString(), null))
                }

            }
        }
    }
}
