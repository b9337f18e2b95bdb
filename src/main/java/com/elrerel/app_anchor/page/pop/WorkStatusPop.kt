/*
 * Shows a full-width dialog that the user cannot cancel, for a verified anchor whose work status
 * has been turned off, and keeps the chosen status in step across local storage, the socket
 * channel and the server. Creating the dialog at once records the status as off; the reopen button
 * records it as on, and the other two buttons only dismiss. The static workDialog lets show()
 * refuse a second copy while one is showing, and it is cleared on dismissal or when the host
 * activity is destroyed. Every status change goes through switchWorkStatus, which updates the
 * cached anchor info, sends a socket message and starts the status request on an IO coroutine.
 */
package com.elrerel.app_anchor.page.pop

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.hjq.window.EasyWindow
import com.elrerel.app_anchor.databinding.PopWorkStatusBinding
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody

/**
 * 主播上播状态弹窗
 */
class WorkStatusPop(val ctx: Context) : Dialog(ctx) {

    /**
     * Inflated lazily on first access, at setContentView in onCreate, so layoutInflater is read
     * only once the dialog is being built.
     */
    private val mViewBinding: PopWorkStatusBinding by lazy { PopWorkStatusBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window type changes to an overlay type only when the overlay permission is granted,
        // so the dialog can appear above other apps. API 26 and later use
        // TYPE_APPLICATION_OVERLAY, and earlier releases use TYPE_SYSTEM_ALERT. Without the
        // permission it stays an ordinary dialog tied to ctx.
        if (XXPermissions.isGranted(ctx, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            val depType =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && XXPermissions.isGranted(context, Manifest.permission.SYSTEM_ALERT_WINDOW))
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            window?.setType(depType)
        }
        // Back presses and outside touches cannot close it; only the three buttons do.
        setCancelable(false)
        // Removing the decor padding, matching the parent width and using a transparent background
        // let the layout's root define the visible card, edge to edge.
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(mViewBinding.root)

        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }

        // Marks the anchor as working again before dismissing. The server update runs on its own
        // IO coroutine, so it does not hold up the dismissal.
        mViewBinding.btnReopen.setOnClickListener {
            switchWorkStatus(true)
            dismiss()
            EventStatsTools.logEvent("click_reopen")
        }

        // The status was already set to off when the dialog was created, so keeping it off needs
        // only the dismissal and the event.
        mViewBinding.btnOff.setOnClickListener {
            dismiss()
            EventStatsTools.logEvent("click_keep_off")
        }

