/*
 * Builds Retrofit service proxies that use Gson conversion and coroutine call adapters, each on a
 * freshly built OkHttpClient. create uses 10-second timeouts and adds full body logging when the
 * base URL contains "test". createEvent uses 15-second timeouts and a larger idle pool.
 * newClientWs returns a client without interceptors that pings every 10 seconds.
 */
package com.elrerel.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.elrerel.network.interceptors.CommonInterceptor
import com.elrerel.network.interceptors.TimeInterceptor
import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {

    /**
     * Every call builds a new Retrofit and a new OkHttpClient, so services created separately
     * share no connection pool.
     */
    fun <T> create(baseUrl: String, clazz: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(newClient(baseUrl))
            //数据转换器
            .addConverterFactory(GsonConverterFactory.create())
            //支持协程
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(clazz)

    fun <T> createEvent(baseUrl: String, clazz: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(newClientEvent())
            //数据转换器
            .addConverterFactory(GsonConverterFactory.create())
            //支持协程
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(clazz)

    private fun newClientEvent(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(15, SECONDS)
        builder.readTimeout(15, SECONDS)
        builder.writeTimeout(15, SECONDS)

        builder.addInterceptor(CommonInterceptor())
        builder.addInterceptor(TimeInterceptor())

        // Keeps at most 20 idle connections, each evicted after 59 seconds idle.
        builder.connectionPool(ConnectionPool(20, 59, SECONDS))
        return builder.build()
    }

    private fun newClient(baseUrl: String): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10, SECONDS)
        builder.readTimeout(10, SECONDS)
        builder.writeTimeout(10, SECONDS)

        // Interceptors run in the order they are added: CommonInterceptor, then TimeInterceptor,
        // then the logging one, which sees requests as the first two leave them.
        builder.addInterceptor(CommonInterceptor())
        builder.addInterceptor(TimeInterceptor())

        builder.connectionPool(ConnectionPool(10, 59, SECONDS))
        if (baseUrl.contains("test"))
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        return builder.build()
    }

    fun newClientWs(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10, SECONDS)
        builder.readTimeout(10, SECONDS)
        builder.writeTimeout(10, SECONDS)
        // OkHttp sends a ping on web-socket and HTTP/2 connections every 10 seconds and fails the
        // connection if no pong comes back.
        builder.pingInterval(10, SECONDS)
        builder.connectionPool(ConnectionPool(2, 59, SECONDS))
        return builder.build()
    }
}
