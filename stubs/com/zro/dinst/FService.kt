// Stand-in for the outside service of com.zro.dinst, which can't be had: a plain started Service;
// start() starts it, and it does nothing more than stay started.
package com.zro.dinst

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

class FService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("FService", "started")
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, FService::class.java))
        }
    }
}
