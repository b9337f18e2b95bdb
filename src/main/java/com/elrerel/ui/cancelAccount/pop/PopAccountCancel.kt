/*
 * A confirmation dialog for cancelling the account. It keeps its confirm button disabled through a
 * ten-second countdown. When tapped, the button sends the unregister request with the given reason
 * on an IO coroutine. The request path shows a loading toast, decodes and parses the body, and
 * folds HTTP failures and caught exceptions into a BaseResult carrying an error code. The user is
 * logged out only after a success result whose data is true, while the close and reopen buttons
 * just dismiss the dialog.
 */
package com.elrerel.ui.cancelAccount.pop

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.elrerel.manager.UserMgr
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.user.R
import com.elrerel.user.databinding.PopAccountPrivacyBinding
import com.elrerel.utils.tools.ToastTool
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The activity supplies the dialog's parent and its string resources, and reason is sent unchanged
 * as the "reason" request parameter.
 */
class PopAccountCancel(
    val context: Activity,
    val reason: String,
) : AppCompatDialog(context) {

    /**
     * Inflated lazily with the dialog's own layoutInflater, so the first access is the
     * setContentView call in onCreate.
     */
    private val mViewBinding: PopAccountPrivacyBinding by lazy {
        PopAccountPrivacyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window can be null, so the padding reset, the full-width layout params and the
        // transparent background are applied only when it exists.
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(mViewBinding.root)

        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        // Reopen behaves exactly like close and only dismisses.
        mViewBinding.btnReopen.setOnClickListener {
            dismiss()
        }
        mViewBinding.btnOff.setOnClickListener {
            // The request runs on Dispatchers.IO inside the dialog's lifecycleScope, so the
            // coroutine is tied to the dialog's lifecycle rather than the activity's.
            lifecycleScope.launch(Dispatchers.IO) {
                val params = mutableMapOf<String,Any?>()
                params["reason"] = reason
                // suspendCancellableCoroutine turns the inner launched request into one BaseResult
                // value. Every path inside resumes with Result.success, including failures, so the
                // code below receives a result object rather than an exception.
                val result: BaseResult<Boolean> = coroutineScope {
                    // Fixed at true, so the loading toast is shown for this request.
                    val showLoading = true
                    suspendCancellableCoroutine { continuation ->
                        launch {
                            // This runs off the main thread, so the loading handle is later
                            // cancelled through MainScope.
                            val loading = if (showLoading) ToastTool.showLoading() else null
                            try {
                                val response = clientApi.unregister(params)
                                if (loading != null) {
                                    // Loading is cancelled as soon as a response arrives, before
                                    // its status is checked, so it also closes on error codes.
                                    MainScope().launch { loading.cancel() }
                                }
                                if (response.isSuccessful) {
                                    // The raw body goes through DESUtils.decode before Gson parses
                                    // it. The parameterized TypeToken makes Gson build
                                    // BaseResult<Boolean>, so data comes back as a Boolean.
                                    val body = DESUtils.decode(response.body())
                                    Log.d("test_api", "${response.raw()}body:$body ")
                                    val type = TypeToken.getParameterized(
                                        BaseResult::class.java,
                                        object : TypeToken<Boolean>() {}.type
                                    ).type
                                    val data: BaseResult<Boolean> = ApiUtil.GSON.fromJson(body, type)
                                    continuation.resumeWith(Result.success(data))
                                    // Ends the request here so the status-code checks below run
                                    // only for unsuccessful responses.
                                    return@launch
                                }
                                // For a 500, the error body is parsed as an untyped BaseResult. A
                                // missing body or missing fields fall back to code 2001 and a
                                // generic message.
                                if (response.code() == 500) {
                                    val errorBody = response.errorBody()?.string()
                                    val errorResult = if (errorBody != null) {
                                        Log.d("test_api", "errorBody:$errorBody ")
                                        ApiUtil.GSON.fromJson(errorBody, BaseResult::class.java)
                                    } else {
                                        null
                                    }
                                    throw AipCodeException(
                                        errorResult?.code ?: 2001,
                                        errorResult?.msg ?: "Network abnormality, please try again",
                                        errorResult?.errorCode
                                    )
                                }
                                // For a 401, NetworkManager is told the user expired before the
                                // usual error is thrown.
                                if (response.code() == 401) {
                                    NetworkManager.instance.userExpired()
                                    throw AipCodeException(
                                        ApiErrorType.SERVER_ERROR.type,
                                        "Network abnormality${response.code()}, please try again",
                                        null
                                    )
                                }
                                // Any other status puts its code in the message, e.g. 403 gives
                                // "Network abnormality403, please try again".
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            } catch (e: Exception) {
                                // This also receives the AipCodeExceptions thrown above, so every
                                // failure leaves the same way: loading cancelled, then a result
                                // with null data.
                                e.printStackTrace()
                                if (loading != null) {
                                    MainScope().launch { loading.cancel() }
                                }
                                // Timeouts and unknown errors report the exception's class name as
                                // the message, e.g. "SocketTimeoutException". An unknown host gets
                                // a fixed network message.
                                when (e) {
                                    is AipCodeException -> continuation.resumeWith(
                                        Result.success(BaseResult<Boolean>(null, e.code, e.msg, e.errorCode))
                                    )
                                    is SocketTimeoutException -> continuation.resumeWith(
                                        Result.success(
                                            BaseResult<Boolean>(
                                                null,
                                                ApiErrorType.TIME_OUT.type,
                                                e::class.simpleName.toString(),
                                                null
                                            )
                                        )
                                    )
                                    is UnknownHostException -> continuation.resumeWith(
                                        Result.success(
                                            BaseResult<Boolean>(
                                                null,
                                                ApiErrorType.NET_ERROR.type,
                                                "Network abnormality, please check the network",
                                                null
                                            )
                                        )
                                    )
                                    else -> continuation.resumeWith(
                                        Result.success(
                                            BaseResult<Boolean>(
                                                null,
                                                ApiErrorType.UNKNOWN_ERROR.type,
                                                e::class.simpleName.toString(),
                                                null
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Every error path sets data to null, so logout needs both isSuccess(true) and
                // data exactly true. Nothing is shown here when it fails.
                if(result.isSuccess(true) && result.data == true){
                    // The toast is switched to the main thread, and the 1500 ms delay keeps it
                    // visible before loginOut runs.
                    MainScope().launch {
                        ToastTool.showInfo(context.getString(R.string.account_cancel_suc))
                        delay(1500)
                        UserMgr.instance.loginOut()
                    }
                }
            }
        }
        // Loops from 10 down to 0, one second apart. For i = 3 the button reads btn_agree_downt
        // filled with "3" and stays disabled, and it is enabled only when i reaches 0.
        lifecycleScope.launch(Dispatchers.Main) {
            for (i in 10 downTo 0) {
                if(i == 0){
                    mViewBinding.btnOff.text =context.getString(com.elrerel.user.R.string.btn_agree)
                    mViewBinding.btnOff.isEnabled = true
                }else{
                    //更新按钮状态和文本
                    mViewBinding.btnOff.text =
                        String.format(context.getString(com.elrerel.user.R.string.btn_agree_downt), i.toString())
                    mViewBinding.btnOff.isEnabled = false
                }
                // Also runs after i = 0, which only delays the end of the coroutine.
                delay(1000)
            }
        }
    }

    companion object{
        /**
         * Builds the dialog and shows it in one call.
         */
        fun show(context: Activity,reason: String) {
            PopAccountCancel(context,reason).show()
        }

    }


}
