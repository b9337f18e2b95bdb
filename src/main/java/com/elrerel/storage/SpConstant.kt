/*
 * Holds the key names that the SPUtils helpers use to store values. Changing a value here orphans
 * data saved under the old name. Several helpers also write the same strings as literals, so those
 * keys would not change along with it.
 */
package com.elrerel.storage

object SpConstant {

    // 用户相关
    const val USER_TOKEN = "user_token"
    /**
     * MmkvHelper writes this and several keys below as identical literal strings rather than
     * through these constants.
     */
    const val USER_KO_CHANNEL = "user_ko_channel"
    const val USER_GA_CHANNEL = "user_ga_channel"
    const val USER_INFO = "user_info"
    const val USER_IDENTITY_ID = "user_identity_id"
    const val USER_IP_COUNTRY = "user_ip_country"
    const val USER_IS_RISK = "user_is_risk"
    const val USER_RISK_IS_RECORD = "user_risk_is_record"
    const val USER_REPORT_HISTORY = "user_report_history"

    // 打点相关
    const val APP_RAW_VERSION = "app_raw_version"
    const val APP_INSTALL_DATE = "app_install_date"
    const val FIRST_TIME_INSTALL = "first_time_install"
    /**
     * Used as a suffix after a caller-given key, for example "x_app_attribution".
     */
    const val APP_ATTRIBUTION = "app_attribution"
    const val APP_KEEP_DATE_LAST = "app_keep_date_last"
    const val APP_KEEP_DAY = "app_keep_day"
    const val ENTER_APP_COUNT = "enter_app_count"
    const val ENTER_APP_TIME = "enter_app_time"
    const val EVENT_FLAG = "event_flag"
    const val APP_RETENTION = "app_retention"
    /**
     * Used as a suffix after the user id.
     */
    const val LAST_CALL_USER_ID = "last_call_user_id"
    const val CHAT_DETAIL_COUNT = "chat_detail_count"
    const val SHOW_PERMISSION_FLAG = "SHOW_PERMISSION_FLAG"
    const val SCORE_SHOW_TIME = "score_show_time"
    const val FLOAT_PERMISSION = "float_permission"

    const val VERIFY_STATE = "verify_state"
    /**
     * Appended directly to the user id without an underscore.
     */
    const val VERIFY_TRY = "verify_try"

    // 其他
    const val PAY_SUC_CHANNEL = "pay_suc_channel"
    const val PARCELABLE_ANY = "parcelable_any"
    const val USER_AB_TEST = "user_ab_test"

    /**
     * Joined straight onto each config key, so its trailing underscore is the only separator.
     */
    const val REMOTE_CONFIG_KEY_PREFIX = "remote_config_key_prefix_"
}
