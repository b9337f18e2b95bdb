/*
 * Gives shared Retrofit service instances and coroutine helpers for calling the backend and for
 * uploading files to S3. loadApi runs a request lambda that returns raw string responses. It
 * decodes the body with DESUtils and parses it into BaseResult<T> with Gson, using a reified type.
 * HTTP errors and exceptions come back as a failed BaseResult instead of being thrown, and callers
 * then use isSuccess or result() to check for code 20000 and unwrap data. uploadFile builds an S3
 * client from NetworkManager's package config and resumes with a CDN URL, or with an empty string
 * when it cannot upload.
 */
package com.elrerel.network

import android.os.Looper
import android.util.Log
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.reflect.TypeToken
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import java.io.File
import java.lang.reflect.Type
import java.net.UnknownHostException
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Response

/**
 * Built on first access. The base URL comes from the "service.api" system property and falls back
 * to the literal default when that property is unset.
 */
val clientApi: ClientService by lazy {
    ApiFactory.create(System.getProperty("service.api", "https://api.service.example"), ClientService::class.java)
}

/**
 * The property's JVM getter is already named getClientApi, so this function needs a different JVM
 * name to avoid a signature clash.
 */
@JvmName("clientApiInstance")
fun getClientApi() = clientApi

/**
 * The anonymous TypeToken subclass keeps T's full generic signature, such as List<User>, at the
 * inline call site, which erasure would otherwise drop.
 */
inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type

@Suppress("UNCHECKED_CAST")
fun <T> BaseResult<T>.result(): T {
    // Any code other than 20000 becomes an AipCodeException carrying the server code, errorCode,
    // and the message (empty when msg is null).
    if (!isSuccess()) {
        throw AipCodeException(code, msg ?: "", errorCode)
    }
    // The cast to T is unchecked at runtime, so a null data on success is returned as is.
    return data as T
}

// code 20000 means success
fun <T> BaseResult<T>.isSuccess(showError: Boolean = false): Boolean {
    val success = this.code == 20000
    // The toast appears only when the caller asks for it and msg is non-null, so a failure with a
    // null msg stays silent.
    if (!success && showError) {
        this.msg?.run {
            ToastTool.showInfo(this)
        }
    }
    return success
}

/**
 *发起一个请求
 */