        // Runs on every creation, so showing this dialog always reports the anchor as not working
        // before any button is pressed.
        switchWorkStatus(false)
        EventStatsTools.logEvent("show_kick_offline_dialog")
        // Set after setup so that show() can see this instance and refuse duplicates while it is
        // showing.
        workDialog = this
        addListner()
    }

    /**
     * Clears workDialog both on dismissal and, for an AppCompatActivity host, on the activity's
     * ON_DESTROY, so the static reference does not outlive the window. The observer is kept in a
     * local so the dismiss listener can unregister it.
     */
    private fun addListner() {
        var lifecycler: LifecycleEventObserver? = null
        if (ctx is AppCompatActivity) {
            lifecycler = LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    workDialog = null
                }
            }
            ctx.lifecycle.addObserver(lifecycler)
        }
        // The cast below holds because lifecycler is non-null only when ctx was an
        // AppCompatActivity.
        setOnDismissListener {
            workDialog = null
            lifecycler?.let {
                (ctx as AppCompatActivity).lifecycle.removeObserver(it)
            }
        }
    }

    companion object {
        /**
         * Shared by all instances; null or a dialog that is not showing means a new one may be
         * shown.
         */
        var workDialog: Dialog? = null

        /**
         * Returns true only when a new dialog was shown: the anchor's verify status must parse to
         * PASSED and no tracked dialog may be showing. Falls back to mainCtx when no activity is
         * passed.
         */
        fun show(context: Activity? = null): Boolean {
            val anchorInfo = UserMgr.getInstance().anchorVerifyInfoLD.value
            if (VerifyStatus.prase(anchorInfo?.status) == VerifyStatus.PASSED) {
                if (workDialog == null || workDialog?.isShowing == false) {
                    WorkStatusPop(context ?: mainCtx).show()
                    return true
                }
            }
            return false
        }

        /**
         * Order is local anchor info, then socket, then HTTP, then analytics. With no cached
         * anchor info, the LiveData is still posted with null, and the socket and HTTP steps still
         * run.
         */
        fun switchWorkStatus(isWork: Boolean) {
            val anchorInfo = UserMgr.getInstance().anchorVerifyInfoLD.value
            anchorInfo?.let {
                it.isWork = isWork
                UserMgr.getInstance().saveAnchorInfo(it)
            }
            // postValue may be called off the main thread, so this method does not need the UI
            // thread for the LiveData update.
            UserMgr.getInstance().anchorVerifyInfoLD.postValue(anchorInfo)
            // The socket message is sent only when AppDataMgr returns a non-null payload for
            // "work_status".
            AppDataMgr.instance.getStatusReason("work_status", isWork)?.let {
                AppSocketMgr.getInstance().sendParams(it)
            }
            apiWorkStatus(isWork)
            if (isWork) {
                EventStatsTools.logEvent(
                    "open_work_model",
                    mutableMapOf(
                        "from" to "offline_dialog"
                    )
                )
            } else {
                EventStatsTools.logEvent(
                    "close_work_model",
                    mutableMapOf(
                        "from" to "offline_dialog",
                        "operate" to "system"
                    )
                )
            }
        }

        /**
         * Nothing awaits the work here: each call creates a new IO scope. The inner launch
         * performs the request and resumes the suspended coroutine with a BaseResult on every
         * path, success or failure.
         */
        fun apiWorkStatus(isWork: Boolean) {
            CoroutineScope(Dispatchers.IO).launch {
                coroutineScope {
                    suspendCancellableCoroutine<BaseResult<Any>> { suspendCancellable ->
                        launch {
                            var loading: EasyWindow<*>? = null
                            if (false) {
                                loading = ToastTool.showLoading()
                            }
                            try {
                                // The request body is {"online": isWork}.
                                val map = mutableMapOf(Pair("online", isWork))
                                val result = clientApi.status(map)
                                if (loading != null) {
                                    MainScope().launch {
                                        loading?.cancel()
                                    }
                                }
                                // A successful body is decoded by DESUtils and then parsed with
                                // gson as BaseResult<Any>.
                                if (result.isSuccessful) {
                                    val data = DESUtils.decode(result.body())
                                    Log.d("test_api", "${result.raw()}body:${data} ")
                                    val type = TypeToken.getParameterized(
                                        BaseResult::class.java,
                                        object : TypeToken<Any>() {}.type
                                    ).type
                                    val netResult = ApiUtil.gson.fromJson(data, type) as BaseResult<Any>
                                    suspendCancellable.resume(netResult)
                                } else if (result.code() == 500) {
                                    // For HTTP 500 the error body is parsed as a BaseResult. With
                                    // no body, it falls back to code 2001 and a generic message.
                                    // It is thrown so that the catch below turns it into a result.
                                    val errorBody: ResponseBody? = result.errorBody()
                                    val errorResult = errorBody?.string()?.let {
                                        Log.d("test_api", "errorBody:${it} ")
                                        ApiUtil.gson.fromJson(it, BaseResult::class.java)
                                    }
                                    throw AipCodeException(
                                        errorResult?.code ?: 2001,
                                        errorResult?.msg ?: "Network abnormality, please try again",
                                        errorResult?.errorCode
                                    )
                                } else if (result.code() == 401) {
                                    // A 401 first tells NetworkManager that the user has expired,
                                    // then reports SERVER_ERROR with the code in the message, for
                                    // example "Network abnormality401, please try again".
                                    NetworkManager.getInstance().userExpired()
                                    throw AipCodeException(
                                        ApiErrorType.SERVER_ERROR.type,
                                        "Network abnormality${result.code()}, please try again",
                                        null
                                    )
                                } else {
                                    // Any other unsuccessful code, for example 404, maps to
                                    // SERVER_ERROR with a message of the same form.
                                    throw AipCodeException(
                                        ApiErrorType.SERVER_ERROR.type,
                                        "Network abnormality${result.code()}, please try again",
                                        null
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Cancelling the loading window touches the UI, so it is posted to
                                // the main thread.
                                if (loading != null) {
                                    MainScope().launch {
                                        loading?.cancel()
                                    }
                                }
                                // Every exception becomes a BaseResult with null data.
                                // AipCodeException keeps its own code, message and errorCode.
                                // Timeouts map to TIME_OUT, unresolvable hosts to NET_ERROR, and
                                // anything else to UNKNOWN_ERROR with the exception's class name
                                // as the message.
                                when (e) {
                                    is AipCodeException -> {
                                        suspendCancellable.resume(
                                            BaseResult(
                                                null,
                                                e.code,
                                                e.msg,
                                                e.errorCode
                                            )
                                        )
                                    }
                                    is SocketTimeoutException -> {
                                        suspendCancellable.resume(
                                            BaseResult(
                                                null,
                                                ApiErrorType.TIME_OUT.type,
                                                e::class.simpleName.toString(),
                                                null
                                            )
                                        )
                                    }
                                    is UnknownHostException -> {
                                        suspendCancellable.resume(
                                            BaseResult(
                                                null,
                                                ApiErrorType.NET_ERROR.type,
                                                "Network abnormality, please check the network",
                                                null
                                            )
                                        )
                                    }
                                    else -> {
                                        suspendCancellable.resume(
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
            }

        }
    }
}
