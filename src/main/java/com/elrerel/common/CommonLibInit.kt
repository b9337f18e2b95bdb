package com.elrerel.common

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.network.NetworkManager
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object CommonLibInit {

    fun onAppInit(application: Application) {
        // 使用协程同步初始化
        runBlocking(Dispatchers.Default) {
            // Runs on Dispatchers.Default and blocks until done, so ARouter is initialised and
            // the stored token reaches NetworkManager before onAppInit returns.
            ARouter.init(application)
            NetworkManager.instance.updateUserConfig(token = getLocalData().userToken())
        }
    }

}
