/*
 * Listens to OkHttp call events, logs each stage's URL under tag log_api and times whole calls.
 * callStart records an ApiLog keyed by the call's hash code. callEnd later looks that entry up,
 * stamps its end time and logs the path with the elapsed milliseconds. The other overrides only
 * log the URL when their stage begins.
 */
package com.elrerel.network

import android.util.Log
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.ArrayList
import okhttp3.Call
import okhttp3.EventListener

class ApiEventListener : EventListener() {

    companion object {
        const val TAG = "log_api"
    }

    val callList: MutableList<ApiLog> = ArrayList<ApiLog>()

    override fun callStart(call: Call) {
        super.callStart(call)
        callList.add(ApiLog(call.hashCode(), System.currentTimeMillis()))
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // Matches on hashCode, so the first entry with an equal hash is used. A call with no
        // recorded start logs nothing.
        callList.find { it.uniqueID == call.hashCode() }?.let {
            it.callEnd = System.currentTimeMillis()
            Log.d(TAG,
                "callEnd: ${call.request().url.encodedPath}  time:${it.callEnd - it.callStart}")
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        Log.d(TAG, "dnsStart: ${call.request().url}")
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        Log.d(TAG, "requestBodyStart:${call.request().url} ")
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        Log.d(TAG, "requestHeadersStart:${call.request().url} ")
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        Log.d(TAG, "responseBodyStart:${call.request().url} ")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        Log.d(TAG, "connectStart: ${call.request().url}")

    }

}
