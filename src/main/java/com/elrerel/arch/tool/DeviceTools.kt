/*
 * Reads device network and SIM information through mainCtx system services. Each check catches any
 * exception, prints it and returns false or an empty string instead of throwing.
 */
package com.elrerel.arch.tool

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager

import com.elrerel.extend.app.mainCtx

object DeviceTools {
    /**
     * True only while a network of the legacy VPN type exists and is connected or connecting.
     */
    fun isUsingVPN(): Boolean {
        return try {
            val con = mainCtx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Both SDK levels check the VPN network type. A missing network makes !! throw, and the
            // catch turns that into false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                con.getNetworkInfo(ConnectivityManager.TYPE_VPN)!!.isConnectedOrConnecting
            } else con.getNetworkInfo(ConnectivityManager.TYPE_VPN)!!.isConnectedOrConnecting
        } catch (e: Exception) {
            // The same catch also covers a failed cast when the connectivity service is
            // unavailable.
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns the SIM country ISO code, or an empty string when the code is null or the lookup
     * throws.
     */
    fun getSimCountry(): String {
        return try {
            val tm = mainCtx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.simCountryIso ?: return ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
