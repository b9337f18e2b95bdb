/*
 * Persists small app values through the shared SPUtils instance as extension functions on SPUtils.
 * Most of them act as combined setters and getters: a non-null argument is stored first, and the
 * stored value is then read back, so calling with no argument only reads. Some keys include
 * userID(), so those values are kept per user and depend on the user id being saved first.
 * appRawVersion, installDate and firstTimeInstall keep only the first value given. Objects are
 * stored as Gson JSON strings and read back by reified type.
 */
package com.elrerel.storage

import android.os.Parcelable

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils

/**
 * Created on first access, and the same instance is returned after that.
 */
val localData by lazy { SPUtils.getInstance() }

/**
 * Gives Java callers a distinct name for this function.
 */
@JvmName("localDataInstance")
fun getLocalData(): SPUtils = localData
fun SPUtils.userToken(token: String? = null): String {
    if (token != null) {
        put(SpConstant.USER_TOKEN, token)
    }
    // Returns "" when no token has been stored.
    return getString(SpConstant.USER_TOKEN, "") ?: ""
}

fun SPUtils.scoreShowTime(time: Long? = null): Long {
    if (time != null) {
        put(SpConstant.SCORE_SHOW_TIME, time)
    }
    return getLong(SpConstant.SCORE_SHOW_TIME, 0L)
}

fun SPUtils.userID(id: Int? = null): Int {
    if (id != null) {
        put(SpConstant.USER_IDENTITY_ID, id)
    }
    // Returns -1 when no id has been stored. Keys in lastCallUserId and tryLevel are built from
    // this value, so before an id is saved they fall under the "-1" prefix.
    return getInt(SpConstant.USER_IDENTITY_ID, -1)
}

fun SPUtils.chatDetailCount(count: Int? = null): Int {
    if (count != null) {
        put(SpConstant.CHAT_DETAIL_COUNT, count)
    }
    return getInt(SpConstant.CHAT_DETAIL_COUNT, 0)
}

fun SPUtils.lastCallUserId(anchorID: Int? = null): Int {
    // Scoped to the current user; for example, user id 42 gives the key "42_last_call_user_id".
    val key = "${userID()}_${SpConstant.LAST_CALL_USER_ID}"
    if (anchorID != null) {
        put(key, anchorID)
    }
    return getInt(key, -1)
}

fun SPUtils.permissionFlag(value: Boolean? = null): Boolean {
    if (value != null) {
        put(SpConstant.SHOW_PERMISSION_FLAG, value)
    }
    return getBoolean(SpConstant.SHOW_PERMISSION_FLAG, false)
}

/**
 * This is not a plain read: each call adds one and saves the result. The first call for a key
 * returns 1, the next returns 2, and so on.
 */
fun SPUtils.floatPermissionCount(key: String): Int {
    val currSave = "${SpConstant.FLOAT_PERMISSION}_$key"
    val newValue = 1 + getInt(currSave, 0)
    put(currSave, newValue)
    return newValue
}

fun SPUtils.appRawVersion(value: Int? = null): Int {
    // Write-once: a value is stored only while the stored one is still 0, so later values are
    // ignored. Passing 0 leaves the slot open for a later write.
    if (value != null && appRawVersion() == 0) {
        put(SpConstant.APP_RAW_VERSION, value)
    }
    return getInt(SpConstant.APP_RAW_VERSION, 0)
}

fun SPUtils.installDate(value: String? = null): String {
    // Write-once in the same way, with the empty string meaning not yet set.
    if (value != null && installDate().isEmpty()) {
        put(SpConstant.APP_INSTALL_DATE, value)
    }
    return getString(SpConstant.APP_INSTALL_DATE, "")
}

fun SPUtils.firstTimeInstall(value: Boolean? = null): Boolean {
    if (value != null) {
        // True when the marker key is absent or empty, so only the first non-null call reaches the
        // two puts below.
        val firstBuild = getString("first_time_install_flags", "")
            .orEmpty()
            .isNullOrEmpty()
        if (firstBuild) {
            put(SpConstant.FIRST_TIME_INSTALL, value)
            put("first_time_install_flags", "1")
        }
    }
    // Defaults to true when nothing has been stored.
    return getBoolean(SpConstant.FIRST_TIME_INSTALL, true)
}

fun SPUtils.eventFlag(eventName: String, value: Boolean? = null): Boolean {
    val eventFullName = "${SpConstant.EVENT_FLAG}__$eventName"
    if (value != null) {
        put(eventFullName, value)
    }
    return getBoolean(eventFullName, false)
}

/**
 * Counts the dates it is called with, comparing only against the previous call. For example, date
 * A gives 1, A again still gives 1, date B gives 2, and A after B gives 3.
 */
fun SPUtils.keepDays(serviceTiem: String): Int {
    val lastDate = getString(SpConstant.APP_KEEP_DATE_LAST, "")
    var value = getInt(SpConstant.APP_KEEP_DAY, 0)

    when {
        lastDate.isNullOrEmpty() -> {
            value = 1
        }

        lastDate != serviceTiem -> {
            value += 1
        }
    }
    put(SpConstant.APP_KEEP_DAY, value)
    put(SpConstant.APP_KEEP_DATE_LAST, serviceTiem)
    return value
}

/**
 * The first call saves serviceTime as the start date and returns 0. Later calls return the whole
 * days from that start date to serviceTime; both are parsed as yyyy-MM-dd. For example, a start
 * date ten days earlier gives 10.
 */
