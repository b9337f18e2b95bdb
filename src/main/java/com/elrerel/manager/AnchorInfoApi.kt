/*
 * Suspends the caller until resumeAnchorInfo resumes cont with the anchor info result; that work
 * runs as a child coroutine of the receiving scope.
 */
package com.elrerel.manager

import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.network.bean.BaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 获取主播主页信息
 */
suspend fun CoroutineScope.anchorInfoApi(showLoading : Boolean) : BaseResult<AnchorVerifyInfo> =
    suspendCancellableCoroutine { cont ->
        launch {
            resumeAnchorInfo(showLoading,cont)
        }
    }
