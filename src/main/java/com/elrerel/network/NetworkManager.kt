/*
 * Keeps one shared network session: the user token, device, version, language and SIM country
 * values, and a package configuration fetched from the client API. The companion's init must run
 * before any lazy property or getSimCountry is read, because they use the lateinit context.
 * getPackageConfig suspends on the API call, decodes the DES-encoded body with Gson, and turns
 * HTTP failures and exceptions into an error BaseResult instead of letting them escape. It then
 * returns only the cached config. A 401 response clears the token and invokes the listener set
 * through setTokenExpiredListener.
 */
package com.elrerel.network

import android.app.Application
import android.content.Context
import android.util.Log
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.LanguageUtils
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.bean.PackageConfig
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

class NetworkManager {

    /**
     * Filled only after a successful fetch; it stays null after a failure, so the next call
     * requests again.
     */
    private var packageConfig: PackageConfig? = null
    var userToken: String = ""
    /**
     * Computed on first read; reading it before init throws, since context is still uninitialized.
     */
    val deviceId: String by lazy { ApiUtil.getAndroidID(context) }
    /**
     * getVersion yields 0 when the package info lookup throws.
     */
    val appVersion: Int by lazy { getVersion(context) }
    val language: String by lazy { LanguageUtils.getSystemLanguage().language }
    val simCardCountry: String by lazy { getSimCountry() }

    lateinit var context: Application

    /**
     * A null token leaves the current one unchanged, while an empty string still overwrites it.
     */
    fun updateUserConfig(token: String? = null) {
        token?.let {
            userToken = token
        }
    }

    private var mUserExpired: (() -> Unit)? = null
    /**
     * The token is cleared before the callback runs, so the listener already sees an empty token.
     */
    fun userExpired() {
        userToken = ""
        mUserExpired?.invoke()
    }

    private fun getVersion(context: Application): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setTokenExpiredListener(callback: () -> Unit) {
        mUserExpired = callback
    }

    fun getToken(): String {
        return userToken
    }

    /**
     * When a config is cached it is returned without any request. Otherwise it returns null on a
     * failed fetch, or when the result carries no data.
     */
    suspend fun getPackageConfig(): PackageConfig? {
        if (packageConfig != null) return packageConfig
        // Fixed at false, so job is always null and the loading and cancel branches never run.
        val showLoading = false
        // coroutineScope lets launch start the request as a child of the caller.
        // suspendCancellableCoroutine waits until that child calls resume.
        val result = coroutineScope {
            suspendCancellableCoroutine<BaseResult<PackageConfig>> {
                launch { //Start coroutine to execute request
                    val job: EasyWindow<*>? = if (showLoading) ToastTool.showLoading() else null
                    try {
                        //Suspend execution, wait for request callback
                        val response = getClientApi().packageConfigs()
                        if (job != null) MainScope().launch { job.cancel() }
                        // Every non-success branch throws inside the try, so this resume only
                        // delivers a parsed body. Thrown errors reach the catch, which resumes
                        // once with an error result.
                        it.resume(
                            if (response.isSuccessful) {
                                val responseBody = response.body()
                                val body = DESUtils.decode(responseBody)
                                Log.d("test_api", "${response.raw()}")
                                // Builds the full BaseResult<PackageConfig> type, because erasure
                                // would otherwise hide PackageConfig from Gson.
                                val type = TypeToken.getParameterized(
                                    BaseResult::class.java,
                                    object : TypeToken<PackageConfig?>() {}.type
                                )
                                ApiUtil.gson.fromJson<BaseResult<PackageConfig>>(
                                    body,
                                    type.type
                                )
                            } else if (response.code() == 500) {
                                val body = response.errorBody()?.string()
                                val result = if (body != null) {
                                    Log.d("test_api", "errorBody:$body ")
                                    ApiUtil.gson.fromJson(
                                        body,
                                        BaseResult::class.java
                                    )
                                } else null
                                // Falls back to code 2001 and a generic message when the error
                                // body is missing or lacks those fields.
                                val throwable = AipCodeException(
                                    code = result?.code ?: 2001,
                                    msg = result?.msg ?: "Network abnormality, please try again",
                                    errorCode = result?.errorCode,
                                )
                                throw throwable
                            } else if (response.code() == 401) {//Authentication expired
                                // Goes through the singleton, so the token is cleared on the
                                // shared instance.
                                getInstance().userExpired()
                                throw AipCodeException(
                                    code = ApiErrorType.SERVER_ERROR.type,
                                    msg = "Network abnormality${response.code()}, please try again",
                                    errorCode = null,
                                )
                            } else {//Other network errors
                                throw AipCodeException(
                                    code = ApiErrorType.SERVER_ERROR.type,
                                    msg = "Network abnormality${response.code()}, please try again",
                                    errorCode = null,
                                )
                            }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (job != null) MainScope().launch { job.cancel() }
                        it.resume(
                            when (e) {
                                is AipCodeException -> BaseResult(
                                    data = null,
                                    code = e.code,
                                    msg = e.msg,
                                    errorCode = e.errorCode
                                )

                                is SocketTimeoutException -> {
                                    // The message is the exception's simple class name, for
                                    // example SocketTimeoutException.
                                    BaseResult(
                                        data = null,
                                        code = ApiErrorType.TIME_OUT.type,
                                        msg = e.javaClass.kotlin.simpleName.toString(),
                                        errorCode = null
                                    )
                                }

                                is UnknownHostException -> {
                                    BaseResult(
                                        data = null,
                                        code = ApiErrorType.NET_ERROR.type,
                                        msg = "Network abnormality, please check the network",
                                        errorCode = null
                                    )
                                }

                                else -> {
                                    BaseResult(
                                        data = null,
                                        code = ApiErrorType.UNKNOWN_ERROR.type,
                                        msg = e.javaClass.kotlin.simpleName.toString(),
                                        errorCode = null
                                    )
                                }
                            }
                        ) //Return error result
                    }
                }
            }
        }
        // A failed result is dropped here; the caller only sees whatever packageConfig held
        // before, which is null if no fetch has succeeded.
        if (result.isSuccess()) {
            result.data?.let { packageConfig = it }
        }
        return packageConfig
    }

    /**
     * Returns an empty string when there is no SIM country or the service lookup throws.
     */
    fun getSimCountry(): String {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.simCountryIso ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    companion object {
        var appInstallDate: String = ""

        /**
         * Initialize the network request sdk
         * @param [context] Cannot be null, it is best to be an application class context
         */
        fun init(context: Application, installDate: String) {
            // The date is stored on the companion, not the instance, so it is set even when read
            // before the instance is used.
            appInstallDate = installDate
            SingletonHolder.INSTANCE.context = context
        }

        @JvmStatic
        fun getInstance() = SingletonHolder.INSTANCE

        @get:JvmName("instance")
        val instance get() = SingletonHolder.INSTANCE

    }

    /**
     * The JVM creates INSTANCE once, when the holder is first accessed, so every accessor shares
     * one NetworkManager.
     */
    private object SingletonHolder {
        val INSTANCE = NetworkManager()
    }
}
