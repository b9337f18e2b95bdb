/*
 * Lets an anchor edit their name, birthday, introduction, avatar, album images and videos,
 * starting from an AnchorVerifyInfo passed in the intent, and then submit the changes. initData
 * copies that info into the view model, and the three lazily built adapters are seeded from the
 * anchor's stored URLs. The name, birthday and introduction observers and each adapter's
 * upload-success callback all call checkSubmitState, which turns the submit button on or off.
 * submit gathers the current values into a map and adds a channel-derived entry. It sends the
 * request, folds every outcome into a BaseResult and closes the screen after a success toast.
 */
package com.elrerel.app_anchor.page.modify

import android.os.Build
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.ActivityVerifyModifyBinding
import com.elrerel.app_anchor.page.verify.bean.PickImageBean
import com.elrerel.base.activity.BaseActivity
import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.common.dialog.PickDateDialog
import com.elrerel.manager.UserMgr
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ModifyInfoActivity : BaseActivity<ActivityVerifyModifyBinding, ModifyVM>() {

    /**
     * Holds the running submission so that repeated taps are ignored while a request is in flight.
     */
    private var submitJob: Job? = null

    override fun getVariable(): Int = BR.vm

    override fun initData() {
        super.initData()

        // From API 33 the typed overload is used; older versions use the untyped call with a safe
        // cast. A missing or wrong-typed extra therefore yields null, and nothing is filled in.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("info", AnchorVerifyInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("info") as? AnchorVerifyInfo
        }
        info?.let {
            mViewData.userNameData.postValue(it.name)
            mViewData.birthdayData.postValue(it.birthday)
            mViewData.introductionData.postValue(it.introduction)
            // The adapters read anchor when they are first built. The album and video adapters
            // apply !! to albumUrls and videoUrls, so anchor and both lists must be set before
            // they are touched.
            mViewData.anchor = it

        }
    }

    override fun initView() {
        super.initView()
        mViewBind.btnPickDate.setOnClickListener {
            // The picked date becomes the birthday, and the birthday observer then re-runs
            // checkSubmitState.
            PickDateDialog(this) {
                mViewData.birthdayData.postValue(it)
            }.show()
        }

        mViewBind.btnSubmit.setOnClickListener { submit() }

        // Assigning the adapters here is their first access, so they are built from whatever
        // anchor holds at this moment.
        mViewBind.rvAvatar.adapter = mAvatarAdapter
        mViewBind.rvAbulm.adapter = mAlumAdapter
        mViewBind.rvData.adapter = mVideoAdapter.apply {
            // Tapping the btn_add child in the video list opens the camera to record a new video.
            addOnItemChildClickListener(
                com.elrerel.app_anchor.R.id.btn_add
            ) { s, v, position ->
                //添加视频
                addVideo()
            }
        }
    }

    override fun initViewBing() = ActivityVerifyModifyBinding.inflate(layoutInflater)

    override fun initObserve() {
        super.initObserve()
        mViewData.userNameData.observe(this) {
            checkSubmitState()
        }

        mViewData.birthdayData.observe(this) {
            checkSubmitState()
        }

        mViewData.introductionData.observe(this) {
            checkSubmitState()
        }
    }


    /**
     * A single slot is seeded with the anchor's current avatar URL, which may be null, and the
     * limit is 1.
     */
    private val mAvatarAdapter by lazy {
        ImageUploadAdapter(
            this,
            ImageUploadAdapter.getDataSource(mutableListOf(PickImageBean(url = mViewData.anchor?.avatar)), 1),
            1
        ).apply {
            setUploadSuccess {
                checkSubmitState()
            }
        }
    }

    /**
     * Each stored album URL becomes one PickImageBean, and the limit passed is 8.
     */
    private val mAlumAdapter by lazy {
        ImageUploadAdapter(
            this,
            ImageUploadAdapter.getDataSource(
                mViewData.anchor?.albumUrls!!.map {
                    PickImageBean(
                        url = it
                    )
                }.toMutableList(), 8
            ), 8
        )
            .apply {
                setUploadSuccess {
                    checkSubmitState()
                }
            }
    }

    /**
     * Although this is a VideoUploadAdapter, its list is built through
     * ImageUploadAdapter.getDataSource, with a limit of 4.
     */
    private val mVideoAdapter by lazy {
        VideoUploadAdapter(
            this,
            ImageUploadAdapter.getDataSource(
                mViewData.anchor?.videoUrls!!.map {
                    PickImageBean(
                        url = it
                    )
                }.toMutableList(), 4
            ),
            4
        ).apply {
            setUploadSuccess {
                checkSubmitState()
            }
        }
    }

    /**
     * The camera opens in video mode, and recordings must last at least 20 seconds.
     */
    private fun addVideo() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofVideo())
            .setSelectMinDurationSecond(20)
            .setLanguage(2)
            .isCameraAroundState(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    result?.let {
                        if (result.isNotEmpty()) {
                            // The compressed file is used when the media is marked compressed;
                            // otherwise the real path is used. The new bean carries only a local
                            // file and no url, so checkSubmitState does not count it.
                            val localMedia = result.single()
                            mVideoAdapter.dataSource.add(
                                0,
                                PickImageBean(
                                    localMedia = if (localMedia.isCompressed) File(localMedia.compressPath) else File(
                                        localMedia.realPath
                                    )
                                )
                            )
                            // The new bean goes in at the head of the list, and the list is
                            // rebuilt through getDataSource with the same limit of 4 before being
                            // resubmitted.
                            mVideoAdapter.submitList(ImageUploadAdapter.getDataSource(mVideoAdapter.dataSource, 4))
                        }
                    }
                }

                // Cancelling the camera leaves the list unchanged.
                override fun onCancel() {

                }
            })
    }

    /**
     * The button is enabled only when all of these hold: name, birthday and introduction are
     * non-empty, and there is at least one avatar URL, at least three album URLs and at least one
     * video URL. For example, two album URLs keep it disabled. The three LiveData values are read
     * with !!, so they must already hold a value.
     */
    fun checkSubmitState() {
        var enable = mViewData.userNameData.value!!.isNotEmpty()

        if (mViewData.birthdayData.value!!.isEmpty()) {
            enable = false
        }

        if (mAvatarAdapter.dataSource.filter { it.url != null }.isEmpty()) {
            enable = false
        }

        if (mAlumAdapter.dataSource.filter { it.url != null }.size < 3) {
            enable = false
        }

        if (mVideoAdapter.dataSource.filter { it.url != null }.isEmpty()) {
            enable = false
        }

        if (mViewData.introductionData.value!!.isEmpty()) {
            enable = false
        }

        // Posting lets this be called from upload callbacks on any thread.
        mViewData.btnSubmit.postValue(enable)
    }

    fun submit() {
        // A second tap while the job is active does nothing.
        if (submitJob?.isActive == true) return
        submitJob = lifecycleScope.launch(Dispatchers.IO) {
            // Only beans that have a url are sent. Captured videos that have no url yet are left
            // out of video_urls.
            val params: MutableMap<String, Any?> = mutableMapOf(
                "user_id" to UserMgr.userID(),
                "birthday" to mViewData.birthdayData.value.toString(),
                "name" to mViewData.userNameData.value.toString(),
                "avatar" to mAvatarAdapter.dataSource.firstOrNull { it.url != null }?.url.toString(),
                "album_urls" to mAlumAdapter.dataSource.filter { it.url != null }.map { it.url },
                "video_urls" to mVideoAdapter.dataSource.filter { it.url != null }.map { it.url },
                "introduction" to mViewData.introductionData.value.orEmpty()
            )

            // When the channel string contains a colon, the part after the last colon is sent as
            // gild_id. For example, "a:b:7" sends "7".
            val channel = ChannelReaderUtil.getChannel(this@ModifyInfoActivity.application)
            if (!channel.isNullOrEmpty()) {
                val split = channel.split(":")
                if (split.size > 1) {
                    params["gild_id"] = split.last()
                }
            }

            val showLoading = true
            // Calls the API with a loading window; failures are turned into a BaseResult with an error code
            val res: BaseResult<AnchorVerifyInfo> = coroutineScope {
                suspendCancellableCoroutine { continuation ->
                    launch {
                        // The loading window opens before the call and is closed through MainScope
                        // on both the success path and the failure path.
                        val loading = if (showLoading) ToastTool.showLoading() else null
                        try {
                            val response = clientApi.verifyAnchor(params)
                            if (loading != null) {
                                MainScope().launch { loading.cancel() }
                            }
                            if (response.isSuccessful) {
                                // The body is decoded with DESUtils before parsing. The
                                // parameterized TypeToken keeps AnchorVerifyInfo as the generic
                                // argument, so Gson builds the data field with the right type.
                                val body = DESUtils.decode(response.body())
                                Log.d("test_api", "${response.raw()}body:$body ")
                                val type = TypeToken.getParameterized(
                                    BaseResult::class.java,
                                    object : TypeToken<AnchorVerifyInfo>() {}.type
                                ).type
                                val result: BaseResult<AnchorVerifyInfo> = ApiUtil.GSON.fromJson(body, type)
                                continuation.resumeWith(Result.success(result))
                                return@launch
                            }
                            // A 500 error body is parsed as a BaseResult, and its code, msg and
                            // errorCode are reused. If it is missing, code 2001 and a generic
                            // message are used instead.
                            if (response.code() == 500) {
                                val result = response.errorBody()?.string()?.let {
                                    Log.d("test_api", "errorBody:$it ")
                                    ApiUtil.GSON.fromJson(it, BaseResult::class.java)
                                }
                                throw AipCodeException(
                                    result?.code ?: 2001,
                                    result?.msg ?: "Network abnormality, please try again",
                                    result?.errorCode
                                )
                            }
                            // A 401 response first notifies NetworkManager that the user has
                            // expired and then reports a server error.
                            if (response.code() == 401) {
                                NetworkManager.instance.userExpired()
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            }
                            // Any other unsuccessful status code becomes a server error whose
                            // message includes the status code.
                            throw AipCodeException(
                                ApiErrorType.SERVER_ERROR.type,
                                "Network abnormality${response.code()}, please try again",
                                null
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (loading != null) {
                                MainScope().launch { loading.cancel() }
                            }
                            // Each failure is mapped to a code. AipCodeException keeps its own
                            // code, a timeout becomes TIME_OUT, an unknown host becomes NET_ERROR,
                            // and anything else becomes UNKNOWN_ERROR.
                            val result: BaseResult<AnchorVerifyInfo> = when (e) {
                                is AipCodeException -> BaseResult(null, e.code, e.msg, e.errorCode)
                                is SocketTimeoutException -> BaseResult(
                                    null,
                                    ApiErrorType.TIME_OUT.type,
                                    e::class.simpleName.toString(),
                                    null
                                )
                                is UnknownHostException -> BaseResult(
                                    null,
                                    ApiErrorType.NET_ERROR.type,
                                    "Network abnormality, please check the network",
                                    null
                                )
                                else -> BaseResult(
                                    null,
                                    ApiErrorType.UNKNOWN_ERROR.type,
                                    e::class.simpleName.toString(),
                                    null
                                )
                            }
                            continuation.resumeWith(Result.success(result))
                        }
                    }
                }
            }

            // Only a successful result produces feedback here; failures end silently in this
            // method.
            if (res.isSuccess(true)) {
                // This runs on the main thread so the toast can show. It waits 1.5 seconds before
                // finishing so the message stays visible.
                withContext(Dispatchers.Main) {
                    ToastTool.showInfo("Submitted successfully")
                    delay(1500)
                    finish()
                }
            }
        }
    }
}
