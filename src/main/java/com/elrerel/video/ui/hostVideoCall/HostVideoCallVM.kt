/*
 * Backs the host's screen during a video call with LiveData for the UI: the caller's avatar and
 * name, the call timer text, the income panel toggle, the input focus and the text to send.
 * setIntentData fills userInfoLD from the launching Intent, and avatarUrl and userName from that.
 * cancelVideoCall sends a hangup for the inherited videoChannelInfo. openWork reports the host as
 * online on an IO coroutine and turns every outcome, success or failure, into a BaseResult.
 * onDestroy cancels diamondSchedule after the base cleanup.
 */
package com.elrerel.video.ui.hostVideoCall

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.bean.UserInfo
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import com.elrerel.video.constants.VideoCallPushType
import com.elrerel.video.manager.VideoChatMgr
import com.elrerel.video.ui.base.VideCallVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds

class HostVideoCallVM : VideCallVM() {
    var avatarUrl = MutableLiveData<String>()
    var userName = MutableLiveData<String>()
    var coinInCome = 0
    var inputFocusLD = MutableLiveData<Boolean>(false)
    /**
     * A kotlin.time Duration that starts at zero; connectTime holds its "00:00" text form
     * separately, so the two must be updated together.
     */
    var connectDuration = 0.seconds
    var connectTime = MutableLiveData<String>("00:00")
    /**
     * Cancelled with interruption in onDestroy; while it is null there is nothing to cancel.
     */
    private var diamondSchedule: ScheduledFuture<*>? = null
    /**
     * Nullable because the Intent may carry no "user_info" extra, or one of another type.
     */
    var userInfoLD = MutableLiveData<UserInfo?>()
    var videoSwitchLD = MutableLiveData<Int>(0)
    var remoteUserVideoEnable = MutableLiveData<Boolean>(true)
    var sendContent = MutableLiveData<String>("")

    var expandIncomeLD = MutableLiveData<Boolean>(true)


    /**
     * Does nothing while videoChannelInfo is null; otherwise only pushes HANGUP for its videoId
     * and leaves the local LiveData unchanged.
     */
    fun cancelVideoCall() {
        videoChannelInfo?.let {
            VideoChatMgr.instance.sendStatus(it.videoId, VideoCallPushType.HANGUP)
        }
    }

    fun setIntentData(intent: Intent) {
        // From API 33 the typed getParcelableExtra is used; older versions read an untyped
        // Parcelable and safe-cast it, so an extra of another class yields null rather than a
        // crash.
        val userInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
            "user_info",
            UserInfo::class.java
        ) else intent.getParcelableExtra<Parcelable>("user_info") as? UserInfo
        // Set synchronously with value, so this must run on the main thread, while the avatar and
        // name below are posted and reach observers later.
        userInfoLD.value = userInfo
        // With no user info, avatarUrl and userName keep their previous values; a null userName
        // becomes "".
        userInfoLD.value?.let {
            avatarUrl.postValue(it.avatar)
            userName.postValue(it.userName ?: "")
        }

    }


    // Reports the host as online; the result is not used.
    fun openWork() {
        // Runs in a new IO scope that nothing else holds, so nothing in this class cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            coroutineScope {
                // Every branch below resumes exactly once: success resumes directly, and each
                // error path throws into the catch, which resumes with a BaseResult. The resumed
                // value is not used after that.
                suspendCancellableCoroutine<BaseResult<AnchorVerifyInfo>> { continuation ->
                    this.launch {
                        val isShowLoading = false
                        val loadingPopup =
                            if (isShowLoading) ToastTool.showLoading() else null
                        try {
                            val params = mutableMapOf<String, Any>("online" to true)
                            val response = clientApi.status(params)



                            loadingPopup?.let {
                                MainScope().launch {
                                    loadingPopup.cancel()
                                }
                            }

                            if (response.isSuccessful) {
                                // A body that is not a String throws ClassCastException, which the
                                // catch turns into UNKNOWN_ERROR with msg "ClassCastException".
                                val body = response.body() as String
                                val decodedBody = body.let { DESUtils.decode(it) }

                                Log.d("test_api", "${response.raw()}body:$decodedBody ")


                                // The parameterized type makes Gson build data as AnchorVerifyInfo
                                // instead of a generic map.
                                val result: BaseResult<AnchorVerifyInfo> = ApiUtil.GSON.fromJson(
                                    decodedBody,
                                    TypeToken.getParameterized(
                                        BaseResult::class.java,
                                        object : TypeToken<AnchorVerifyInfo>() {}.type
                                    ).type
                                )
                                continuation.resume(result)
                            } else if (response.code() == 500) {
                                // Unlike the success body, the 500 error body is parsed without
                                // DES decoding. If it is not valid JSON, Gson throws and the
                                // request ends as UNKNOWN_ERROR.
                                val errorResponse = response.errorBody()?.string()
                                var result: BaseResult<*>? = null
                                errorResponse?.let {
                                    val msg = "errorBody:" + errorResponse + " "
                                    Log.d("test_api", msg)
                                    result = ApiUtil.GSON.fromJson(
                                        errorResponse,
                                        BaseResult::class.java
                                    )
                                }
                                // Fields missing from the error body fall back to defaults: a body
                                // of {"code":1003,"msg":"x"} resumes with code 1003 and msg "x",
                                // while a null body gives code 2001 and the generic message.
                                throw AipCodeException(
                                    result?.code
                                        ?: 2001,
                                    result?.msg ?: "Network abnormality, please try again",
                                    result?.errorCode
                                )
                            } else if (response.code() == 401) {
                                // Runs userExpired before throwing, so a 401 ends in the same
                                // SERVER_ERROR result as other codes, with msg "Network
                                // abnormality401, please try again".
                                NetworkManager.instance.userExpired()

                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            } else {
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            loadingPopup?.let {
                                MainScope().launch {
                                    loadingPopup.cancel()
                                }
                            }


                            // AipCodeException keeps the server's code, msg and errorCode. The two
                            // network exception types are disjoint, so the order of these checks
                            // changes nothing for them.
                            if (e is AipCodeException) {
                                continuation.resume(
                                    BaseResult(
                                        data = null,
                                        code = e.code,
                                        msg = e.msg,
                                        errorCode = e.errorCode
                                    )
                                )
                            } else if (e is SocketTimeoutException) {
                                continuation.resume(
                                    BaseResult(
                                        data = null,
                                        code = ApiErrorType.TIME_OUT.type,
                                        msg = e::class.simpleName.toString(),
                                        errorCode = null
                                    )
                                )
                            } else if (e is UnknownHostException) {
                                continuation.resume(
                                    BaseResult(
                                        data = null,
                                        code = ApiErrorType.NET_ERROR.type,
                                        msg = "Network abnormality, please check the network",
                                        errorCode = null
                                    )
                                )
                            } else {
                                // Any other exception ends here, including Gson parse errors.
                                continuation.resume(
                                    BaseResult(
                                        data = null,
                                        code = ApiErrorType.UNKNOWN_ERROR.type,
                                        msg = e::class.simpleName.toString(),
                                        errorCode = null
                                    )
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; passing true interrupts the task if it is running at that
        // moment.
        diamondSchedule?.cancel(true)
    }
}
