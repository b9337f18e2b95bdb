/*
 * A lateinit holder for the process Application; reading app, mainCtx or getMainCtx before
 * setAppContext throws UninitializedPropertyAccessException.
 */
package com.elrerel.extend.app

import android.app.Application

/**
 * The application, set first thing in AnchorApp.attachBaseContext.
 */
object AppContext {
    lateinit var app: Application
        private set

    fun setAppContext(application: Application) {
        app = application
    }
}

val mainCtx: Application get() = AppContext.app

@JvmName("mainCtxInstance")
fun getMainCtx(): Application = mainCtx
