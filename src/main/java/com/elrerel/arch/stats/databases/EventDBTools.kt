/*
 * Keeps one Room database of event logs, payment order logs and push tasks, and reports paid
 * orders to the stats tools. Writes run on fire-and-forget IO coroutines, and the companion's DAO
 * accessors all reach the database through the single holder instance. uploadOrderEvent reads
 * orders from the last day and asks the server which of them are paid. Each paid order is logged
 * as an event and a purchase, then its row is deleted so it is not reported twice. A call made
 * while an earlier upload job is still active starts nothing.
 */
package com.elrerel.arch.stats.databases

import android.util.Log
import androidx.room.Room
import com.google.gson.reflect.TypeToken
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.arch.stats.databases.entity.PayOrderLog
import com.elrerel.extend.app.mainCtx
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.TimeManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The companion's DAO accessors use the SingletonHolder instance, so their queries share one
 * database object.
 */
class EventDBTools {

    /**
     * Built on first access from mainCtx; when an older file is opened, migrations run in order
     * from version 1 to 2 to 3.
     */
    private val db by lazy {
        Room.databaseBuilder(mainCtx, EventDatabase::class.java, "events_db")
            .addMigrations(RoomMigration.MIGRATION_1_2, RoomMigration.MIGRATION_2_3)
            .build()
    }

