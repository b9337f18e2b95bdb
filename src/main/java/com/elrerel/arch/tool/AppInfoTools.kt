package com.elrerel.arch.tool

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.elrerel.extend.app.mainCtx
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * The installed app's version, install date and the device's advertising id.
 */
object AppInfoTools {

    fun appVersionCode(): Int = AppUtils.getAppVersionCode()

    /**
     * The first install day, yyyy-MM-dd.
     */
    fun installDate(): String =
        TimeUtils.millis2String(mainCtx.packageManager.getPackageInfo(mainCtx.packageName, 0).firstInstallTime, "yyyy-MM-dd")

    /**
     * Blocks: call it off the main thread. "" when the advertising id service can't be reached.
     */
    fun getGAID(): String = try {
        AdvertisingIdClient.getAdvertisingIdInfo(mainCtx).id ?: ""
    } catch (e: Exception) {
        ""
    }
}
