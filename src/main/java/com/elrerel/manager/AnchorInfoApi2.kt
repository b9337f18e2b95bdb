package com.elrerel.manager

import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.network.bean.BaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 接口2 获取主播主页信息
 */
suspend fun CoroutineScope.anchorInfoApi2(showLoading : Boolean) : BaseResult<AnchorVerifyInfo> =
    suspendCancellableCoroutine { cont ->
        launch {
            resumeAnchorInfo(showLoading,cont)
        }
    }