    /**
     * createTime is set to now, which starts the one-day window used by uploadOrderEvent; any
     * error thrown by the insert is swallowed by runCatching.
     */
    fun saveOrderLog(orderId: Int, params: String) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                PayOrderLog(orderId, System.currentTimeMillis(), params).apply {
                    payOrderDao().insert(this)
                }
            }
        }
    }

    /**
     * The written entity carries a fresh createTime, so an updated order counts as new for the
     * one-day upload window; errors are swallowed as in saveOrderLog.
     */
    fun updateOrderLog(orderId: Int, params: String) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                PayOrderLog(orderId, System.currentTimeMillis(), params).apply {
                    payOrderDao().update(this)
                }
            }
        }
    }

    /**
     * When no row exists for roomID, nothing happens. A null index keeps the stored index. state
     * is set to 1.
     */
    fun updatePushTask(roomID: String, index: Int? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val log = pushTaskDao().queryByRoomID(roomID)
            Log.d("test_push", "updatePushTask: $log")
            // copy keeps every other stored field, so only state and index change.
            log?.run {
                pushTaskDao().update(
                    copy(
                        state = 1,
                        index = index ?: this.index,
                    )
                )
            }
        }
    }

    /**
     * Read and replaced only inside the synchronized uploadOrderEvent, so two calls cannot start
     * overlapping uploads.
     */
    private var orderJob: Job? = null

    @Synchronized
    fun uploadOrderEvent() {
        // For example, a second call while the first job is still waiting on the server sees
        // isCompleted false and returns without launching.
        if (orderJob == null || orderJob?.isCompleted == true) {
            orderJob = CoroutineScope(Dispatchers.IO).launch {
                // The window is 86,400,000 ms. An order created 25 hours ago is skipped but left
                // in the table, because only reported orders are deleted.
                val list = payOrderDao().list().filter {
                    // 只拿一天内的订单
                    it.createTime >= System.currentTimeMillis() - 24 * 60 * 60 * 1000
                }
                if (list.isEmpty()) {
                    return@launch
                }
                // Query the order status; failures are turned into an error result instead of being thrown
                val result = coroutineScope {
                    // Fixed to false, so window is always null and both cancel calls do nothing.
                    val showLoading = false
                    suspendCancellableCoroutine<BaseResult<Map<String, Boolean>>> { continuation ->
                        launch {
                            val window = if (showLoading) ToastTool.showLoading() else null
                            try {
                                // All order ids go in one request. The body is DES-decoded and
                                // then parsed as a BaseResult whose data maps order ids, as
                                // strings, to paid flags.
                                val response = clientApi.orderStatus(list.map { it.orderId })
                                window?.let { w -> MainScope().launch { w.cancel() } }
                                if (response.isSuccessful) {
                                    val body = DESUtils.decode(response.body())
                                    Log.d("test_api", "${response.raw()}body:$body ")
                                    val type = TypeToken.getParameterized(
                                        BaseResult::class.java,
                                        object : TypeToken<Map<String, Boolean>>() {}.type
                                    ).type
                                    val data: BaseResult<Map<String, Boolean>> =
                                        ApiUtil.GSON.fromJson(body, type)
                                    continuation.resume(data)
                                } else {
                                    // A 500 uses the code and message from the server's error
                                    // body, falling back to 2001. A 401 first marks the user
                                    // expired and then, like every other status, throws
                                    // SERVER_ERROR; for example, a 404 gives "Network
                                    // abnormality404, please try again".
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
                                    if (response.code() == 401) {
                                        NetworkManager.instance.userExpired()
                                    }
                                    throw AipCodeException(
                                        ApiErrorType.SERVER_ERROR.type,
                                        "Network abnormality${response.code()}, please try again",
                                        null
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                window?.let { w -> MainScope().launch { w.cancel() } }
                                // A timeout becomes TIME_OUT with the message
                                // "SocketTimeoutException", taken from the class name. Any other
                                // exception, including a JSON parse failure, becomes UNKNOWN_ERROR
                                // with its own class name.
                                when (e) {
                                    is AipCodeException -> continuation.resume(
                                        BaseResult(null, e.code, e.msg, e.errorCode)
                                    )
                                    is SocketTimeoutException -> continuation.resume(
                                        BaseResult(
                                            null,
                                            ApiErrorType.TIME_OUT.type,
                                            e::class.simpleName.toString(),
                                            null
                                        )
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
                                        BaseResult(
                                            null,
                                            ApiErrorType.UNKNOWN_ERROR.type,
                                            e::class.simpleName.toString(),
                                            null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // An error result leaves every row in place, so those orders are retried on the
                // next call while they are still inside the window.
                if (result.isSuccess()) {
                    result.data?.forEach { item ->
                        if (item.value) {
                            // Keys are strings, so orderId is turned into text to match. A key
                            // with no matching row is skipped.
                            list.firstOrNull { it.orderId.toString() == item.key }?.run {
                                // The stored params JSON is logged as-is under charge_success. A
                                // purchase is logged only when both currency and pay_amount are
                                // present.
                                val params: Map<String, String> = ApiUtil.GSON.fromJson(
                                    this.params,
                                    object : TypeToken<Map<String, String>>() {}.type
                                )
                                EventStatsTools.logEvent("charge_success", params)
                                runCatching {
                                    val currency = params["currency"]
                                    val payAmount = params["pay_amount"]
                                    if (null != currency && null != payAmount) {
                                        EventStatsTools.getInstance().logPurchase(
                                            item.key, payAmount.toDouble(), currency
                                        )
                                    }
                                }

                                Log.d(EventStatsTools.TAG, "上报成功:${item.key}")
                                // Only orders the server marked true are deleted. Unpaid ones are
                                // queried again on later calls until they fall out of the one-day
                                // window.
                                payOrderDao().delete(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each accessor resolves instance.db, so whichever is called first builds the database.
     */
    companion object {
        val instance: EventDBTools
            get() = SingletonHolder.instance

        fun eventDao(): EventLogDao {
            return instance.db.eventLogDao()
        }

        fun payOrderDao(): PayOrderDao {
            return instance.db.payOrderDao()
        }

        fun pushTaskDao(): PushTaskDao {
            return instance.db.pushTaskDao()
        }
    }

    /**
     * The holder is initialized on first access to instance, so EventDBTools is created lazily and
     * only once under JVM class initialization.
     */
    private object SingletonHolder {
        val instance = EventDBTools()
    }
}
