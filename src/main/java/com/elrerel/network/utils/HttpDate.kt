/*
 * Turns an HTTP Date header string into a Date, read as GMT with US-locale day and month names.
 */
package com.elrerel.network.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The HTTP Date header (RFC 1123).
 */
object HttpDate {
    fun parse(value: String?): Date? {
        if (value == null) return null
        // A new formatter per call, so concurrent callers share no SimpleDateFormat; null or
        // unparseable input returns null.
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        }
    }
}
