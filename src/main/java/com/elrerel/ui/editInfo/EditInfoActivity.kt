/*
 * Lets the user change their profile avatar and open the name editor. Tapping the avatar opens a
 * gallery picker for one image and compresses it with Luban. The chosen file is then uploaded to
 * S3 under a date-based key, and the resulting CDN URL is sent to the user-info update API. The
 * decoded reply is stored in UserMgr. Two suspendCancellableCoroutine bridges turn the S3 transfer
 * callbacks and the API outcome into plain values, and an empty URL string means the upload
 * produced nothing, which stops the chain before the API call.
 */
package com.elrerel.ui.editInfo

import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elrerel.arch.utils.GlideEngine
import com.elrerel.base.activity.BaseActivity
import com.elrerel.bean.UserInfo
import com.elrerel.manager.UserMgr
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.router.navPage
import com.elrerel.user.BR
import com.elrerel.user.databinding.ActivityEditInfoBinding
import com.elrerel.utils.tools.ToastTool
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * Screen built on BaseActivity with a generated view binding and EditInfoVM. mViewBind and
 * mViewData come from the base class; this class only wires click handlers and the upload-and-save
 * flow.
 */
class EditInfoActivity : BaseActivity<ActivityEditInfoBinding, EditInfoVM>() {
    /**
     * Inflates the layout binding that the base class exposes as mViewBind.
     */
    override fun initViewBing(): ActivityEditInfoBinding {
        return ActivityEditInfoBinding.inflate(layoutInflater)
    }

    /**
     * Binding variable id under which the base class attaches the view model to the layout.
     */
    override fun getVariable(): Int {
        return BR.vm
    }

