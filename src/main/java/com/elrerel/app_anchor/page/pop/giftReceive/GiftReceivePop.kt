/*
 * Shows a non-cancelable dialog listing the gifts a giver sent and their gold total, and lets the
 * host claim them. Tapping the claim button opens a private chat with the giver, closes the
 * dialog, then calls the receive API on a background coroutine and refreshes the received-gift
 * list 300 ms later. A companion-held reference to the visible dialog keeps a second copy from
 * opening while one is on screen. The API call converts every caught exception and non-2xx status
 * into a BaseResult, so the caller always gets a result object back.
 */
package com.elrerel.app_anchor.page.pop.giftReceive

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.reflect.TypeToken
import com.elrerel.app_anchor.databinding.PopGiftTipBinding
import com.elrerel.app_anchor.model.AppDataMgr
import com.elrerel.app_anchor.model.bean.IMGiftBean
import com.elrerel.app_anchor.page.pop.giftReceive.adapter.GiftReceiveAdapter
import com.elrerel.arch.manager.AppConfigMgr
import com.elrerel.arch.stats.EventStatsTools
import com.elrerel.network.ApiErrorType
import com.elrerel.network.NetworkManager
import com.elrerel.network.bean.AipCodeException
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.clientApi
import com.elrerel.network.utils.ApiUtil
import com.elrerel.network.utils.DESUtils
import com.elrerel.utils.tools.ToastTool
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the activity and the gift payload for its whole life; the payload fills the grid, the gold
 * total and the chat target.
 */
