/*
 * Shows a dialog of report reasons for one report type and submits the chosen reason against a
 * target user. The type picks one of three fixed reason lists that back the adapter, and clicking
 * any row enables Submit. Submit sends the request on the IO dispatcher while a loading window is
 * shown, and folds every HTTP or exception outcome into a BaseResult. Only a result that passes
 * isSuccess leads to emitting the user id on UserMgr's report flow, then a toast and dismissal on
 * the main thread.
 */
package com.elrerel.ui.report

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
import com.elrerel.manager.UserMgr
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.isSuccess
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.ui.report.adapter.ReportReasonAdapter
import com.elrerel.user.R
import com.elrerel.user.databinding.PopReportListBinding
import com.elrerel.utils.tools.ToastTool
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PopReportReason(val context: Activity,val type:String,val userId: Int):AppCompatDialog(context) {

    private val mViewBinding by lazy { PopReportListBinding.inflate(layoutInflater) }

    companion object{
        /**
         * Builds and shows a new dialog each call; type must be one of the reasonMap keys or
         * construction fails.
         */
        fun show(context:Activity,type:String,userId: Int){
            PopReportReason(context,type,userId).show()
        }
    }

    /**
     * Keys are the accepted values of type; "anchor_detail" and "chat_detail" share the same five
     * reasons.
     */
    private val reasonMap= mutableMapOf(
        Pair("anchor_detail", listOf("Pornography", "Insult and abuse", "malicious harassment", "gender nonconformity","False information")),
        Pair("video_call",listOf("Pornography", "Insult and abuse", "Faceless","attitude message","False information")),
        Pair("chat_detail", listOf("Pornography", "Insult and abuse", "malicious harassment", "gender nonconformity","False information"))
    )

    /**
     * Built at construction time, before onCreate, so an unknown type makes the !! throw a
     * NullPointerException from the constructor.
     */
    private val mAdapter = ReportReasonAdapter(reasonMap[type]!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Zero decor padding plus MATCH_PARENT width lets the dialog span the full screen width.
        window?.let {
            it.decorView.setPadding(0,0,0,0)
            it.attributes?.width=ViewGroup.LayoutParams.MATCH_PARENT
            //透明背景
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
        setContentView(mViewBinding.root)
        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        mViewBinding.btnSubmit.setOnClickListener {
            // Runs off the main thread; any UI work below is switched back through MainScope.
            lifecycleScope.launch(Dispatchers.IO) {
                // target_id is always 0; the report is tied to the user only through
                // target_user_id.
                val params= mutableMapOf(
                    Pair("type",type),
                    Pair("content",mAdapter.getReason()),
                    Pair("target_user_id",userId),
                    Pair("target_id",0)
                )
                // Calls the report API with a loading window; every failure is turned into an error BaseResult
                val baseResult: BaseResult<Any> = coroutineScope {
                    // The inner launch resumes the continuation exactly once: success resumes and
                    // returns, and every other path throws into the catch, which resumes there.
                    suspendCancellableCoroutine { continuation ->
                        launch {
                            // The loading window may be null, so each cancel below is guarded, and
                            // cancel runs on MainScope because the window is a UI object.
                            val loading: EasyWindow<*>? = ToastTool.showLoading()
                            try {
                                val response = clientApi.reports(params)
                                if (loading != null) {
                                    MainScope().launch { loading.cancel() }
                                }
                                if (response.isSuccessful) {
                                    // The raw body is passed through DESUtils.decode before being
                                    // parsed as JSON.
                                    val body = DESUtils.decode(response.body())
                                    Log.d("test_api", "${response.raw()}body:$body ")
                                    // Builds the runtime type BaseResult<Any> so Gson can parse
                                    // the generic wrapper.
                                    val resultType = TypeToken.getParameterized(BaseResult::class.java, object : TypeToken<Any>() {}.type).type
                                    val result: BaseResult<Any> = ApiUtil.GSON.fromJson(body, resultType)
                                    continuation.resume(result)
                                    return@launch
                                }
                                // A 500 carries a BaseResult in its error body; with no error body
                                // the code falls back to 2001 and a generic message.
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
                                // A 401 triggers userExpired but still falls through to the
                                // SERVER_ERROR throw, e.g. message "Network abnormality401, please
                                // try again".
                                if (response.code() == 401) {
                                    NetworkManager.instance.userExpired()
                                }
                                throw AipCodeException(ApiErrorType.SERVER_ERROR.type, "Network abnormality${response.code()}, please try again", null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                if (loading != null) {
                                    MainScope().launch { loading.cancel() }
                                }
                                // Maps each exception to an error BaseResult; AipCodeException
                                // keeps its own code, message and errorCode, so 500 and 401
                                // replies surface with their codes.
                                when (e) {
                                    is AipCodeException -> continuation.resume(BaseResult(null, e.code, e.msg, e.errorCode))
                                    is SocketTimeoutException -> continuation.resume(BaseResult(null, ApiErrorType.TIME_OUT.type, e::class.simpleName.toString(), null))
                                    is UnknownHostException -> continuation.resume(BaseResult(null, ApiErrorType.NET_ERROR.type, "Network abnormality, please check the network", null))
                                    else -> continuation.resume(BaseResult(null, ApiErrorType.UNKNOWN_ERROR.type, e::class.simpleName.toString(), null))
                                }
                            }
                        }
                    }
                }
                // Failed results stop here, leaving the dialog open so the user can retry.
                if (!baseResult.isSuccess(true))return@launch
                // Emitted on the IO dispatcher before the toast, so collectors learn of the report
                // even if the dialog is already gone.
                UserMgr.instance.userReportFlow.emit(userId)
                // Toast and dismiss need the main thread, hence the switch from the IO coroutine.
                MainScope().launch{
                    val reasons=context.getString(R.string.account_cancel_suc)
                    ToastTool.showInfo(reasons)
                    dismiss()

                }


            }

        }
        // 初始化其他视图和数据
        mViewBinding.rvList.adapter=mAdapter
        // Any row click enables Submit; the chosen reason itself is read from the adapter at
        // submit time.
        mAdapter.setOnItemClickListener { adapter, view, position ->
          mViewBinding.btnSubmit.isEnabled=true
        }

    }

}
