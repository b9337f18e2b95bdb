/*
 * Shows a full-width overlay dialog with a message when a verified anchor is not in work mode, and
 * lets the user turn work mode back on. The companion show() checks the verification state, the
 * work flag and the overlay permission before it builds the dialog. onCreate picks the overlay
 * window type, binds the text and wires the two buttons. The reopen button calls switchWorkStatus,
 * which updates the cached anchor info, sends a socket command and then calls apiWorkStatus, whose
 * request runs on an IO coroutine and turns every outcome into a BaseResult.
 */
package com.elrerel.app_anchor.page.pop

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.hjq.window.EasyWindow
import com.elrerel.app_anchor.databinding.PopBigRAlertBinding
import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.arch.manager.AppSocketMgr
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.bean.VerifyStatus
import com.elrerel.extend.app.mainCtx
import com.elrerel.manager.UserMgr
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The dialog takes an Application rather than an Activity, so it can only appear as an overlay;
 * the window type set in onCreate is what lets it attach.
 */
class BigRAlertPop(
    val context: Application,
    val content: String,
) : Dialog(
    context,
) {
    /**
     * The binding is inflated lazily on first access, which happens in onCreate after the window
     * has been configured.
     */
    private val mViewBinding by lazy { PopBigRAlertBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Android O and later with the overlay permission granted, TYPE_APPLICATION_OVERLAY is
        // used; every other case, including O+ without the permission, falls back to
        // TYPE_SYSTEM_ALERT.
        val type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                XXPermissions.isGranted(
                    context,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                )
            ) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }

        window?.run {
            setType(type)
            // Clearing the decor padding, setting the width to MATCH_PARENT and using a
            // transparent background let the layout span the full screen width without the default
            // dialog frame.
            decorView.setPadding(0, 0, 0, 0)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(
                ColorDrawable(
                    android.graphics.Color.TRANSPARENT,
                ),
            )
        }

        mViewBinding.tvContent.text = content
        setContentView(mViewBinding.root)

        // Closing only dismisses the dialog, so work mode stays off.
        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        // The work status is switched before dismissing. The request runs on its own coroutine and
        // continues after the dialog is gone.
        mViewBinding.btnReopen.setOnClickListener {
            switchWorkStatus(true)
            dismiss()
            EventStatsTools.logEvent("click_reopen")
        }
    }

    //本地保存工作状态,并通过Socket和接口通知服务器
    fun switchWorkStatus(isWork: Boolean) {
        // If no anchor info is cached, bean is null and nothing is saved. postValue still
        // publishes null to observers, and the socket and API steps below still run.
        val bean = UserMgr.getInstance().anchorVerifyInfoLD.value
        bean?.apply {
            this.isWork = isWork
            UserMgr.getInstance().saveAnchorInfo(this)
        }
        UserMgr.getInstance().anchorVerifyInfoLD.postValue(bean)

        // getStatusReason returns a nullable command. When it is null, no socket message is sent,
        // but the HTTP call still goes out.
        val workStatusCmd = AppDataMgr.instance.getStatusReason("work_status", isWork)
        workStatusCmd?.run {
            AppSocketMgr.getInstance().sendParams(workStatusCmd)
        }
        apiWorkStatus(isWork)
        // The event name follows the direction of the switch, and only the close case adds an
        // operate entry.
        if (isWork) {
            EventStatsTools.logEvent("open_work_model", mutableMapOf("from" to "offline_dialog"))
        } else {
            EventStatsTools.logEvent(
                "close_work_model",
                mutableMapOf("from" to "offline_dialog", "operate" to "system"),
            )
        }
    }

    /**
     * The caller gets no result, and the coroutine scope is not tied to the dialog's lifetime.
     */
    fun apiWorkStatus(isWork: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            coroutineScope {
                // The coroutine suspends until the inner launch resumes it. Success and every
                // caught exception each end in a single resume call.
                suspendCancellableCoroutine<BaseResult<Any>> { continuation ->
                    launch {
                        // With showLoading false, loading is always null, so both cancel calls
                        // below do nothing.
                        val showLoading = false
                        val loading: EasyWindow<*>? = if (showLoading) ToastTool.showLoading() else null
                        try {
                            // The request body maps online to the requested work state.
                            val response = clientApi.status(mutableMapOf("online" to isWork))
                            loading?.let { MainScope().launch { it.cancel() } }
                            if (response.isSuccessful) {
                                // 响应体为加密内容,先解密再解析
                                val body = DESUtils.decode(response.body())
                                Log.d("test_api", "${response.raw()}body:$body ")
                                // This builds the reflected type BaseResult<Any> so Gson can parse
                                // the generic payload.
                                val resultType = TypeToken.getParameterized(
                                    BaseResult::class.java,
                                    object : TypeToken<Any>() {}.type,
                                ).type
                                val result: BaseResult<Any> = ApiUtil.GSON.fromJson(body, resultType)
                                continuation.resume(result)
                                return@launch
                            }
                            // A 500 response may carry a BaseResult error body. Its code and
                            // message are used when present, otherwise 2001 and a generic message;
                            // for example, an error body with code 3005 becomes an
                            // AipCodeException with code 3005.
                            if (response.code() == 500) {
                                val result = response.errorBody()?.string()?.let {
                                    Log.d("test_api", "errorBody:$it ")
                                    ApiUtil.GSON.fromJson(it, BaseResult::class.java)
                                }
                                throw AipCodeException(
                                    result?.code ?: 2001,
                                    result?.msg ?: "Network abnormality, please try again",
                                    result?.errorCode,
                                )
                            }
                            // A 401 first reports the expired session to NetworkManager, then
                            // fails with the server-error code like any other status.
                            if (response.code() == 401) {
                                NetworkManager.instance.userExpired()
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null,
                                )
                            }
                            // Any other unsuccessful status ends here with the status code placed
                            // in the message; a 404 gives "Network abnormality404, please try
                            // again".
                            throw AipCodeException(
                                ApiErrorType.SERVER_ERROR.type,
                                "Network abnormality${response.code()}, please try again",
                                null,
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            loading?.let { MainScope().launch { it.cancel() } }
                            // Every exception, including those thrown above, is mapped to a
                            // BaseResult with null data, so the continuation is never resumed with
                            // an exception. Timeouts and unrecognised exceptions report the
                            // exception's class name as the message.
                            when (e) {
                                is AipCodeException -> continuation.resume(
                                    BaseResult<Any>(null, e.code, e.msg, e.errorCode),
                                )
                                is SocketTimeoutException -> continuation.resume(
                                    BaseResult<Any>(
                                        null,
                                        ApiErrorType.TIME_OUT.type,
                                        e::class.simpleName.toString(),
                                        null,
                                    ),
                                )
                                is UnknownHostException -> continuation.resume(
                                    BaseResult<Any>(
                                        null,
                                        ApiErrorType.NET_ERROR.type,
                                        "Network abnormality, please check the network",
                                        null,
                                    ),
                                )
                                else -> continuation.resume(
                                    BaseResult<Any>(
                                        null,
                                        ApiErrorType.UNKNOWN_ERROR.type,
                                        e::class.simpleName.toString(),
                                        null,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun show(content: String) {
            // The dialog is shown only when the anchor's status parses to PASSED and isWork is not
            // true, so a null isWork also counts as not working.
            if (VerifyStatus.prase(UserMgr.getInstance().anchorVerifyInfoLD.value?.status) == VerifyStatus.PASSED &&
                UserMgr.getInstance().anchorVerifyInfoLD.value?.isWork != true
            ) {
                // An empty message shows nothing. On O and later the overlay permission must
                // already be granted, which matches the window type check in onCreate.
                if (content.length > 0 &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                        XXPermissions.isGranted(mainCtx, Manifest.permission.SYSTEM_ALERT_WINDOW))
                ) {
                    BigRAlertPop(mainCtx, content).show()
                }
            }
        }
    }

}
