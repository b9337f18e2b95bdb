/*
 * Suspends the caller until a VirtualAnchorLoadApiRequest, launched in the receiver scope, resumes
 * it with the anchor-bind result.
 */
package com.elrerel.manager

import com.elrerel.bean.AnchorBind
import com.elrerel.network.bean.BaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun CoroutineScope.loadVirtualAnchorApi(
    showLoading : Boolean,
    ) = suspendCancellableCoroutine<BaseResult<List<AnchorBind>>> {
    launch {
        VirtualAnchorLoadApiRequest(showLoading, it).run()
    }
}
