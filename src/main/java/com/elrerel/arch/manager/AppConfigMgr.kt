/*
 * Keeps one process-wide PackageConfig that is fetched from the server and cached in memory.
 * syncConfig starts an IO coroutine that calls packageConfigs, DES-decodes the body and parses it
 * with Gson into BaseResult<PackageConfig>. Every HTTP error or exception is turned into a failed
 * BaseResult instead of being thrown, and only a successful result replaces the cached value. The
 * companion appConfig returns the cache at once, while the suspend appConfig waits for a sync to
 * finish when the cache is empty.
 */
package com.elrerel.arch.manager

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.bean.PackageConfig
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AppConfigMgr {
    companion object {
        /**
         * The holder object is initialised on first access, so the single AppConfigMgr is created
         * lazily.
         */
        val instance: AppConfigMgr get() = SingleHolder.INSTANCE
        fun appConfig(): PackageConfig? {
           // Does not wait for the sync: while the cache is empty this call starts a background
           // request and still returns null.
           if (instance.packageConfig == null) {
               instance.syncConfig()
           }
            return instance.packageConfig
        }
    }

    private object SingleHolder {
        val INSTANCE = AppConfigMgr()
    }

    /**
     * Stays null until the first successful sync, and a failed sync leaves the previous value in
     * place.
     */
    internal var packageConfig: PackageConfig? = null

    /**
     * Only a login triggers a resync; a logout leaves the cached config as it is.
     */
    fun userLoginStateChange(isLogin: Boolean) {
        if (isLogin) {
            syncConfig()
        }
    }

    /**
     * The callback runs on the IO coroutine after every attempt, whether it succeeded or failed,
     * so a waiting caller is always released.
     */
    fun syncConfig(callback: (() -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            // Loads the package config; every failure is turned into a BaseResult carrying the error
            val request: suspend CoroutineScope.(Boolean) -> BaseResult<PackageConfig> = { showLoading ->
                suspendCancellableCoroutine { continuation ->
                    launch {
                        // The showLoading flag is always false here because request is invoked
                        // with false below, so no loading window is opened.
                        var loading: EasyWindow<*>? = null
                        if (showLoading) {
                            loading = ToastTool.showLoading()
                        }
                        try {
                            val response = clientApi.packageConfigs()
                            loading?.let {_->
                                MainScope().launch {
                                    loading.cancel()
                                }
                            }
                            if (response.isSuccessful) {
                                // The body arrives DES-encoded and must be decoded before Gson can
                                // parse it.
                                val value = DESUtils.decode(response.body())
                                Log.d("test_api", "${response.raw()}body:${value} ")
                                // Builds the full generic type BaseResult<PackageConfig> so that
                                // Gson fills data with a PackageConfig and not a generic map.
                                val type = TypeToken.getParameterized(
                                    BaseResult::class.java,
                                    object : TypeToken<PackageConfig>() {}.type
                                ).type
                                val bean = ApiUtil.GSON.fromJson<BaseResult<PackageConfig>>(value, type)
                                continuation.resume(bean)
                            } else {
                                // For a 500 response the error body is read as a BaseResult; if
                                // the body is missing, the code falls back to 2001 with a generic
                                // message.
                                if (response.code() == 500) {
                                    val errorBody = response.errorBody()?.let {
                                        val errorStream = it.string()
                                        Log.d("test_api", "errorBody:${errorStream} ")
                                        ApiUtil.GSON.fromJson(errorStream, BaseResult::class.java)
                                    }
                                    throw AipCodeException(
                                        errorBody?.code ?: 2001,
                                        errorBody?.msg ?: "Network abnormality, please try again",
                                        errorBody?.errorCode
                                    )
                                } else if (response.code() == 401) {
                                    // A 401 response first tells NetworkManager that the user
                                    // session expired, then fails like any other status code.
                                    NetworkManager.instance.userExpired()
                                    throw AipCodeException(
                                        ApiErrorType.SERVER_ERROR.type,
                                        "Network abnormality" + response.code() + ", please try again",
                                        null
                                    )
                                } else {
                                    // Each of these throws is caught by the catch block below and
                                    // converted into a BaseResult, so the continuation always
                                    // resumes with a value.
                                    throw AipCodeException(
                                        ApiErrorType.SERVER_ERROR.type,
                                        "Network abnormality" + response.code() + ", please try again",
                                        null
                                    )
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            loading?.let {
                                MainScope().launch {
                                    loading.cancel()
                                }
                            }
                            // Maps the failure to an error code. For example, an
                            // UnknownHostException becomes NET_ERROR with a check-the-network
                            // message, and a timeout becomes TIME_OUT with the exception class
                            // name as its message.
                            if (exception is AipCodeException) {
                                val bean =
                                    BaseResult<PackageConfig>(null, exception.code, exception.msg, exception.errorCode)
                                continuation.resume(bean)
                            } else if (exception is SocketTimeoutException) {
                                val bean = BaseResult<PackageConfig>(
                                    null,
                                    ApiErrorType.TIME_OUT.type,
                                    exception::class.simpleName.toString(),
                                    null
                                )
                                continuation.resume(bean)
                            } else if (exception is UnknownHostException) {
                                val bean = BaseResult<PackageConfig>(
                                    null,
                                    ApiErrorType.NET_ERROR.type,
                                    "Network abnormality, please check the network",
                                    null
                                )
                                continuation.resume(bean)
                            } else {
                                val bean = BaseResult<PackageConfig>(
                                    null,
                                    ApiErrorType.UNKNOWN_ERROR.type,
                                    exception::class.simpleName.toString(),
                                    null
                                )
                                continuation.resume(bean)
                            }
                        }
                    }
                }
            }
            // coroutineScope suspends until the launch inside request has resumed the
            // continuation, so result is always a completed BaseResult.
            val result = coroutineScope {
                request.invoke(this, false)
            }
            // A failed result is dropped, and the cached config is changed only when isSuccess
            // holds.
            if (result.isSuccess()) {
                packageConfig = result.data
            }
            callback?.invoke()
        }
    }

    /**
     * Returns the cached config without a request when one exists. Otherwise it runs a sync and
     * suspends until that sync's callback fires.
     */
    suspend fun appConfig(): PackageConfig? {
        return coroutineScope {
            suspendCancellableCoroutine {continuation ->
                if (packageConfig != null) {
                    continuation.resume(packageConfig)
                }
                if (packageConfig == null) {
                    syncConfig {
                        // Resumes with whatever the cache holds after the sync, which is still
                        // null when the sync failed and no earlier config existed.
                        continuation.resume(packageConfig)
                    }
                }
            }
        }
    }
}
