/*
 * Shows the state of an anchor verification request and lets the user close the page, resubmit, or
 * go to the main page. initData reads an AnchorVerifyInfo from the launching intent. When none is
 * passed, getAnchorInfo fetches it on the IO dispatcher, decrypts and parses the reply, and turns
 * every failure into an error BaseResult instead of throwing. Both paths feed the view model's
 * verifyInfo LiveData, which initObserve watches to fill the waiting text with a highlighted
 * sentence. A PASSED result from the server is also stored in UserMgr.
 */
package com.elrerel.app_anchor.page.verify.vierifyState

import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.app_anchor.BR
import com.elrerel.app_anchor.databinding.ActivityVerifyStateBinding
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.base.activity.BaseActivity
import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.bean.VerifyStatus
import com.elrerel.manager.UserMgr
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.getClientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.router.navPage
import com.elrerel.router.navPageByInfo
import com.elrerel.utils.tools.ToastTool
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class VerifyStateActivity : BaseActivity<ActivityVerifyStateBinding, VerifyStateVM>() {
    /**
     * Returns the binding variable id under which the view model is exposed to the layout's data
     * binding.
     */
    override fun getVariable(): Int {
        return BR.vm
    }

    override fun initView() {
        super.initView()
        mViewBind.btnOk.setOnClickListener {
            finish()
        }
        mViewBind.btnResubmit.setOnClickListener {
            // Hands the current verification info to the verify page, so verifyInfo must already
            // hold a value, either from the intent or from a successful fetch.
            navPageByInfo("/anchor/verify", mViewData.verifyInfo.value!!)
        }
        // Opens the main anchor page and closes this one so it is not left on the back stack.
        mViewBind.btnResubmit3.setOnClickListener {
            navPage("/anchor/Main")
            finish()
        }

    }

    override fun initViewBing(): ActivityVerifyStateBinding =
        ActivityVerifyStateBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used. Older versions use
        // the untyped one with a safe cast, so an extra of another type yields null.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "info",
                AnchorVerifyInfo::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>("info") as? AnchorVerifyInfo
        }
        // The value is posted even when null. The observer ignores null, so the text stays
        // unchanged until getAnchorInfo posts a fetched result.
        mViewData.verifyInfo.postValue(info)
        if (info == null) {
            // 没有传递 info，去个人信息里面获取是否验证通过。
            getAnchorInfo()
        } else {
            // Logs the page-entry event with the passed status. When the info is fetched instead,
            // the same event is logged after a successful reply.
            EventStatsTools.logEvent("enter_review_page", mutableMapOf("result" to "${info.status}"))
        }
    }

    private fun getAnchorInfo() {
        // Uses the activity's lifecycle scope, so the request is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // 网络请求，失败返回错误，将 error 显示给用户
            val result: BaseResult<AnchorVerifyInfo> = coroutineScope {
                // The inner launch runs the request and resumes the continuation with either the
                // parsed result or an error BaseResult, so the code after coroutineScope always
                // gets a value rather than an exception.
                suspendCancellableCoroutine { continuation ->
                    launch {
                        val showLoading = false
                        val window: EasyWindow<*>? = if (showLoading) ToastTool.showLoading() else null
                        try {
                            val response = getClientApi().anchorMe(true)
                            if (window != null) {
                                MainScope().launch {
                                    window.cancel()
                                }
                            }
                            if (response.isSuccessful) {
                                // 响应体是加密的，先解密再解析
                                val body = DESUtils.decode(response.body())
                                Log.d("test_api", "${response.raw()}body:$body ")
                                val type = TypeToken.getParameterized(
                                    BaseResult::class.java,
                                    object : TypeToken<AnchorVerifyInfo>() {}.type
                                ).type
                                val baseResult: BaseResult<AnchorVerifyInfo> = ApiUtil.GSON.fromJson(body, type)
                                continuation.resumeWith(Result.success(baseResult))
                            } else {
                                // For HTTP 500 the error body is parsed as a BaseResult to keep
                                // the server's code, msg and errorCode. Without a body, code 2001
                                // and a generic message are used. The thrown exception is caught
                                // below like any other.
                                if (response.code() == 500) {
                                    val errorResult = response.errorBody()?.string()?.let {
                                        Log.d("test_api", "errorBody:$it ")
                                        ApiUtil.GSON.fromJson(it, BaseResult::class.java)
                                    }
                                    throw AipCodeException(
                                        errorResult?.code ?: 2001,
                                        errorResult?.msg ?: "Network abnormality, please try again",
                                        errorResult?.errorCode
                                    )
                                }
                                // A 401 also reports the session as expired through
                                // NetworkManager. It then falls through to the generic
                                // SERVER_ERROR, as every other non-500 failure does.
                                if (response.code() == 401) {
                                    NetworkManager.getInstance().userExpired()
                                }
                                throw AipCodeException(
                                    ApiErrorType.SERVER_ERROR.type,
                                    "Network abnormality${response.code()}, please try again",
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (window != null) {
                                MainScope().launch {
                                    window.cancel()
                                }
                            }
                            // Maps the failure to a result with null data. An AipCodeException
                            // keeps its code and message, a timeout or an unknown host gets its
                            // ApiErrorType, and anything else becomes UNKNOWN_ERROR named by its
                            // class. For example, a SocketTimeoutException gives TIME_OUT with the
                            // message "SocketTimeoutException".
                            val errorResult = when (e) {
                                is AipCodeException -> BaseResult<AnchorVerifyInfo>(null, e.code, e.msg, e.errorCode)
                                is SocketTimeoutException -> BaseResult<AnchorVerifyInfo>(
                                    null,
                                    ApiErrorType.TIME_OUT.type,
                                    "${e::class.simpleName}",
                                    null
                                )
                                is UnknownHostException -> BaseResult<AnchorVerifyInfo>(
                                    null,
                                    ApiErrorType.NET_ERROR.type,
                                    "Network abnormality, please check the network",
                                    null
                                )
                                else -> BaseResult<AnchorVerifyInfo>(
                                    null,
                                    ApiErrorType.UNKNOWN_ERROR.type,
                                    "${e::class.simpleName}",
                                    null
                                )
                            }
                            continuation.resumeWith(Result.success(errorResult))
                        }
                    }
                }
            }
            // 检测结果是否正确
            if (result.isSuccess(false)) {
                val data = result.data
                mViewData.verifyInfo.postValue(data)
                // Only a PASSED status is cached in UserMgr, both in its LiveData and through
                // saveAnchorInfo. Other statuses are only shown on this page.
                if (VerifyStatus.prase(data?.status) == VerifyStatus.PASSED) {
                    data?.let {
                        UserMgr.getInstance().anchorVerifyInfoLD.postValue(data)
                        UserMgr.getInstance().saveAnchorInfo(data)
                    }
                }
                EventStatsTools.logEvent("enter_review_page", mutableMapOf("result" to "${data?.status}"))
            } else {
                // This block runs on a main-thread scope because the surrounding coroutine is on
                // the IO dispatcher. A null msg falls back to "error".
                MainScope().launch {
                    ToastTool.show(result.msg ?: "error")
                    finish()
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Both PENDING and AUDIO_CALL_NOT_ANSWERED set the same highlighted text. Any other
        // status, or null, leaves tvContentp as it is.
        mViewData.verifyInfo.observe(this) {
            if (it != null) {
                if (VerifyStatus.prase(it.status) == VerifyStatus.PENDING) {
                    val s = "Your appliction has been submitted！\n" +
                            "     we will conduct a video interview within 24 hours (08:00~18:00 Indian time on working days, postponed in case of holidays), please stay online and pay attention to answer the kamaichat review call, thank you!"
                    val sp = SpannableString(s)
                    // Colours the sentence asking the user to stay online. The start comes from
                    // indexOf, and the end adds that sentence's length, so the sentence must stay
                    // present in s whenever the text is edited.
                    sp.setSpan(
                        ForegroundColorSpan(Color.YELLOW),
                        s.indexOf("please stay online and pay attention to answer the kamaichat review call,"),
                        s.indexOf("please stay online and pay attention to answer the kamaichat review call,") + "please stay online and pay attention to answer the kamaichat review call,".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mViewBind.tvContentp.setText(sp)

                }
                if (VerifyStatus.prase(it.status) == VerifyStatus.AUDIO_CALL_NOT_ANSWERED) {
                    val s = "Your appliction has been submitted！\n" +
                            "     we will conduct a video interview within 24 hours (08:00~18:00 Indian time on working days, postponed in case of holidays), please stay online and pay attention to answer the kamaichat review call, thank you!"
                    val sp = SpannableString(s)
                    // Same highlight as in the PENDING branch above.
                    sp.setSpan(
                        ForegroundColorSpan(Color.YELLOW),
                        s.indexOf("please stay online and pay attention to answer the kamaichat review call,"),
                        s.indexOf("please stay online and pay attention to answer the kamaichat review call,") + "please stay online and pay attention to answer the kamaichat review call,".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mViewBind.tvContentp.setText(sp)
                }
            }
        }
    }
}
