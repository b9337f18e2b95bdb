/*
 * Hosts a WebView that loads one page, built from the service.api system property (or a default
 * base) plus the stored user token as the xcode query parameter. initView configures the settings
 * and installs two clients. One client keeps default URL handling, and the other drives a progress
 * overlay. It then loads the page. onResume calls queryOrder and onStop cancels queryJob, so any
 * job stored there is stopped once the activity is no longer visible.
 */
package com.elrerel.app_anchor.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.elrerel.app_anchor.databinding.ActivityWebBinding
import com.elrerel.base.activity.BaseActivity
import com.elrerel.base.videmodel.BaseVM
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userToken

import kotlinx.coroutines.Job

class WebActivity : BaseActivity<ActivityWebBinding, BaseVM>() {
    val url = "${System.getProperty("service.api", "https://h5.example").trimEnd('/')}/?xcode=${getLocalData().userToken()}"

    companion object {
        const val KEY_NAV_NAME = "thr_name"
        const val KEY_PAY_ID = "thr_id"
        const val KEY_URL = "thr_url"

        /**
         * Starts the activity without extras, so the page shown is the one built into url.
         */
        fun openWeb(context: Context) {
            context.startActivity(Intent(context, WebActivity::class.java))
        }
    }

    private var isLoaded = false
    private var loadTime = 0L
    private var queryJob: Job? = null

    /**
     * Returning the superclass result keeps the WebView's default decision for every navigation
     * request.
     */
    private class WebClient(val context: Context) : WebViewClient() {
        override fun shouldOverrideUrlLoading(wv: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(wv, request)
        }
    }

    override fun initViewBing(): ActivityWebBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        queryOrder()
    }

    override fun onStop() {
        super.onStop()
        queryJob?.cancel()
    }

    private fun queryOrder(){
    }

    override fun initData() {
        super.initData()
    }


    /**
     * The lint warning is suppressed because javaScriptEnabled is set to true below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        mViewBind.web.settings.apply {
            allowContentAccess = true
            domStorageEnabled = true
            databaseEnabled = true
            javaScriptEnabled = true
            useWideViewPort = false
            setSupportZoom(false)
            builtInZoomControls = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            setSupportMultipleWindows(false)
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = true
            setNeedInitialFocus(true)
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            setGeolocationEnabled(true)
        }

        mViewBind.web.webViewClient=WebClient(this)
        mViewBind.web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(wv: WebView, p: Int) {
                super.onProgressChanged(wv, p)
                // Progress from 1 to 99 shows the overlay with text such as "Loading...42%".
                // Values 0 and 100 hide it, so a finished load removes the overlay.
                if (p in 1 until 100) {
                    mViewBind.viewProgress.visibility = View.VISIBLE
                    mViewBind.tvProgress.text = "Loading...$p%"
                } else {
                    mViewBind.viewProgress.visibility = View.GONE
                }
            }
        }
        // Records the moment loading starts, in epoch milliseconds.
        loadTime = System.currentTimeMillis()
        // The URL carries the user token, so it is not logged
        Log.d("test", "initView")
        mViewBind.web.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
