/*
 * Records analytics events and purchases. Each event goes to Firebase Analytics and, on a
 * background coroutine, into a local event table and then to the event API; the stored row is
 * deleted once the server reports success. Before an event map is serialized, commonParam adds the
 * device, install and attribution fields to it. EventBatchJob is started after each single-event
 * send, and uploadLocalEvent re-sends all stored rows in one batch request, deleting those rows on
 * success. Purchases are scaled by two multipliers from the "log_rate" remote config and sent to
 * the tracker event and to Firebase. One shared instance holds the multipliers, the event counter,
 * the cached GAID and the batch job.
 */
package com.elrerel.arch.stats

import android.os.Build
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LanguageUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import com.elrerel.arch.stats.databases.EventDBTools
import com.elrerel.arch.stats.databases.entity.EventLog
import com.elrerel.arch.tool.AppInfoTools
import com.elrerel.arch.tool.DeviceTools
import com.elrerel.extend.app.mainCtx
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.TimeManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.eventApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.remote.PurchaseRateBean
import com.elrerel.remote.RemoteCfgCallback
import com.elrerel.remote.remoteConfig
import com.elrerel.storage.abTest
import com.elrerel.storage.appRawVersion
import com.elrerel.storage.attribution
import com.elrerel.storage.firstTimeInstall
import com.elrerel.storage.installDate
import com.elrerel.storage.keepDays
import com.elrerel.storage.localData
import com.elrerel.storage.retention
import com.elrerel.storage.riskUser
import com.elrerel.storage.userID
import com.elrerel.utils.tools.ToastTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicInteger

class EventStatsTools {

    /**
     * Multipliers for purchase prices: kRate for the tracker event and fRate for Firebase. Both
     * start at 1.0, so prices pass through unchanged until the remote config arrives.
     */
    private var purchaseRateBean: PurchaseRateBean = PurchaseRateBean(1.0, 1.0)

    /**
     * Counter mixed into each event hash and appended to event_id. Two events with the same name,
     * params and millisecond still get different IDs.
     */
    private val eventNum = AtomicInteger(0)

    /**
     * Holds the one instance that getInstance returns. The instance is built on first access, and
     * that is also when the remote-config callback below is registered.
     */
    private object Singleton {
        @JvmStatic
        val INSTANCE = EventStatsTools()
    }

    init {
        // Registered once per instance. Each value for key "log_rate" is parsed into a new
        // PurchaseRateBean, and later logPurchase calls use its multipliers.
        remoteConfig.getRemoteCfgByKey(object : RemoteCfgCallback {
            override fun onValueChanged(value: String) {
                try {
                    purchaseRateBean = ApiUtil.GSON.fromJson(value, PurchaseRateBean::class.java)
                    Log.d(TAG, "配置获取成功: ${purchaseRateBean.toString()}")
                } catch (ex: Exception) {
                    Log.d(TAG, "配置获取失败:${ex.message}")
                    ex.printStackTrace()
                }
            }

            override fun onValueError() {
                Log.d(TAG, "配置获取失败:")
            }

            override fun getKey(): String {
                return "log_rate"
            }
        })
    }

