/*
 * Fetches anchor verification info from loadAnchorInfo, and falls back to anchorInfoApi only when
 * that yields no data. Any data found is posted to anchorVerifyInfoLD, and the callback gets it
 * with the error text held in the shared Ref.
 */
package com.elrerel.manager

import com.elrerel.bean.AnchorVerifyInfo
import com.elrerel.network.bean.BaseResult
import com.elrerel.network.isSuccess
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun UserMgr.getAnchorInfo(
    success: ((anchorInfo: AnchorVerifyInfo?, errorReason: String?) -> Unit)?
    , errorReason:Ref.ObjectRef<String>
)
{
    var anchorInfo: AnchorVerifyInfo? = null
    coroutineScope {
        loadAnchorInfo(isLoading = false)
    }.apply {
        if (isSuccess(success != null))
        {
            anchorInfo = data
            data?.let {
                anchorVerifyInfoLD.postValue(it)
                // Only this first stage persists its result; fallback data is posted but not
                // saved.
                saveAnchorInfo(it)
            }
        }
    }

    // Returning here skips the fallback request entirely.
    if (anchorInfo != null)
    {
        success?.invoke(anchorInfo, errorReason.element)
        return
    }

    coroutineScope {
        anchorInfoApi(showLoading = false)
    }.apply {
        if (isSuccess(success != null))
        {
            anchorInfo = data
            data?.let { anchorVerifyInfoLD.postValue(it) }
        }else{
            // A null msg falls back to this fixed text.
            errorReason.element = msg ?: "An error occurred, please try again later"
        }
    }

    // Reached even on failure, so anchorInfo may be null here.
    success?.invoke(anchorInfo, errorReason.element)
}
