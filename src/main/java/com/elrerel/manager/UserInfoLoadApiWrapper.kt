/*
 * Wraps loadUserInfo as a plain suspend call that returns its BaseResult.
 */
package com.elrerel.manager

import com.elrerel.bean.UserInfo
import com.elrerel.network.bean.BaseResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun getUserInfoWithLoading(
    showLoading: Boolean
): BaseResult<UserInfo?> {
    return coroutineScope {
        suspendCancellableCoroutine { continuation ->
            launch {
                // loadUserInfo resumes the continuation itself, and that value becomes the return
                // value; coroutineScope also waits for this launched child to finish.
                loadUserInfo(showLoading, continuation)
            }
        }
    }
}
