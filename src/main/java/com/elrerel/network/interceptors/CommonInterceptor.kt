/*
 * Adds identity and auth headers to every outgoing OkHttp request. For POST requests it also reads
 * the body as text and adds a sign header, an SHA-1 over that text plus a sign key. It then
 * replaces the body with the DESUtils-encoded text. Header values come from NetworkManager at the
 * moment each request is intercepted.
 */
package com.elrerel.network.interceptors

import android.util.Log

import com.elrerel.network.NetworkManager
import com.elrerel.network.utils.DESUtils

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

class CommonInterceptor:Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d("test_api", "intercept:${request.url}")
        // The builder starts from the original request, so existing headers stay; addHeader
        // appends rather than replaces.
        val builder = request.newBuilder()
            .addHeader("X-AppId", "YOUR_APP_ID")
            .addHeader("X-DeviceId", NetworkManager.instance.deviceId)
            .addHeader("X-InstallDate", NetworkManager.appInstallDate)
            .addHeader("X-AppVersion", NetworkManager.instance.appVersion.toString())
            .addHeader("X-SimCountry", NetworkManager.instance.simCardCountry)
            .addHeader("X-Language", NetworkManager.instance.language)
            .addHeader("Authorization", "Bearer ${NetworkManager.instance.getToken()}")
        // The signature is computed over the plain parameter string before encoding. The new body
        // keeps the original content type.
        if (request.method == "POST") {
            val str: String = parseParam(request)
            Log.d("test_api", "intercept:${request.url}-> $str")
            builder.addHeader("sign",DESUtils.encryptSHA1ToString(str + "YOUR_SIGN_KEY"))
            builder.post(DESUtils.encode(str).toRequestBody(request.body?.contentType()))
        }
        // Both paths continue with the rebuilt request, so non-POST calls get the added headers.
        return chain.proceed(builder.build())
    }
    /**
     * Copies the request body into an okio Buffer and decodes it. If writing fails it returns an
     * empty string, and the signature and encoded body are then built from that.
     */
    private fun parseParam(request: Request): String {
        val body: RequestBody? = request.body
        val buffer = Buffer()
        try {
            body?.writeTo(buffer)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        // UTF-8 is the default. A charset declared in the content type wins when present.
        var charset: Charset? = Charset.forName("UTF-8")
        val contentType: MediaType? = body?.contentType()
        if (contentType != null) {
            charset = contentType.charset(Charset.forName("UTF-8"))
        }
        return buffer.readString(charset!!)
    }
}
