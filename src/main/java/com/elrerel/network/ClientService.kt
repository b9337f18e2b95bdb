/*
 * Declares the Retrofit endpoints the app calls, all suspend functions returning the raw
 * Response<String>. With Response as the return type, HTTP error codes come back inside the
 * Response for callers such as incomeLevelsApi to inspect, while I/O failures are thrown. GET
 * calls pass their parameters in the query or path; POST calls send a map or list body.
 */
package com.elrerel.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's server API. POST bodies go out DES-encoded (CommonInterceptor); every answer is a
 * DES-encoded BaseResult JSON, decoded by the caller (DESUtils.decode).
 */
@JvmSuppressWildcards
interface ClientService {
    @GET("api/app/package-configs")
    suspend fun packageConfigs(): Response<String>

    @GET("api/app/json-configs")
    suspend fun getJsonConfigs(): Response<String>

    @GET("api/app/version")
    suspend fun getVersion(): Response<String>

    /**
     * Each login endpoint takes a free-form map whose keys are chosen by the caller.
     */
    @POST("api/auth/sms")
    suspend fun loginSendSms(@Body map: Map<String, Any?>): Response<String>

    @POST("api/auth/phone")
    suspend fun loginByPhone(@Body map: Map<String, Any?>): Response<String>

    @POST("api/auth/device")
    suspend fun loginByDevice(@Body map: Map<String, Any?>): Response<String>

    @POST("api/auth/google")
    suspend fun loginByGoogleId(@Body map: Map<String, Any?>): Response<String>

    @GET("api/users/me")
    suspend fun userInfo(): Response<String>

    @POST("api/users/me")
    suspend fun updateUserInfo(@Body map: Map<String, Any?>): Response<String>

    @POST("api/users/me/unregister")
    suspend fun unregister(@Body map: Map<String, Any?>): Response<String>

    @POST("api/reports")
    suspend fun reports(@Body map: Map<String, Any?>): Response<String>

    /**
     * refresh is sent as ?refresh=true or ?refresh=false.
     */
    @GET("api/anchors/me")
    suspend fun anchorMe(@Query("refresh") refresh: Boolean): Response<String>

    @POST("api/anchors/verify")
    suspend fun verifyAnchor(@Body map: Map<String, Any?>): Response<String>

    @POST("api/anchors/status")
    suspend fun status(@Body map: Map<String, Any?>): Response<String>

    /**
     * userId replaces {userId} in the path and is URL-encoded by Retrofit.
     */
    @GET("api/anchors/{userId}")
    suspend fun getAnchorInfoBy(@Path("userId") userId: String): Response<String>

    /**
     * The body is the ids list itself rather than a map.
     */
    @POST("api/anchors/online-status")
    suspend fun getAnchorStatus(@Body ids: List<Any>): Response<String>

    @POST("api/anchors/subscribe-status")
    suspend fun subscribeStatus(@Body map: Map<String, Any?>): Response<String>

    @GET("api/anchors/virtual-mapper")
    suspend fun virtualAnchorMapper(): Response<String>

    @GET("api/anchors/video-gold-configs")
    suspend fun videoGoldConfigs(): Response<String>

    /**
     * Pages are chosen by page only; the page size is left to the server.
     */
    @GET("api/anchors/income-records")
    suspend fun incomeRecords(@Query("page") page: Int): Response<String>

    /**
     * page and size both go into the query, e.g. ?page=1&size=20.
     */
    @GET("api/anchors/gift-records")
    suspend fun myGiftRecords(@Query("page") page: Int, @Query("size") size: Int): Response<String>

    @GET("api/followers")
    suspend fun followers(@Query("page") page: Int): Response<String>

    /**
     * sort is passed through as a plain string.
     */
    @GET("api/video-calls")
    suspend fun videoCalls(@Query("page") page: Int, @Query("sort") sort: String): Response<String>

    @POST("api/video-calls")
    suspend fun startCall(@Body map: Map<String, Any?>): Response<String>

    @POST("api/video-calls/operation")
    suspend fun videoCallsOperation(@Body map: Map<String, Any?>): Response<String>

    @GET("api/gifts")
    suspend fun giftList(@Query("page") page: Int, @Query("size") size: Int): Response<String>

    @POST("api/gifts/give")
    suspend fun giveGift(@Body map: Map<String, Any?>): Response<String>

    @GET("api/im-gifts")
    suspend fun imGifts(): Response<String>

    @POST("api/im-gifts/receive")
    suspend fun receiveGift(@Body map: Map<String, Any?>): Response<String>

    @GET("api/chat/token")
    suspend fun getChatToken(): Response<String>

    @GET("api/chat/list")
    suspend fun chatList(): Response<String>

    @GET("api/chat/customer-service")
    suspend fun getCustomerServiceMessage(): Response<String>

    @POST("api/check-point")
    suspend fun checkPoint(@Body map: Map<String, Any?>): Response<String>

    /**
     * Takes a list of order ids as the whole body.
     */
    @POST("api/orders/status")
    suspend fun orderStatus(@Body orderIds: List<Any>): Response<String>

    @POST("api/events")
    suspend fun logEvent(@Body map: Map<String, Any?>): Response<String>

    /**
     * Sends several event maps in one body, where logEvent sends a single map.
     */
    @POST("api/events/batch")
    suspend fun logEvents(@Body list: List<Map<String, Any?>>): Response<String>
}
