/*
 * Measures each request's round trip in nanoseconds and reads the response Date header. It passes
 * the server time to TimeManager only when this response was faster than any earlier one that gave
 * a parseable date.
 */
package com.elrerel.network.interceptors

import android.text.TextUtils

import com.elrerel.network.TimeManager
import com.elrerel.network.utils.HttpDate

import java.util.Date

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @describe :获取服务器时间
 */
class TimeInterceptor(): Interceptor {

    /**
     * Starts at Long.MAX_VALUE, so the first response with a usable Date always calibrates.
     */
    var minResponseTime: Long = Long.MAX_VALUE

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = System.nanoTime()
        val response = chain.proceed(request)
        calibration(System.nanoTime() - startTime, response.headers)
        return response
    }

    private fun calibration(responseTime: Long, headers: Headers?) {
        if (headers == null) return
        // With a 300 ms first call recorded, a later 500 ms call is skipped and a 120 ms call
        // recalibrates.
        if (responseTime >= minResponseTime) return
        val dateHeader = headers["Date"]
        if (!TextUtils.isEmpty(dateHeader)) {
            val serverDate: Date? = HttpDate.parse(dateHeader)
            if (serverDate != null) {
                TimeManager.getInstance().initServerTime(serverDate.time)
                // Updated only after a successful parse, so responses lacking a valid Date never
                // raise the bar.
                minResponseTime = responseTime
            }
        }
    }
}