    /**
     * price 去掉货币名称
     * currency 货币名称
     */
    fun logPurchase(orderId: String, price: Number, currency: String?) {
        Log.d(TAG, "logPurchase:$price---$currency")
        // Price times kRate. For example, price 4.99 with kRate 0.7 gives 3.493, and with currency
        // "USD" the event name becomes "3.493_USD". A null currency is sent as the text "null".
        val kKoCurrency = price.toDouble() * purchaseRateBean.kRate
        //观停支付成功事件
        val purchaseEvent = Event
            .buildWithEventType(EventType.PURCHASE)
            .setPrice(kKoCurrency)
            .setName("${kKoCurrency}_$currency")
            .setCurrency(currency.toString())
            .setOrderId(orderId)
        purchaseEvent.send()
        Log.d(TAG, "logKocPurchase:$kKoCurrency")
        // Firebase gets its own scaling. With fRate 1.0 the value stays 4.99, so the two reports
        // can carry different amounts for the same order.
        val fireBaseCurrency = price.toDouble() * purchaseRateBean.fRate
        // Item bundle placed in the ITEMS array. Its item id and item name both hold the
        // fRate-scaled price joined to the currency.
        val purchasePrams = Bundle()
        purchasePrams.putString(
            FirebaseAnalytics.Param.ITEM_ID,
            "${fireBaseCurrency}_$currency"
        )
        purchasePrams.putString(
            FirebaseAnalytics.Param.ITEM_NAME,
            "${fireBaseCurrency}_$currency"
        )
        purchasePrams.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "pants")
        purchasePrams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "black")
        purchasePrams.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Google")
        purchasePrams.putDouble(FirebaseAnalytics.Param.PRICE, fireBaseCurrency)
        Log.d(TAG, "logFirebasePurchase:$fireBaseCurrency")
        // The order id is used as the transaction id. VALUE is the fRate-scaled price, the same
        // number as the item price.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.PURCHASE) {
            param(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)
            param(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
            param(FirebaseAnalytics.Param.CURRENCY, currency.toString())
            param(FirebaseAnalytics.Param.VALUE, fireBaseCurrency)
            param(FirebaseAnalytics.Param.COUPON, "PURCHASE")
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(purchasePrams))
        }
    }

    companion object {

        val TAG = "log_event"

        /**
         * Returns the shared instance. The companion helpers go through it, so the first event
         * logged also triggers the remote-config registration.
         */
        fun getInstance(): EventStatsTools {
            return Singleton.INSTANCE
        }

        /**
         * fireBase事件+接口上报
         */
        fun logEvent(eventName: String, params: Map<String, Any>? = null) {
            // Map-only variant: no JSON object is passed.
            getInstance().logEvent(eventName, params, null)
        }

        /**
         * fireBase事件+接口上报
         */
        fun logEventJSon(eventName: String, params: JSONObject) {
            // The JSON goes in as jsonParams, so it takes the place of any map in the "params" field.
            getInstance().logEvent(eventName, null, params)
        }

    }

    /**
     * fireBase事件+接口上报
     */
    fun logEvent(eventName: String, params: Map<String, Any>? = null, jsonParams: JSONObject? = null) {
        // Empty names are dropped before they reach Firebase or the database.
        if (eventName.isEmpty()) {
            return
        }
        // Firebase receives only the event name with an empty Bundle. The params and the JSON go
        // only to the API path.
        Firebase.analytics.logEvent(eventName, Bundle())
        // Returns at once, because storing and sending happen on a background coroutine. The log
        // line below can therefore print before the event is stored.
        logEventByApi(eventName, params, jsonParams)
        Log.d(TAG, "logEvent:$eventName ----->params:${params}${jsonParams}")
    }

    /**
     * Read on the first commonParam call and reused for every later event.
     */
    private val gaid: String by lazy {
        AppInfoTools.getGAID()
    }

    /**
     * 事件协程操作
     */
    private fun logEventByApi(
        eventName: String,
        params: Map<String, Any>?,
        jsonParams: JSONObject? = null,
    ) {
        // onFailure here only sees exceptions thrown while launching the coroutine. Those are
        // recorded to Crashlytics instead of being thrown to the caller.
        kotlin.runCatching {
            CoroutineScope(Dispatchers.Default).launch {
                val eventPrams = mutableMapOf<String, Any>() // 使用MutableMap来构建JSON参数
                eventPrams["event_name"] = eventName
                // Time comes from TimeManager's server time, not the device clock.
                eventPrams["client_time"] = TimeManager.getInstance().serviceTime
                if (params != null) {
                    // Params are stored as a JSON string, not as a nested object. The map goes
                    // through Gson and the JSONObject through its own toString.
                    val json = ApiUtil.GSON.toJson(params)
                    eventPrams["params"] = json
                }
                if (jsonParams != null) {
                    val json = jsonParams.toString()
                    eventPrams["params"] = json
                }

                // MD5 of the name, the current millis, the params JSON ("null" when params is
                // null), the Android ID and the counter value read before it increments. This hash
                // becomes the ID of the stored row.
                val eventID =
                    DESUtils.encryptMD5ToString(eventName + System.currentTimeMillis() + ApiUtil.GSON.toJson(
                        params
                    ) + DeviceUtils.getAndroidID() + (eventNum.andIncrement))
                // The sent event_id appends the counter after the increment. If the counter was 0
                // and no other event ran in between, the hash includes 0 and event_id ends with
                // "1".
                eventPrams["event_id"] = eventID + "" + eventNum.get()

                // Shared fields are added before serialization, so the stored JSON already carries
                // them and a batch re-send sends them unchanged.
                commonParam(eventPrams)
                val eventJson = ApiUtil.GSON.toJson(eventPrams)
                var eventLog = EventLog(eventID, eventName, eventJson)
                // The row is stored before sending, so an event whose request fails stays in the
                // table for uploadLocalEvent.
                EventDBTools.eventDao().insertEvent(eventLog)
                logEventApi(eventPrams, eventLog)
            }
        }.onFailure {
            Firebase.crashlytics.recordException(it)
        }
    }

    /**
     * Sends one event on the IO dispatcher and turns every outcome into a BaseResult, so the
     * delete decision only needs isSuccess. eventLog must be the row already inserted, because
     * that is the row deleted on success.
     */
    fun logEventApi(
        eventParams: MutableMap<String, Any>,
        eventLog: EventLog
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // 不显示加载框
            val loadingShow = false
            val response =
                coroutineScope {
                    // Turns the request into a single value. Each branch either resumes with a
                    // parsed result or throws into the catch block, which resumes with an error
                    // result.
                    suspendCancellableCoroutine<BaseResult<String>> { continuation ->
                        launch {
                            var loadingWindow = if (loadingShow) {
                                ToastTool.showLoading()
                            } else {
                                null
                            }
                            try {
                                val response = eventApi
                                    .logEvent(eventParams)
                                loadingWindow?.let { MainScope().launch { it.cancel() } }
                                if (response.isSuccessful) {
                                    // The body is decoded with DESUtils before Gson parses it as
                                    // BaseResult<String>.
                                    val resStr = DESUtils.decode(response.body())
                                    Log.d(
                                        "test_api",
                                        "${response.raw()}" + "body:" + resStr + " "
                                    )
                                    continuation.resume(
                                        ApiUtil.GSON.fromJson(
                                            resStr,
                                            TypeToken.getParameterized(
                                                BaseResult::class.java,
                                                object :
                                                    TypeToken<String>() {}.type
                                            ).type
                                        )
                                    )
                                } else {
                                    // A 500 body is parsed as BaseResult to keep the server's
                                    // code, message and errorCode. With no body, the code falls
                                    // back to 2001 with a generic message.
                                    if (response.code() == 500) {
                                        val errorStr = response.errorBody()?.string()
                                        var baseResult: BaseResult<*>? = null
                                        errorStr?.let {
                                            Log.d("test_api", "errorBody:$it ")
                                            baseResult =
                                                ApiUtil.GSON.fromJson(
                                                    it,
                                                    BaseResult::class.java
                                                )
                                        }
                                        throw AipCodeException(
                                            baseResult?.code ?: 2001,
                                            baseResult?.msg
                                                ?: "Network abnormality, please try again",
                                            baseResult?.errorCode
                                        )
                                    }
                                    // On 401, NetworkManager is told the user session expired, and
                                    // the call then fails like other codes.
                                    if (response.code() == 401) {
                                        NetworkManager.getInstance()
                                            .userExpired()
                                        throw AipCodeException(
                                            ApiErrorType.SERVER_ERROR.type,
                                            "Network abnormality${response.code()}, please try again",
                                            null
                                        )
                                    }
                                    // Any other failing code, for example 404, becomes
                                    // SERVER_ERROR with the code in the message.
                                    throw AipCodeException(
                                        ApiErrorType.SERVER_ERROR.type,
                                        "Network abnormality${response.code()}, please try again",
                                        null
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                loadingWindow?.let { MainScope().launch { it.cancel() } }
                                // Exceptions become error results with null data. AipCodeException
                                // keeps its own fields, timeouts become TIME_OUT and unknown hosts
                                // become NET_ERROR. Anything else becomes UNKNOWN_ERROR with the
                                // exception class name.
                                continuation.resume(
                                    when (e) {
                                        is AipCodeException -> {
                                            BaseResult(
                                                null,
                                                e.code,
                                                e.msg,
                                                e.errorCode
                                            )
                                        }

                                        is SocketTimeoutException -> {
                                            BaseResult(
                                                null,
                                                ApiErrorType.TIME_OUT.type,
                                                e::class.simpleName.toString(),
                                                null
                                            )
                                        }

                                        is UnknownHostException -> {
                                            BaseResult(
                                                null,
                                                ApiErrorType.NET_ERROR.type,
                                                "Network abnormality, please check the network",
                                                null
                                            )
                                        }

                                        else -> {
                                            BaseResult(
                                                null,
                                                ApiErrorType.UNKNOWN_ERROR.type,
                                                e::class.simpleName.toString(),
                                                null
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            // Only a successful result removes the stored row; rows of failed events stay for the
            // batch upload.
            if (response.isSuccess()) {
                EventDBTools.eventDao().deleteEvent(eventLog)
            }
            // Started after every single send, whether it succeeded or not.
            EventBatchJob.instance.start()
        }
    }

    /**
     * is_root：是否root
     * sim_country：sim卡所在国家
     * lang_code：语言编码
     * country_code：国家编码
     * is_vpn：是否使用vpn
     * device_id：设备id
     * package_name：应用包名
     * ab_test：abtest
     * device_model：设备模型
     * is_risk：是否风险
     * app_version：版本
     * user_id：用户id
     * ga_id：谷歌广告id
     * first_time_install:首次安装时间
     * ko_channel:ko渠道
     * ga_channel:ga渠道
     * app_raw_version:原始版本
     * install_date:安装日期
     * keep_days:留存天数
     * retention:留存
     * medium_network
     */
    fun commonParam(eventPrams: MutableMap<String, Any>) {
        // Fills the shared fields into the given map in place. appRawVersion receives the current
        // version code, and its return value is what gets sent.
        val appRawVersion = localData.appRawVersion(AppInfoTools.appVersionCode())
        var installDate = localData.installDate()
        // When no install date is stored, AppInfoTools' date is passed to installDate and its
        // return value is used.
        if (installDate.isEmpty()) {
            installDate = localData.installDate(AppInfoTools.installDate())
        }
        eventPrams["is_root"] = DeviceUtils.isDeviceRooted()
        eventPrams["sim_country"] = DeviceTools.getSimCountry()

        eventPrams["lang_code"] = LanguageUtils.getSystemLanguage().getLanguage()
        eventPrams["country_code"] = LanguageUtils.getSystemLanguage().getCountry()

        eventPrams["is_vpn"] = DeviceTools.isUsingVPN()
        eventPrams["device_id"] = DeviceUtils.getAndroidID()
        eventPrams["package_name"] = mainCtx.packageName
        eventPrams["ab_test"] = localData.abTest()
        eventPrams["device_model"] = Build.MODEL
        eventPrams["is_risk"] = localData.riskUser()
        eventPrams["app_version"] = AppInfoTools.appVersionCode()
        eventPrams["user_id"] = localData.userID()
        eventPrams["ga_id"] = gaid
        eventPrams["first_time_install"] = localData.firstTimeInstall()
        // Attribution fields are added only when a value exists, so these keys can be missing from
        // an event.
        localData.attribution("medium_campaign")?.also {
            eventPrams["medium_campaign"] = it
        }
        localData.attribution("ga")?.also {
            eventPrams["ga_channel"] = it
        }
        // The same "ko" value fills both ko_channel and medium_network.
        localData.attribution("ko")?.also {
            eventPrams["ko_channel"] = it
            eventPrams["medium_network"] = it
        }

        eventPrams["app_raw_version"] = appRawVersion
        eventPrams["install_date"] = installDate
        // keep_days and retention both come from the server date key, not the device date.
        eventPrams["keep_days"] =
            localData.keepDays(TimeManager.getInstance().serviceDateKey())
        eventPrams["retention"] =
            localData.retention(TimeManager.getInstance().serviceDateKey())
    }

    /**
     * Latest batch-upload job. It is read and replaced only inside the synchronized
     * uploadLocalEvent.
     */
    private var batchJob: Job? = null

    /**
     * 事件批量上传
     */
    @Synchronized
    fun uploadLocalEvent() {
        // A call made while a batch is still running is ignored, so this method has at most one
        // batch request in flight.
        if (batchJob == null || batchJob!!.isCompleted) {
            batchJob = CoroutineScope(Dispatchers.IO).launch {
                // Snapshot of all stored rows. Rows inserted after this read are not part of this
                // batch and are not deleted by it.
                val localEvents = EventDBTools.eventDao().getAllAdRecords()
                Log.d(TAG, "uploadLocalEvent: ${localEvents.size}")
                if (localEvents.isEmpty()) return@launch
                // Each row's params string is parsed back into a map, so the batch body is a list
                // of objects rather than strings.
                val eventParamsList = localEvents.map {
                    val typeToken =
                        object : TypeToken<LinkedTreeMap<String, Any>>() {}.type
                    ApiUtil.GSON.fromJson<LinkedTreeMap<String, Any>>(it.params, typeToken)
                }
                Log.d(TAG, "执行批量上传:————> ${eventParamsList.size}}")
                // 不显示加载框
                val loadingShow = false
                val response =
                    coroutineScope {
                        // Same request handling as logEventApi, but the decoded body is parsed as
                        // BaseResult<Any>.
                        suspendCancellableCoroutine<BaseResult<Any>> { continuation ->
                            launch {
                                var loadingWindow = if (loadingShow) {
                                    ToastTool.showLoading()
                                } else {
                                    null
                                }
                                try {
                                    val response = eventApi
                                        .logEvents(eventParamsList)
                                    loadingWindow?.let { MainScope().launch { it.cancel() } }
                                    if (response.isSuccessful) {
                                        val resStr = DESUtils.decode(response.body())
                                        Log.d(
                                            "test_api",
                                            "${response.raw()}" + "body:" + resStr + " "
                                        )
                                        continuation.resume(
                                            ApiUtil.GSON.fromJson(
                                                resStr,
                                                TypeToken.getParameterized(
                                                    BaseResult::class.java,
                                                    object :
                                                        TypeToken<Any>() {}.type
                                                ).type
                                            )
                                        )
                                    } else {
                                        // Same 500, 401 and fallback handling as the single-event
                                        // send.
                                        if (response.code() == 500) {
                                            val errorStr = response.errorBody()?.string()
                                            var baseResult: BaseResult<*>? = null
                                            errorStr?.let {
                                                Log.d("test_api", "errorBody:$it ")
                                                baseResult =
                                                    ApiUtil.GSON.fromJson(
                                                        it,
                                                        BaseResult::class.java
                                                    )
                                            }
                                            throw AipCodeException(
                                                baseResult?.code ?: 2001,
                                                baseResult?.msg
                                                    ?: "Network abnormality, please try again",
                                                baseResult?.errorCode
                                            )
                                        }
                                        if (response.code() == 401) {
                                            NetworkManager.getInstance()
                                                .userExpired()
                                            throw AipCodeException(
                                                ApiErrorType.SERVER_ERROR.type,
                                                "Network abnormality${response.code()}, please try again",
                                                null
                                            )
                                        }
                                        throw AipCodeException(
                                            ApiErrorType.SERVER_ERROR.type,
                                            "Network abnormality${response.code()}, please try again",
                                            null
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    loadingWindow?.let { MainScope().launch { it.cancel() } }
                                    continuation.resume(
                                        when (e) {
                                            is AipCodeException -> {
                                                BaseResult(
                                                    null,
                                                    e.code,
                                                    e.msg,
                                                    e.errorCode
                                                )
                                            }

                                            is SocketTimeoutException -> {
                                                BaseResult(
                                                    null,
                                                    ApiErrorType.TIME_OUT.type,
                                                    e::class.simpleName.toString(),
                                                    null
                                                )
                                            }

                                            is UnknownHostException -> {
                                                BaseResult(
                                                    null,
                                                    ApiErrorType.NET_ERROR.type,
                                                    "Network abnormality, please check the network",
                                                    null
                                                )
                                            }

                                            else -> {
                                                BaseResult(
                                                    null,
                                                    ApiErrorType.UNKNOWN_ERROR.type,
                                                    e::class.simpleName.toString(),
                                                    null
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                // On success, exactly the IDs read at the start are deleted. On failure, every row
                // stays for a later call.
                if (response.isSuccess())
                    EventDBTools.eventDao()
                        .deleteEventByIds(localEvents.map { it.id })
            }
        }
    }
}
