package com.elrerel.chat.manager

import com.elrerel.bean.AnchorInfo
import com.elrerel.network.bean.BaseResult

/**
 * Convenience wrapper around [fetchAnchorInfo] that disables the loading indicator.
 *
 * @param userId ID of the user/anchor to fetch.
 * @return [BaseResult] containing [AnchorInfo] or error.
 */
internal suspend fun anchorResult(userId: Int): BaseResult<AnchorInfo> {
    return fetchAnchorInfo(false, userId)
}
