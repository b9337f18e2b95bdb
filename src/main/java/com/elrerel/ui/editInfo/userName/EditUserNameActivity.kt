/*
 * Lets the user submit a new user name and closes the screen once the server accepts it. On a
 * button click with non-empty text, a coroutine on the IO dispatcher sends the update request
 * while a loading window is shown. A successful response body is decoded and parsed into a
 * BaseResult<UserInfo>. Every Exception raised along the way, including the ones thrown for HTTP
 * error codes, is caught and turned into a BaseResult with null data. If the result passes
 * isSuccess(true), the returned user info goes to UserMgr and the activity finishes on the main
 * thread.
 */
package com.elrerel.ui.editInfo.userName

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.hjq.window.EasyWindow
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
import com.elrerel.ui.editInfo.EditInfoVM
import com.elrerel.user.BR
import com.elrerel.user.databinding.ActivityUserInfoBinding
import com.elrerel.utils.tools.ToastTool
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class EditUserNameActivity : BaseActivity<ActivityUserInfoBinding, EditInfoVM>() {
    override fun initView() {
        super.initView()
        mViewBind.btnSure.setOnClickListener {
            // The text is not trimmed, so a name made only of spaces counts as non-empty and is
            // sent.
            val str = mViewBind.etUserName.text.toString();
            if (str.isNotEmpty()) {
                // Because lifecycleScope is used, this work is cancelled when the activity is
                // destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    val result = coroutineScope {
                        // Suspends until the inner launch resumes the continuation, either with
                        // the parsed result or with the error result built in the catch block, so
                        // the code below receives a value instead of an exception.
                        suspendCancellableCoroutine<BaseResult<UserInfo>> { continuation ->
                            launch {
                                // The inner launch inherits Dispatchers.IO, so this call runs off
                                // the main thread. A null return is allowed, which is why every
                                // cancel goes through ?.let.
                                val loading: EasyWindow<*>? = ToastTool.showLoading()
                                try {
                                    val clientResponse =
                                        clientApi.updateUserInfo(mViewData.getUserInfoParams(str))
                                    // the loading window has to be closed on the main thread
                                    loading?.let { MainScope().launch { it.cancel() } }
                                    // For a Retrofit response, isSuccessful means an HTTP status
                                    // in 200..299. Every other status goes to the else branch,
                                    // which always throws, so that the catch block builds the
                                    // result.
                                    if (clientResponse.isSuccessful) {
                                        val response = clientResponse.body()
                                        // The body is decoded to a JSON string before parsing. The
                                        // error body for status 500 is parsed without this step.
                                        val decrypt: String = DESUtils.decode(response)
                                        Log.d(
                                            "test_api",
                                            "${clientResponse.raw()}" + "body:${decrypt} "
                                        )
                                        // Builds the full BaseResult<UserInfo> type so that Gson
                                        // creates a UserInfo for data rather than a generic map.
                                        val clientDataType: Type =
                                            TypeToken.getParameterized(
                                                BaseResult::class.java,
                                                object : TypeToken<UserInfo>() {}.type
                                            ).type
                                        val cacheResult: BaseResult<UserInfo> = ApiUtil.GSON.fromJson(
                                            decrypt,
                                            clientDataType
                                        )
                                        continuation.resume(cacheResult)
                                    } else {
                                        // For a 500, the server's own code, message and errorCode
                                        // are taken from the error body, so the caller sees the
                                        // server's reason.
                                        if (clientResponse.code() == 500) {
                                            var cacheResult: BaseResult<*>? = null
                                            val errorResponse = clientResponse.errorBody()?.string();
                                            if (errorResponse != null) {
                                                Log.d("test_api", "errorBody:$errorResponse ")
                                                cacheResult = ApiUtil.GSON.fromJson(
                                                    errorResponse,
                                                    BaseResult::class.java
                                                )
                                            }
                                            // Fallbacks apply when the body is missing. With no
                                            // error body, the exception carries code 2001 and a
                                            // generic message.
                                            val code = cacheResult?.code ?: 2001
                                            val errorMsg =
                                                cacheResult?.msg ?: "Network abnormality, please try again"
                                            val errorCode = cacheResult?.errorCode
                                            throw AipCodeException(code, errorMsg, errorCode)
                                        } else if (clientResponse.code() == 401) {
                                            // A 401 first reports the expired user to
                                            // NetworkManager and then fails with the same generic
                                            // server error as other codes.
                                            NetworkManager.instance.userExpired()
                                            throw AipCodeException(
                                                ApiErrorType.SERVER_ERROR.type,
                                                "Network abnormality${clientResponse.code()}, please try again",
                                                null
                                            )
                                        } else {
                                            // Any other status is folded into the message. For
                                            // example, a 404 produces "Network abnormality404,
                                            // please try again".
                                            throw AipCodeException(
                                                ApiErrorType.SERVER_ERROR.type,
                                                "Network abnormality${clientResponse.code()}, please try again",
                                                null
                                            )
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                    // Closes the loading window when the failure happened before
                                    // it was closed above, such as a thrown request. If the
                                    // failure happened after that point, for example while
                                    // parsing, cancel is called a second time.
                                    loading?.let { MainScope().launch { it.cancel() } }
                                    // Maps the exception to a code. AipCodeException keeps its own
                                    // fields, while timeout, unknown host and any other Exception
                                    // get fixed ApiErrorType codes.
                                    val result = when (e) {
                                        is AipCodeException -> {
                                            BaseResult<UserInfo>(
                                                data = null,
                                                code = e.code,
                                                msg = e.msg,
                                                errorCode = e.errorCode
                                            )
                                        }

                                        is SocketTimeoutException -> {
                                            // For a timeout, the message is only the class name,
                                            // "SocketTimeoutException".
                                            BaseResult<UserInfo>(
                                                data = null,
                                                code = ApiErrorType.TIME_OUT.type,
                                                msg = "${e::class.simpleName}",
                                                errorCode = null
                                            )
                                        }

                                        is UnknownHostException -> {
                                            BaseResult<UserInfo>(
                                                data = null,
                                                code = ApiErrorType.NET_ERROR.type,
                                                msg = "Network abnormality, please check the network",
                                                errorCode = null
                                            )
                                        }

                                        else -> {
                                            BaseResult<UserInfo>(
                                                data = null,
                                                code = ApiErrorType.UNKNOWN_ERROR.type,
                                                msg = "${e::class.simpleName}",
                                                errorCode = null
                                            )
                                        }
                                    }
                                    continuation.resume(result)
                                }
                            }
                        }
                    }
                    // The user info is stored only when the result passes the check and data is
                    // non-null. On failure the screen stays open and nothing else happens here.
                    if (result.isSuccess(true)) {
                        result.data?.let {
                            UserMgr.instance.updateUserInfo(it)
                        }
                        // This switch is needed because finish must run on the main thread and
                        // this block runs on IO.
                        lifecycleScope.launch(Dispatchers.Main) {
                            finish()
                        }
                    }

                }
            } else {
                // With empty input, no request is made and only a hint is shown.
                ToastTool.showInfo("please input user name")
            }
        }
    }

    /**
     * Supplies the data binding variable id that the view model is bound to.
     */
    override fun getVariable(): Int {
        return BR.vm
    }

    /**
     * Supplies the inflated view binding for this screen's layout.
     */
    override fun initViewBing(): ActivityUserInfoBinding {
        return ActivityUserInfoBinding.inflate(layoutInflater);
    }
}