fun SPUtils.retention(serviceTime: String): Int {
    var installDate = getString(SpConstant.APP_RETENTION, "")
    if (installDate.isEmpty()) {
        installDate = serviceTime
        put(SpConstant.APP_RETENTION, serviceTime)
    }
    return TimeUtils.getTimeSpan(serviceTime, installDate, TimeUtils.getSafeDateFormat("yyyy-MM-dd"), TimeConstants.DAY).toInt()
}

fun SPUtils.koChannel(koChannel: String? = null): String? {
    if (koChannel != null) {
        put("user_ko_channel", koChannel)
    }
    // Returns null when nothing is stored. The literal key has the same value as
    // SpConstant.USER_KO_CHANNEL.
    return getString("user_ko_channel", null)
}

fun SPUtils.gaChannel(gaChannel: String? = null): String? {
    if (gaChannel != null) {
        put("user_ga_channel", gaChannel)
    }
    return getString("user_ga_channel", null)
}

fun SPUtils.ipInfo(ipInfo: String? = null): String? {
    if (ipInfo != null) {
        put("user_ip_country", ipInfo)
    }
    return getString("user_ip_country", null)
}

fun SPUtils.riskUser(riskUser: Boolean? = null): Boolean {
    if (riskUser != null) {
        put("user_is_risk", riskUser)
    }
    // Unlike the other flags, this defaults to true when nothing is stored.
    return getBoolean("user_is_risk", true)
}

/**
 * Sets a flag that nothing here resets; hasRecordRisk reads it.
 */
fun SPUtils.recordRisk() {
    put("user_risk_is_record", true)
}

fun SPUtils.hasRecordRisk(): Boolean {
    return getBoolean("user_risk_is_record", false)
}

fun SPUtils.recordRemoteConfig(key: String, value: String) {
    put("${SpConstant.REMOTE_CONFIG_KEY_PREFIX}$key", value)
}

fun SPUtils.getRemoteConfig(key: String): String? {
    return getString("${SpConstant.REMOTE_CONFIG_KEY_PREFIX}$key")
}

fun SPUtils.hasRemoteCache(value: Boolean? = null): Boolean {
    if (value != null) {
        // Stored under the same prefix that recordRemoteConfig uses for its keys.
        put("${SpConstant.REMOTE_CONFIG_KEY_PREFIX}cache_x_config", value)
    }
    return getBoolean("${SpConstant.REMOTE_CONFIG_KEY_PREFIX}cache_x_config", false)
}

/**
 * Reified so that T::class.java is available. An empty string, which is what anchorClear leaves,
 * returns null. JSON that fails to parse has its exception printed and also returns null.
 */
inline fun <reified T : Parcelable> SPUtils.anchor(): T? {
    var anchorJson = getString("verify_state", "")
    if (anchorJson.isNotEmpty()) {
        try {
            return GsonUtils.fromJson(anchorJson, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    return null
}

/**
 * The caller must pass an object whose JSON matches the type later read back through anchor().
 */
fun SPUtils.anchorSave(default: Any) {
    put("verify_state", GsonUtils.toJson(default))
}

fun SPUtils.anchorClear() {
    // Stores "" rather than removing the key; anchor() treats "" as having no value.
    put("verify_state", "")
}

fun SPUtils.tryLevel(level: String? = null): String {
    // The user id and suffix are joined without a separator; for example, id 42 gives the key
    // "42verify_try".
    val key = "${userID()}verify_try"
    if (level != null) {
        put(key, level)
    }
    return getString(key) ?: ""
}

inline fun <reified T : Parcelable> SPUtils.userInfo(): T? {
    var userJson = getString("user_info", "")
    if (userJson.isNotEmpty()) {
        try {
            return GsonUtils.fromJson(userJson, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    return null
}

fun SPUtils.userInfoSave(default: Any) {
    put("user_info", GsonUtils.toJson(default))
}

fun SPUtils.userInfoClear() {
    put("user_info", "")
}

fun SPUtils.attribution(key: String, channel: String? = null): String? {
    val fullKey = "${key}_${SpConstant.APP_ATTRIBUTION}"
    if (channel != null) {
        put(fullKey, channel)
    }
    return getString(fullKey, null)
}

fun SPUtils.paySucChannel(channel: String? = null): String? {
    if (channel != null) {
        put(SpConstant.PAY_SUC_CHANNEL, channel)
    }
    return getString(SpConstant.PAY_SUC_CHANNEL, null)
}

/**
 * Appends to a comma-joined history, so a tag that contains a comma comes back as separate
 * entries. With nothing stored, the result holds one empty string. The returned list is a fresh
 * copy, so changing it does not change what is saved.
 */
fun SPUtils.userReportList(tag: String? = null): MutableList<String> {
    if (tag != null) {
        val list = userReportList()
        list.add(tag)
        put(SpConstant.USER_REPORT_HISTORY, list.joinToString(","))
    }
    return (getString(SpConstant.USER_REPORT_HISTORY, "") ?: "").split(",").toMutableList()
}

fun SPUtils.enterHomeCount(dateKey: String, count: Int? = null): Int {
    // Each date key keeps its own counter, which reads as 0 until one is stored.
    val key = "${dateKey}_${SpConstant.ENTER_APP_COUNT}"
    if (count != null) {
        put(key, count)
    }
    return getInt(key, 0)
}

fun SPUtils.enterHomeTime(time: Long? = null): Long {
    if (time != null) {
        put(SpConstant.ENTER_APP_TIME, time)
    }
    return getLong(SpConstant.ENTER_APP_TIME, 0L)
}

fun SPUtils.abTest(): String {
    var value = getString(SpConstant.USER_AB_TEST, "")
    if (value.isEmpty()) {
        // the drawn group is stored and returned
        value = (1..100).random().toString()
        put(SpConstant.USER_AB_TEST, value)
    }
    return value
}