    /**
     * Calls the base setup first so that mViewBind and mViewData exist before listeners are
     * attached to them.
     */
    override fun initView() {
        super.initView()
        mViewBind.viewAvatar.setOnClickListener {
            // The picker is limited to a single image, so the result handler only ever reads the
            // first item.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setLanguage(2)
                .setDefaultLanguage(2)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setCompressEngine(CompressFileEngine { context, source, call ->
                    Luban.with(context).load(source).ignoreBy(500)
                        .setCompressListener(object : OnNewCompressListener {
                            // Nothing happens at compression start; only the outcome is passed
                            // back to the picker.
                            override fun onStart() {
                            }

                            // Passes the compressed file's path back to the picker, which records
                            // it as the media's compress path.
                            override fun onSuccess(source: String, compressFile: File) {
                                call?.onCallback(source, compressFile.absolutePath)
                            }

                            // Reports no compressed path, so the picker keeps the media
                            // uncompressed and the result handler below falls back to its real
                            // path.
                            override fun onError(source: String?, e: Throwable?) {
                                call?.onCallback(source, null)
                            }
                        }).launch()
                })
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        // With no result list the handler returns without uploading anything.
                        val media = result?.first() ?: return
                        // Uses the compressed copy when Luban produced one, otherwise the original
                        // file on disk.
                        val newPath = if (media.isCompressed) media.compressPath else media.realPath
                        // The whole upload-and-save sequence runs in the activity's lifecycle
                        // scope, so it is cancelled when the screen is destroyed.
                        lifecycleScope.launch(Dispatchers.IO) {
                            //上传图片s3
                            val progress: (Int) -> Unit = {}
                            val file = File(newPath)
                            // Waits until the S3 transfer callback resumes with either the public
                            // URL or an empty string.
                            val url = coroutineScope {
                                suspendCancellableCoroutine<String> { continuation ->
                                    launch {
                                        // the upload must not start on the main thread
                                        if (Looper.myLooper() == Looper.getMainLooper()) {
                                            // An empty string is the failure signal; the check on
                                            // url further down skips the profile update when it
                                            // sees it.
                                            continuation.resume("")
                                            return@launch
                                        }
                                        // The package config carries the AWS keys, region, bucket
                                        // and CDN hostname. Without it the upload cannot be built,
                                        // and the else branch resumes with an empty string.
                                        val config = NetworkManager.getInstance().getPackageConfig()
                                        if (config != null) {
                                            val credentials = BasicAWSCredentials(
                                                config.awsAccessKey,
                                                config.awsSecretKey
                                            )
                                            // Transfer acceleration is turned off explicitly, so
                                            // requests go to the regular regional endpoint.
                                            val options = S3ClientOptions.builder()
                                                .setAccelerateModeEnabled(false).build()
                                            val client = AmazonS3Client(
                                                credentials,
                                                Region.getRegion(config.awsRegion)
                                            )
                                            client.setS3ClientOptions(options)
                                            // If the JVM property service.api is set, it replaces
                                            // the default S3 endpoint, for example to route
                                            // uploads elsewhere.
                                            System.getProperty("service.api")?.let { client.setEndpoint(it) }
                                            // TransferUtility needs an Android context to run and
                                            // track its transfers, so the network manager's
                                            // context is supplied here.
                                            val utility = TransferUtility.builder().s3Client(client)
                                                .context(NetworkManager.getInstance().context)
                                                .build()
                                            // Year, month and day each come from a separate new
                                            // Date, which puts every uploaded avatar into a
                                            // day-based folder.
                                            val year = TimeUtils.date2String(Date(), "yyyy")
                                            val month = TimeUtils.date2String(Date(), "MM")
                                            val day = TimeUtils.date2String(Date(), "dd")
                                            // If no identity id has been stored yet, -1 becomes
                                            // the key prefix.
                                            val identityId =
                                                SPUtils.getInstance().getInt("user_identity_id", -1)
                                            val currentTimeMillis = System.currentTimeMillis()
                                            // The key is
                                            // year/month/day/img/<identity>_<millis>.<extension>.
                                            // For example, identity 42 and file a.jpg give
                                            // …/img/42_<millis>.jpg, where the extension is
                                            // whatever follows the last dot in the path.
                                            val key =
                                                "$year/$month/$day/img/${identityId}_${currentTimeMillis}.${
                                                    file.path.split(".").last()
                                                }"
                                            // Uploads the file to the configured bucket under that
                                            // key. The listener below is the only route by which
                                            // this coroutine is resumed on the success path.
                                            utility.upload(config.awsBucket, key, file)
                                                .setTransferListener(object : TransferListener {
                                                    override fun onStateChanged(
                                                        id: Int,
                                                        state: TransferState
                                                    ) {
                                                        // Only the three terminal states resume the
                                                        // continuation; states such as in-progress or
                                                        // waiting are ignored until the transfer finishes.
                                                        when (state) {
                                                            // The public address is the CDN hostname joined to
                                                            // the object key with File.separator, which is "/"
                                                            // on Android.
                                                            TransferState.COMPLETED -> {
                                                                continuation.resume(
                                                                    config.cdnHostname + File.separator + key
                                                                )
                                                            }

                                                            // A cancelled transfer resumes with an empty URL, so
                                                            // no profile update follows and no toast is shown.
                                                            TransferState.CANCELED -> {
                                                                continuation.resume("")
                                                            }

                                                            // A failure resumes with an empty URL and shows a
                                                            // toast on the main thread, because this callback is
                                                            // not guaranteed to run there.
                                                            TransferState.FAILED -> {
                                                                continuation.resume("")
                                                                MainScope().launch {
                                                                    ToastTool.showInfo("upload failed , please try again")
                                                                }
                                                            }

                                                            else -> {
                                                            }
                                                        }
                                                    }

                                                    // Converts transferred bytes to a percentage. For
                                                    // example, 512 of 2048 bytes gives 0.25 × 100 = 25.
                                                    override fun onProgressChanged(
                                                        id: Int,
                                                        bytesCurrent: Long,
                                                        bytesTotal: Long
                                                    ) {
                                                        progress((bytesCurrent * 1.0f / bytesTotal * 100).toInt())
                                                    }

                                                    // Errors are only logged here; the FAILED state
                                                    // change above is what ends the wait.
                                                    override fun onError(id: Int, ex: Exception?) {
                                                        ex?.printStackTrace()
                                                    }
                                                })
                                        } else {
                                            // A missing package config is handled like a failed
                                            // upload: empty URL plus a toast.
                                            continuation.resume("")
                                            MainScope().launch {
                                                ToastTool.showInfo("upload failed , please try again")
                                            }
                                        }
                                    }
                                }
                            }
                            // Switches to the main thread because the loading indicator and the
                            // view-model access below touch UI state.
                            withContext(Dispatchers.Main) {
                                if (url.isEmpty()) return@withContext
                                // Wraps the API call so that every outcome, whether success, HTTP
                                // error or exception, ends up as a BaseResult instead of a thrown
                                // exception.
                                val result = coroutineScope {
                                    suspendCancellableCoroutine<BaseResult<UserInfo>> { continuation ->
                                        launch {
                                            // The loading indicator may be null; every cancel
                                            // below is guarded for that.
                                            val loading = ToastTool.showLoading()
                                            try {
                                                // The view model builds the request parameters, with
                                                // only the avatar URL supplied here.
                                                val params = mViewData.getUserInfoParams(avatarUrl = url)
                                                val response = clientApi.updateUserInfo(params)
                                                //结束loading
                                                if (loading != null) {
                                                    // Dismisses the loading indicator as soon as a
                                                    // response arrives, before it is parsed.
                                                    MainScope().launch { loading.cancel() }
                                                }
                                                if (response.isSuccessful) {
                                                    //获取结果
                                                    val strBody = response.body()
                                                    // The success body is DES-encoded and must be
                                                    // decoded before it can be parsed as JSON.
                                                    val tokenDecode = DESUtils.decode(strBody)
                                                    Log.d(
                                                        "test_api",
                                                        "${response.raw()}body:${tokenDecode} "
                                                    )
                                                    // Builds the runtime type BaseResult<UserInfo> so
                                                    // that Gson fills the data field as UserInfo rather
                                                    // than a generic map.
                                                    val type = TypeToken.getParameterized(
                                                        BaseResult::class.java,
                                                        object : TypeToken<UserInfo>() {}.type
                                                    ).type
                                                    return@launch continuation.resume(
                                                        ApiUtil.GSON.fromJson<BaseResult<UserInfo>>(
                                                            tokenDecode, type
                                                        )
                                                    )
                                                } else {
                                                    // For a 500 response the error body is read as a
                                                    // BaseResult so the server's own code and message
                                                    // can be reported; without a body the code falls
                                                    // back to 2001 with a generic message.
                                                    if (response.code() == 500) {
                                                        // The error body may be absent, in which case result
                                                        // stays null and the defaults apply.
                                                        val errorBody = response.errorBody()?.string()
                                                        var result: BaseResult<*>? =
                                                            null
                                                        if (errorBody != null) {
                                                            Log.d(
                                                                "test_api",
                                                                "errorBody:${errorBody} "
                                                            )
                                                            result = ApiUtil.GSON.fromJson(
                                                                errorBody,
                                                                BaseResult::class.java
                                                            )
                                                        }
                                                        throw AipCodeException(
                                                            code = result?.code
                                                                ?: 2001,
                                                            msg = result?.msg
                                                                ?: "Network abnormality, please try again",
                                                            errorCode = result?.errorCode
                                                        )
                                                    }
                                                    // A 401 response first tells the network manager
                                                    // that the user session has expired, then reports a
                                                    // server error like any other status.
                                                    if (response.code() == 401) {
                                                        NetworkManager.getInstance().userExpired()
                                                        throw AipCodeException(
                                                            ApiErrorType.SERVER_ERROR.type,
                                                            "Network abnormality${response.code()}, please try again",
                                                            null
                                                        )
                                                    } else {
                                                        // Any other non-success status becomes a
                                                        // SERVER_ERROR whose message includes the HTTP code,
                                                        // for example "Network abnormality404, please try
                                                        // again".
                                                        throw AipCodeException(
                                                            ApiErrorType.SERVER_ERROR.type,
                                                            "Network abnormality${response.code()}, please try again",
                                                            null
                                                        )
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                // The exceptions thrown above for HTTP errors land
                                                // here too and are converted into results, so the
                                                // continuation is always resumed exactly once.
                                                e.printStackTrace()
                                                //结束loading
                                                if (loading != null) {
                                                    MainScope().launch { loading.cancel() }
                                                }
                                                // Maps each exception type to an error code: API
                                                // exceptions keep their own code and message,
                                                // timeouts become TIME_OUT, unknown hosts become
                                                // NET_ERROR, and everything else becomes
                                                // UNKNOWN_ERROR named after the exception class.
                                                when (e) {
                                                    is AipCodeException -> {
                                                        return@launch continuation.resume(
                                                            BaseResult(
                                                                null,
                                                                e.code,
                                                                e.msg,
                                                                e.errorCode
                                                            )
                                                        )
                                                    }

                                                    is SocketTimeoutException -> return@launch continuation.resume(
                                                        BaseResult(
                                                            null,
                                                            ApiErrorType.TIME_OUT.type,
                                                            e::class.simpleName.toString(),
                                                            null
                                                        )
                                                    )

                                                    is UnknownHostException -> return@launch continuation.resume(
                                                        BaseResult(
                                                            null,
                                                            ApiErrorType.NET_ERROR.type,
                                                            "Network abnormality, please check the network",
                                                            null
                                                        )
                                                    )

                                                    else -> {
                                                        return@launch continuation.resume(
                                                            BaseResult(
                                                                null,
                                                                ApiErrorType.UNKNOWN_ERROR.type,
                                                                e::class.simpleName.toString(),
                                                                null
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Only a successful result with data updates the cached user in
                                // UserMgr; error results are dropped at this point.
                                if (result.isSuccess(true)) {
                                    result.data?.run {
                                        UserMgr.getInstance().updateUserInfo(this)
                                    }
                                }
                            }
                        }
                    }

                    // Dismissing the picker needs no action.
                    override fun onCancel() {
                    }
                })
        }

        //修改name
        mViewBind.viewUserName.setOnClickListener {
            // Name editing happens on a separate routed page rather than inside this screen.
            navPage("/user/user_edit_name")
        }
    }

}
