// Stand-in for the outside account-sync helper (com.zro.tool), which can't be had: the app asks it
// to set up account syncing at start; this stand-in has no sync account of its own and notes the
// request in the log, so start-up runs on.
package com.zro.tool

import android.content.Context
import android.util.Log

object SyncTool {

    @JvmStatic
    fun syncAccount(context: Context) {
        Log.i("SyncTool", "account sync requested for ${context.packageName}")
    }
}
