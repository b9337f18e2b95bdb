/*
 * Keeps one shared registry of per-key callbacks for remote configuration and fetches the
 * configuration list from the server on a background coroutine. A caller registers a
 * RemoteCfgCallback with getRemoteCfgByKey, which stores it under its key and at once replays any
 * value already in local storage. fetchRemoteCfg then downloads, decodes and parses the list. For
 * each valid entry whose value differs from storage, it notifies that key's callback and records
 * the new value. A failed fetch sends onValueError to every registered callback. callbackMap is
 * shared by caller threads and the IO coroutine, so each access to it is synchronized.
 */
package com.elrerel.remote

import android.annotation.SuppressLint
import android.util.Log
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.getClientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.storage.getLocalData
import com.elrerel.storage.getRemoteConfig
import com.elrerel.storage.hasRemoteCache
import com.elrerel.storage.recordRemoteConfig
import com.elrerel.utils.tools.ToastTool
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Used as a singleton: Helper creates the single RemoteHelper the first time instance is read.
 */
@SuppressLint("StaticFieldLeak")
class RemoteHelper {
    companion object {
        val instance: RemoteHelper
            get() = Helper.instance
    }

    private object Helper {
        val instance = RemoteHelper()
    }


    /**
     * Holds the in-flight fetch; while it is non-null and not completed, further fetchRemoteCfg
     * calls return without starting another.
     */
    private var fetchRemoteJob: Job? = null
    /**
     * Set after a fetch has processed at least one valid entry; from then on fetchRemoteCfg does
     * nothing, even when isCache is false.
     */
    private var isRemoteConfig = false
    /**
     * Keyed by callback.getKey(), so registering a second callback with the same key replaces the
     * first one.
     */
    private val callbackMap = HashMap<String, RemoteCfgCallback>()

    /**
     * Passing true means no request is made when local storage already reports a cache.
     */
    fun init() {
        //未缓存时获取线上配置
        fetchRemoteCfg(true)
    }

    fun getRemoteCfgByKey(callback: RemoteCfgCallback) {
        synchronized(callbackMap) { callbackMap[callback.getKey()] = callback }
        // A null or empty stored value gives no immediate call; the callback then waits for a
        // fetch to deliver a value.
        val isOnline = getLocalData().getRemoteConfig(callback.getKey())
        if (!StringUtils.isEmpty(isOnline)) {
            callback.onValueChanged(isOnline!!)
        }
    }

    /**
     * Removes by key, so it drops whatever callback is registered under that key, even a different
     * instance.
     */
    fun removeCallback(callback: RemoteCfgCallback) {
        synchronized(callbackMap) { callbackMap.remove(callback.getKey()) }
    }

