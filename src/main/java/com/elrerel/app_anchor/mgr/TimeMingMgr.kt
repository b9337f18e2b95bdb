/*
 * Tracks an anchor's daily online duration and reports it. start runs a heartbeat loop that logs a
 * stats event right away and then every five minutes. savaTime takes the latest duration, resets
 * it when the service day changes, saves it as seconds with a hash of the day key, and at most
 * once a minute posts it through loadApi. onlineDuration and todayKey are shared by these paths
 * and restored from local storage when the singleton is created, so a restart on the same service
 * day continues from the saved count.
 */
package com.elrerel.app_anchor.mgr

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.app_anchor.page.permissions.AnchorPermissionPop
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.manager.UserMgr
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.TimeManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.getClientApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.storage.getLocalData
import com.elrerel.utils.tools.ToastTool
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class TimeMingMgr {
    /**
     * Handle to the heartbeat loop; start replaces it and cancel stops it.
     */
    var job: Job? = null

    @OptIn(DelicateCoroutinesApi::class)
    fun start() {
        // Cancelling first keeps repeated start calls from running two heartbeat loops at once.
        cancel()
        job = GlobalScope.launch(Dispatchers.IO) {
            // Report a heartbeat immediately, then every five minutes
            doHostKeep()
            while (true) {
                // 5 * 60 * 1000 = 300000 ms; cancelling job ends the loop at this suspension
                // point.
                delay(5 * 60 * 1000)
                doHostKeep()
            }
        }
    }

    private suspend fun doHostKeep() {
        val anchorVerifyInfo = UserMgr.getInstance().anchorVerifyInfoLD.value
        // Flags are "1"/"0" strings, and work_model is "0" while verify info is not loaded. The
        // time value drops the ISO prefix, so 65 minutes gives "PT1H5M" and is sent as "1H5M".
        val eventData = mapOf(
            "foreground" to if (AppUtils.isAppForeground()) "1" else "0",
            "work_model" to if (anchorVerifyInfo != null && anchorVerifyInfo.isWork) "1" else "0",
            "time" to onlineDuration.toIsoString().replace("PT", ""),
            "permission" to AnchorPermissionPop.getPermissionStr()
        )
        EventStatsTools.logEvent(
            "host_keep_5min", eventData.toMutableMap()
        )
    }

    /**
     * Day key captured at construction; savaTime compares it with a fresh key to detect a new
     * service day.
     */
    var todayKey: String = TimeManager.getInstance().serviceDateKey()

    /**
     * Saved seconds are restored only when the stored day hash matches today's. With nothing
     * stored, the default equals today's hash, so the check passes and online_time's default 0 is
     * used; a value saved on another day also gives 0.
     */
    var onlineDuration: Duration = (if (getLocalData().getInt(
            "online_time_day",
            todayKey.hashCode(),
        ) == todayKey.hashCode()
    ) getLocalData().getInt(
        "online_time",
        0,
    ) else 0).toDuration(DurationUnit.SECONDS)

    /**
     * Does nothing until anchor verify info is loaded. The passed duration replaces the total
     * rather than adding to it, and only in work mode; otherwise the current total is saved again
     * unchanged.
     */
    fun savaTime(duration: Duration) {
        CoroutineScope(Dispatchers.IO).launch {
            val anchorVerifyInfo = UserMgr.getInstance().anchorVerifyInfoLD.value
            if (anchorVerifyInfo != null) {
                // The day reset runs before the work-mode check, so a non-working anchor still
                // starts the new day at 0.
                if (todayKey != TimeManager.getInstance().serviceDateKey()) {
                    onlineDuration = 0.toDuration(DurationUnit.SECONDS)
                    todayKey = TimeManager.getInstance().serviceDateKey()
                }
                if (anchorVerifyInfo.isWork) {
                    onlineDuration = duration
                }
                // Saved as whole seconds, so 90.7 s is stored as 90.
                getLocalData().put(
                    "online_time",
                    onlineDuration.toInt(DurationUnit.SECONDS)
                )
                getLocalData().put(
                    "online_time_day",
                    todayKey.hashCode()
                )
                // Throttles uploads: 0 means none sent yet, otherwise 60000 ms must have passed,
                // so calls 30 s apart upload every other time.
                if (apiTime == 0L || (System.currentTimeMillis() - apiTime) >= 1000 * 60) {
                    apiTime = System.currentTimeMillis()
                    loadApi(false)
                }
            }
        }
    }


    /**
     * Set before the request, so a failed upload still counts toward the one-minute gap.
     */
    var apiTime: Long = 0

    /**
     * Suspends until the launched child coroutine resumes the continuation once, with the parsed
     * result or with a BaseResult holding null data and an error code.
     */
    private suspend fun loadApi(showLoading: Boolean) = coroutineScope {
        return@coroutineScope suspendCancellableCoroutine<BaseResult<Any>> { continuation ->
            this@coroutineScope.launch {
                var window: EasyWindow<*>? = null
                if (showLoading) {
                    window = ToastTool.showLoading()
                }
                try {
                    val map = mutableMapOf<String, Any>()
                    map["task_type"] = "ONLINE_DURATION"
                    // Sent in milliseconds, so an onlineDuration of 90 s is sent as 90000.
                    map["count"] = onlineDuration.toLong(DurationUnit.MILLISECONDS)
                    val response = getClientApi().checkPoint(map)
                    // Builds BaseResult<Any> as a runtime Type so Gson can parse the generic
                    // wrapper.
                    val type = TypeToken.getParameterized(
                        BaseResult::class.java,
                        object : TypeToken<Any>() {}.type
                    ).type
                    // Closes the loading window on the main thread before the status is checked,
                    // so success and error responses both dismiss it.
                    window?.let {
                        MainScope().launch {
                            it.cancel()
                        }
                    }

                    if (response.isSuccessful) {
                        // Response bodies are DES-encrypted
                        val body = DESUtils.decode(response.body())
                        Log.d("test_api", "${response.raw()}body:$body ")
                        // fromJson runs before resume, so a parse failure goes to the catch block
                        // and the continuation is still resumed only once.
                        continuation.resume(ApiUtil.GSON.fromJson(body, type))
                    } else {
                        if (response.code() == 500) {
                            val errorBody = response.errorBody()?.string()
                            var res: BaseResult<*>? = null
                            if (errorBody != null) {
                                Log.d("test_api", "errorBody:$errorBody ")
                                res = ApiUtil.GSON.fromJson(
                                    errorBody,
                                    BaseResult::class.java
                                )
                            }
                            // A 500 response whose body is missing or has no code falls back to
                            // code 2001 and a generic message.
                            throw AipCodeException(res?.code ?: 2001, res?.msg?:"Network abnormality, please try again", res?.errorCode)
                        } else if (response.code() == 401) {
                            // NetworkManager is told the session expired before the error is
                            // reported.
                            NetworkManager.getInstance().userExpired()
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
                    }
                } catch (e: Exception) {
                    // Every exception here, including those thrown above, becomes a result instead
                    // of propagating.
                    e.printStackTrace()
                    // Dismissed here too because an exception from checkPoint skips the earlier
                    // dismissal.
                    window?.let {
                        MainScope().launch {
                            it.cancel()
                        }
                    }

                    // Maps exception kinds to ApiErrorType codes; timeouts and unknown errors use
                    // the exception's class name as the message.
                    if (e is AipCodeException) {
                        continuation.resume(BaseResult(null, e.code, e.msg,e.errorCode))
                    } else if (e is SocketTimeoutException) {
                        continuation.resume(BaseResult(null, ApiErrorType.TIME_OUT.type, e::class.simpleName.toString(), null))
                    } else if (e is UnknownHostException) {
                        continuation.resume(BaseResult(null, ApiErrorType.NET_ERROR.type, "Network abnormality, please check the network", null))
                    } else {
                        continuation.resume(BaseResult(null, ApiErrorType.UNKNOWN_ERROR.type, e::class.simpleName.toString(), null))
                    }
                }
            }
        }
    }

    private fun cancel() {
        job?.cancel()
    }

    /**
     * A Kotlin object is initialised on first access, so the instance and its storage restore are
     * created on the first getInstance call.
     */
    private object SingletonHolder {
        val instance = TimeMingMgr()
    }

    companion object {
        fun getInstance(): TimeMingMgr {
            return SingletonHolder.instance
        }
    }

}
