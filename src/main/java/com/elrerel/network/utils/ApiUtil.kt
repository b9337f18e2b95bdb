/*
 * Holds a shared Gson instance and a helper that reads the device's Android ID.
 */
package com.elrerel.network.utils

import android.content.Context
import android.provider.Settings

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

object ApiUtil {

    /**
     * Untyped JSON numbers become Long when integral, otherwise Double.
     */
    val GSON: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    val gson: Gson get() = GSON

    fun getAndroidID(context:Context):String{
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Returns an empty string for a null ID or for that one fixed ID value.
        return if ("9774d56d682e549c" == id) "" else id?:""
    }
}