class GiftReceivePop(val context: Activity, val imGiftBean: IMGiftBean) :
    AppCompatDialog(context) {

    /**
     * Inflated on first use, which happens in onCreate through setContentView.
     */
    private val mViewBinding: PopGiftTipBinding by lazy {
        PopGiftTipBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * Set to the live instance in onCreate and cleared by the dismiss listener, so it is
         * non-null only while a popup exists.
         */
        var dialog: Dialog? = null

        /**
         * Does nothing while a popup is still showing, so repeated gift messages do not stack
         * dialogs.
         */
        fun show(activity: Activity, imGiftBean: IMGiftBean) {
            if (dialog?.isShowing != true) {
                GiftReceivePop(activity,imGiftBean).show()
            }
        }
    }



    /**
     * Window styling is applied before the content view is set, giving a full-width dialog with a
     * transparent background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            decorView.setPadding(0, 0, 0, 0); // 去除内边距
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度为全屏
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)); // 设置透明背景
        }
        // Back presses and outside taps cannot close it, so it is closed only by the close or
        // claim buttons.
        setCancelable(false)
        setContentView(mViewBinding.root)
        dialog = this
        // Clearing the reference here lets the next show call open a new popup.
        setOnDismissListener {
            dialog = null
        }
        // A single gift spans all 3 columns and is centered on its own row; with 5 gifts each
        // takes 1 column, giving rows of 3 and 2.
        val layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 根据礼物数量返回占用的列数
                    return if (imGiftBean.items.size > 1) {
                        1 // 正常占 1
                    } else {
                        3
                    }
                }
            }
        }
        with(mViewBinding) {

            rvGift.layoutManager = layoutManager
            rvGift.adapter = GiftReceiveAdapter(imGiftBean.items)
            tvTotoal.text = imGiftBean.golds.toString()
            btnClose.setOnClickListener {
                this@GiftReceivePop.dismiss()
            }
            btnGet.setOnClickListener {
                // With the default prefix "u" and giver id 42 the target becomes "paidu42"; a
                // configured prefix replaces "u".
                val appPrefix = AppConfigMgr.appConfig()?.appConfig?.imUserPrefix ?: "u"
                val imTargetId = "paid${appPrefix}${imGiftBean.giverId}"
                val conversation = ConversationIdentifier(Conversation.ConversationType.PRIVATE,imTargetId)
                RouteUtils.routeToConversationActivity(context, conversation,false, Bundle().apply {
                    putString("page_from","pop_gift")
                })
                this@GiftReceivePop.dismiss()
                // The coroutine is not tied to the dialog, so the claim and refresh still run
                // after dismiss. The delay gives the server 300 ms before the list is fetched
                // again.
                CoroutineScope(Dispatchers.IO).launch {
                    receiveGift()
                    delay(300)
                    // 刷新收礼列表
                    AppDataMgr.instance.updateImGiftReceiveList()
                }
                // Logs the names of every gift in the popup, in the same form as the show event
                // below.
                EventStatsTools.logEvent("gift_host_click", mutableMapOf(
                    "gift_name" to imGiftBean.items.map {
                        it.name
                    }
                ))
            }
        }
        // Logged once per onCreate, so once each time a popup instance is created.
        EventStatsTools.logEvent("gift_host_show", mutableMapOf(
            "gift_name" to imGiftBean.items.map {
                it.name
            }
        ))
    }
    /**
     * Calls the receive endpoint with the giver id and returns a parsed BaseResult. On a failure
     * the data field is null and the result carries an error code and message instead.
     */
    private suspend fun receiveGift(): BaseResult<Activity?> = coroutineScope {
        // The inner launch runs in the surrounding coroutineScope, and the continuation is resumed
        // exactly once, either in the success branch or in the catch block.
        suspendCancellableCoroutine { continuation ->
            launch {
                val showLoading = false
                val loadingWindow = if (showLoading) ToastTool.showLoading() else null

                try {
                    val response = clientApi.receiveGift(
                       mutableMapOf("giver_id" to imGiftBean.giverId)
                    )

                    loadingWindow?.let {
                        MainScope().launch {
                            it.cancel()
                        }
                    }

                    // Only 2xx responses reach this branch. The body is DES-decoded before
                    // parsing.
                    if (response.isSuccessful) {
                        val rawBody = response.body()
                        val decryptedBody = DESUtils.decode(rawBody)
                        Log.d("test_api", "${response.raw()}body:$decryptedBody ")

                        // The type is built at runtime as BaseResult<Activity?> so Gson keeps the
                        // generic argument, which a plain class literal would lose.
                        val type =
                            TypeToken.getParameterized(
                                BaseResult::class.java,
                                object : TypeToken<Activity?>() {}.type
                            ).type
                        val result =
                            ApiUtil.GSON.fromJson<BaseResult<Activity?>>(
                                decryptedBody,
                                type
                            )

                        continuation.resume(result)
                    } else {
                        // Each non-2xx branch throws, and the catch below turns the exception into
                        // the returned result.
                        when (response.code()) {
                            500 -> {
                                val erroBody = response.errorBody()
                                val erroBodyStr = erroBody?.string()
                                // The error body is read once into a string. If it is missing, the
                                // exception falls back to code 2001 and a generic message.
                                val baseResult = if (erroBody != null && erroBodyStr != null) {
                                    Log.d("test_api", "errorBody:$erroBodyStr ")
                                    ApiUtil.GSON.fromJson(
                                        erroBodyStr,
                                        BaseResult::class.java
                                    )
                                } else {
                                    null
                                }
                                throw AipCodeException(
                                    code = baseResult?.code ?: 2001,
                                    msg = baseResult?.msg ?: "Network abnormality, please try again",
                                    errorCode = baseResult?.errorCode
                                )
                            }

                            // The expired-session handler runs before the error is raised, so a
                            // 401 both signals the network layer and yields SERVER_ERROR.
                            401 -> {
                                NetworkManager.instance.userExpired()
                                throw AipCodeException(
                                    code = ApiErrorType.SERVER_ERROR.type,
                                    msg = "Network abnormality${response.code()}, please try again",
                                    errorCode = null
                                )
                            }

                            else -> throw AipCodeException(
                                code = ApiErrorType.SERVER_ERROR.type,
                                msg = "Network abnormality${response.code()}, please try again",
                                errorCode = null
                            )
                        }
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                    loadingWindow?.let {
                        MainScope().launch {
                            it.cancel()
                        }
                    }
                    // An AipCodeException keeps its own code, message and errorCode. A timeout
                    // maps to TIME_OUT with the exception class name as its message, an unknown
                    // host maps to NET_ERROR, and anything else maps to UNKNOWN_ERROR.
                    val result = when (e) {
                        is AipCodeException -> BaseResult<Activity?>(
                            null,
                            e.code,
                            e.msg,
                            e.errorCode
                        )
                        is SocketTimeoutException -> BaseResult<Activity?>(
                            null,
                            ApiErrorType.TIME_OUT.type,
                            e::class.simpleName.toString(),
                            null
                        )
                        is UnknownHostException -> BaseResult<Activity?>(
                            null,
                            ApiErrorType.NET_ERROR.type,
                            "Network abnormality, please check the network",
                            null
                        )
                        else -> BaseResult<Activity?>(
                            null,
                            ApiErrorType.UNKNOWN_ERROR.type,
                            e::class.simpleName.toString(),
                            null
                        )
                    }
                    // This is the only resume on the failure path, so errors are never rethrown to
                    // the caller.
                    continuation.resume(result)
                }
            }
        }
    }
}