suspend inline fun <reified T> loadApi(
    showLoading: Boolean = false,
    noinline api: suspend CoroutineScope.() -> Response<String>
): BaseResult<T> = coroutineScope {
    // Bridges the launched child coroutine to a suspending return value. Both the success path and
    // the catch block resume with a BaseResult, so failures reach the caller as data rather than
    // as exceptions.
    suspendCancellableCoroutine<BaseResult<T>> { continuation ->
        launch preload@{
            val loading = if (showLoading) ToastTool.showLoading() else null
            try {
                val result = api()
                loading?.let {
                    // Dismissal goes through MainScope so the loading view is cancelled on the
                    // main dispatcher; the catch block repeats this for failed calls.
                    MainScope().launch { it.cancel() }
                }

                if (result.isSuccessful) {
                    val data = result.body()
                    val decode = DESUtils.decode(data)
                    Log.d(
                        "test_api",
                        "${result.raw()}" + "body:$decode "
                    )
                    // For T = List<Order> this builds BaseResult<List<Order>>, so Gson fills data
                    // with the right element type instead of generic maps.
                    val type = TypeToken.getParameterized(BaseResult::class.java, genericType<T>()).type
                    val parseBody =
                        ApiUtil.GSON.fromJson<BaseResult<T>>(decode, type)
                    continuation.resume(parseBody)
                    return@preload
                } else {
                    // For a 500 status, the error body is parsed as a raw BaseResult to keep the
                    // server's code, msg and errorCode. A missing body or null fields fall back to
                    // 2001 and a generic message.
                    if (result.code() == 500) {
                        val errorResult = result.errorBody()?.run {
                            val content = this.string()
                            Log.d("test_api", "errorBody:$content ")
                            ApiUtil.GSON.fromJson(content, BaseResult::class.java)
                        }
                        throw AipCodeException(
                            errorResult?.code ?: 2001,
                            errorResult?.msg ?: "Network abnormality, please try again",
                            errorResult?.errorCode
                        )
                    } else if (result.code() == 401) {
                        //退出认证
                        NetworkManager.getInstance().userExpired()
                        // After NetworkManager is told the user expired, a 401 still ends up as
                        // the same SERVER_ERROR result as any other status.
                        throw AipCodeException(
                            ApiErrorType.SERVER_ERROR.type, "Network abnormality" + result.code() + ", please try again", null
                        )
                    }
                    // Other failing statuses, such as 404, produce the message "Network
                    // abnormality404, please try again".
                    throw AipCodeException(
                        ApiErrorType.SERVER_ERROR.type, "Network abnormality" + result.code() + ", please try again", null
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loading?.let {
                    MainScope().launch { it.cancel() }
                }
                // The AipCodeExceptions thrown above land here and are turned back into a
                // BaseResult. Timeouts and other exceptions use the exception's class name as msg.
                when (e) {
                    is java.net.SocketTimeoutException -> {
                        continuation.resume(
                            BaseResult(
                                null,
                                ApiErrorType.TIME_OUT.type,
                                "${e::class.simpleName}",
                                null
                            )
                        )
                    }
                    is UnknownHostException -> continuation.resume(
                        BaseResult(
                            null,
                            ApiErrorType.NET_ERROR.type,
                            "Network abnormality, please check the network",
                            null
                        )
                    )
                    is AipCodeException -> continuation.resume(
                        BaseResult(
                            null,
                            e.code,
                            e.msg,
                            e.errorCode
                        )
                    )
                    else -> continuation.resume(
                        BaseResult(
                            null,
                            ApiErrorType.UNKNOWN_ERROR.type,
                            "${e::class.simpleName}",
                            null
                        )
                    )
                }
            }
        }
    }
}


/**
 * Suspends until the transfer reaches COMPLETED, CANCELED or FAILED. It returns the CDN URL on
 * success and "" otherwise, and reports percent progress through process.
 */
suspend fun uploadFile(
    file: File,
    process: (Int) -> Unit
): String = coroutineScope {
    suspendCancellableCoroutine<String> { continuation ->
        launch preload@{
            // launch inherits the caller's dispatcher, so calling this from the main thread
            // returns "" without uploading.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                continuation.resume("")
                return@preload
            }

            // Without a package config there are no credentials, bucket or CDN host, so the call
            // resumes with "".
            val packageConfig = NetworkManager.getInstance().getPackageConfig() ?: run {
                continuation.resume("")
                return@preload
            }
            val awsCreds = BasicAWSCredentials(
                packageConfig.awsAccessKey,
                packageConfig.awsSecretKey
            )
            val s3Options = S3ClientOptions.builder()
                .setAccelerateModeEnabled(false)
                .build()
            val s3Client = AmazonS3Client(awsCreds, Region.getRegion(packageConfig.awsRegion))
            s3Client.setS3ClientOptions(s3Options)
            // When "service.api" is set, the S3 endpoint is overridden with it; otherwise the
            // region's default endpoint is used.
            System.getProperty("service.api")?.let { s3Client.setEndpoint(it) }
            val transferUtility =
                TransferUtility.builder().s3Client(s3Client)
                    .context(NetworkManager.getInstance().context).build()
            val year = TimeUtils.date2String(Date(), "yyyy")
            val month = TimeUtils.date2String(Date(), "MM")
            val day = TimeUtils.date2String(Date(), "dd")
            val code = SPUtils.getInstance().getInt("user_identity_id", -1)
            // For user id 42 and "photo.jpg" the key is yyyy/MM/dd/img/42_<millis>.jpg. The id is
            // -1 when none is stored.
            val key = year + "/" + month + "/" + day + "/img/" + code + "_" + System.currentTimeMillis() +
                    "." + file.path.split(".").last()
            val upload = transferUtility.upload(
                packageConfig.awsBucket,
                key,
                file
            )
            upload.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    // Only the three terminal states resume; intermediate states such as
                    // IN_PROGRESS are ignored while the coroutine keeps waiting.
                    when (state) {
                        TransferState.COMPLETED -> {
                            // The returned URL joins cdnHostname and the object key with
                            // File.separator.
                            continuation.resume(
                                packageConfig.cdnHostname + File.separator + key
                            )
                        }
                        TransferState.CANCELED -> {
                            //取消
                            continuation.resume("")
                        }
                        TransferState.FAILED -> {
                            /**
                             * 上传失败
                             */
                            continuation.resume("")
                            // The toast is posted through MainScope because it is shown from a
                            // transfer callback.
                            MainScope().launch { ToastTool.showInfo("upload failed , please try again") }
                        }
                        else -> {
                        }
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    //更新进度
                    val progress = (bytesCurrent * 1.0f / bytesTotal * 100).toInt()
                    process(progress)
                }

                override fun onError(id: Int, ex: java.lang.Exception?) {
                    // Errors are only logged here; the result is driven by the FAILED state in
                    // onStateChanged.
                    ex?.printStackTrace()
                }

            })
        }
    }
}

/**
 * Uses the same base-URL rule as clientApi but is built through createEvent.
 */
val eventApi: ClientService by lazy {
    ApiFactory.createEvent(System.getProperty("service.api", "https://api.service.example"), ClientService::class.java)
}
