/*
 * Navigates to a route path through ARouter, with optional intent flags or one Parcelable extra
 * under "info". Failures are caught and sent to Crashlytics rather than thrown; an InitException
 * also starts ARouter.init in the background, but the failed navigation is not retried.
 */
package com.elrerel.router

import android.os.Parcelable
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.launcher.ARouter
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.elrerel.extend.app.mainCtx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A null or empty flagArgs adds no flags.
 */
fun navPage(path: String, flagArgs: IntArray? = null) {
    runCatching {
        val postcard = ARouter.getInstance().build(path)
        if (flagArgs != null) {
            for (value in flagArgs) {
                postcard.addFlags(value)
            }
        }
        return@runCatching postcard.navigation()
    }.onFailure {
        // ARouter was not initialized yet: initialize it in the background
        if (it is InitException) {
            runCatching {
                // The outer runCatching only covers launching; errors thrown inside init are not
                // caught by it.
                CoroutineScope(Dispatchers.Default).launch {
                    ARouter.init(mainCtx)
                }
            }
        }
        // Runs for every failure, including InitException.
        Firebase.crashlytics.recordException(it)
    }
}

fun navPageByInfo(path: String, value: Parcelable?) {
    runCatching {
        // A null value is still put under "info".
        return@runCatching ARouter.getInstance().build(path).withParcelable("info", value)
            .navigation()
    }.onFailure {
        // ARouter was not initialized yet: initialize it in the background
        if (it is InitException) {
            runCatching {
                CoroutineScope(Dispatchers.Default).launch {
                    ARouter.init(mainCtx)
                }
            }
        }
        Firebase.crashlytics.recordException(it)
    }
}
