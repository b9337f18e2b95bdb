package com.elrerel.common

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.elrerel.network.NetworkManager
import com.elrerel.storage.getLocalData
import com.elrerel.storage.userToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CommonLibInit {

    fun onAppInit(application: Application) {
        // 使用协程异步初始化
        CoroutineScope(Dispatchers.Default).launch {
            // Runs on Dispatchers.Default, so onAppInit returns before ARouter is initialised or
            // the stored token reaches NetworkManager.
            ARouter.init(application)
            NetworkManager.instance.updateUserConfig(token = getLocalData().userToken())
        }
    }

}
