package com.elrerel.chat.manager

import com.elrerel.bean.AnchorInfo
import com.elrerel.network.bean.BaseResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetches anchor information from the backend.
 *
 * Uses Kotlin coroutines to perform the network operation asynchronously.
 * Internally launches another coroutine to execute the actual loading.
 *
 * @param showLoading Whether to show a loading indicator while the request runs.
 * @param userId ID of the user/anchor to fetch information for.
 * @return A [BaseResult] containing the [AnchorInfo] data or error information.
 */
suspend fun fetchAnchorInfo(
    showLoading: Boolean, userId: Int
): BaseResult<AnchorInfo> = coroutineScope {
    suspendCancellableCoroutine { continuation ->
        launch {
            loadAnchorInfo(showLoading, continuation, userId)
        }
    }
}