    /**
     * The guards run in order: skip when cached and isCache is set, skip after a successful load,
     * and skip while a fetch is running.
     */
    fun fetchRemoteCfg(isCache: Boolean) {
        if (isCache && getLocalData().hasRemoteCache()) return
        if (isRemoteConfig) return
        if (fetchRemoteJob != null && !fetchRemoteJob!!.isCompleted) return
        // The scope is not tied to any lifecycle, and the callbacks below run on an IO thread.
        fetchRemoteJob = CoroutineScope(Dispatchers.IO).launch {
            val isShowLoading = false
            val response: BaseResult<List<ConfigBean>> = coroutineScope {
                // Each path resumes exactly once. Success resumes and returns. Every failure is
                // thrown into the catch, which resumes with an error BaseResult, so response is
                // always a BaseResult and never an exception.
                suspendCancellableCoroutine {
                    launch {
                        var context: EasyWindow<*>? = null
                        if (isShowLoading) context = ToastTool.showLoading()
                        try {
                            val response = getClientApi().getJsonConfigs()
                            context?.let { MainScope().launch { it.cancel() } }
                            if (response.isSuccessful) {
                                // The body is decoded with DESUtils before it is parsed as JSON.
                                val body = DESUtils.decode(response.body())
                                Log.d("test_api", response.raw().toString() + "body:" + body + " ")
                                // Builds BaseResult<List<ConfigBean>> at runtime, so Gson fills
                                // data with ConfigBean objects instead of generic maps.
                                val type: Type = TypeToken.getParameterized(
                                    BaseResult::class.java,
                                    object : TypeToken<List<ConfigBean>>() {}.type
                                ).type
                                it.resume(ApiUtil.GSON.fromJson<BaseResult<List<ConfigBean>>>(body, type))
                                return@launch
                            } else {
                                // On a 500 the error body is parsed, and its code, msg and
                                // errorCode are carried over; the literal fallbacks apply when it
                                // is missing or lacks those fields.
                                if (response.code() == 500) {
                                    val errorBody = response.errorBody()?.string()?.let { error ->
                                        Log.d("test_api", "errorBody:$error ")
                                        ApiUtil.GSON.fromJson(error, BaseResult::class.java)
                                    }
                                    throw AipCodeException(
                                        errorBody?.code ?: 2001,
                                        errorBody?.msg ?: "Network abnormality, please try again",
                                        errorBody?.errorCode
                                    )
                                }
                                // A 401 first calls userExpired, then fails with the same
                                // SERVER_ERROR result used for other codes.
                                if (response.code() == 401) {
                                    NetworkManager.instance.userExpired()
                                    throw AipCodeException(
                                        ApiErrorType.SERVER_ERROR.type,
                                        "Network abnormality" + response.code().toString() + ", please try again",
                                        null
                                    )
                                }

                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality" + response.code().toString() + ", please try again",
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            context?.let { MainScope().launch { it.cancel() } }
                            // Exceptions map to codes. For example, a SocketTimeoutException gives
                            // TIME_OUT with msg "SocketTimeoutException", and an
                            // UnknownHostException gives NET_ERROR with a fixed message.
                            if (e is AipCodeException) {
                                it.resume(
                                    BaseResult(
                                        data = null,
                                        code = e.code,
                                        msg = e.msg,
                                        errorCode = e.errorCode
                                    )
                                )
                            } else if (e is SocketTimeoutException) {
                                it.resume(
                                    BaseResult(
                                        data = null,
                                        code = ApiErrorType.TIME_OUT.type,
                                        msg = e::class.simpleName.toString(),
                                        errorCode = null
                                    )
                                )
                            } else if (e is UnknownHostException) {
                                it.resume(
                                    BaseResult(
                                        data = null,
                                        code = ApiErrorType.NET_ERROR.type,
                                        msg = "Network abnormality, please check the network",
                                        errorCode = null
                                    )
                                )
                            } else {
                                it.resume(
                                    BaseResult(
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
            }

            Log.d("test_risk", "获取线上配置" + response.data)
            if (response.isSuccess()) {
                response.data?.let { list ->
                    for (config in list) {
                        // The lookup is done under the lock, but the callback is invoked outside
                        // it.
                        val callback = synchronized(callbackMap) { callbackMap[config.code] }
                        if (config.validConfig()) {
                            // Only a changed value notifies and is stored. With "1" stored, a
                            // fetched "1" does nothing, while a fetched "2" calls
                            // onValueChanged("2") before "2" is recorded.
                            if (config.value != getLocalData().getRemoteConfig(config.code)) {
                                //更新线上配置
                                callback?.onValueChanged(config.value)
                                getLocalData().recordRemoteConfig(config.code, config.value)
                            }
                            // Set for every valid entry, changed or not. The stored cache flag
                            // makes later fetchRemoteCfg(true) calls return early.
                            isRemoteConfig = true
                            getLocalData().hasRemoteCache(true)
                            Log.d("test_config", "update")
                        } else {
                            //配置无效
                            callback?.onValueError()
                            continue
                        }
                    }
                }
            } else {
                // The values are copied under the lock and notified outside it, so a callback may
                // call removeCallback while the list is being walked.
                synchronized(callbackMap) { callbackMap.values.toList() }.forEach {
                    it.onValueError()
                }
            }
        }

    }
}

/**
 * Top-level shortcut that returns the same RemoteHelper singleton.
 */
val remoteConfig by lazy { RemoteHelper.instance }
