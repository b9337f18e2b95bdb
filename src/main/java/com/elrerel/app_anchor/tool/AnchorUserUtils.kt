/*
 * Reports whether the anchor verification status currently held in UserMgr's live data parses to
 * PASSED.
 */
package com.elrerel.app_anchor.tool

import com.elrerel.bean.VerifyStatus
import com.elrerel.manager.UserMgr

object AnchorUserUtils {
    fun isPassed(): Boolean {
        return VerifyStatus.prase(UserMgr.instance.anchorVerifyInfoLD.value?.status) == VerifyStatus.PASSED
    }
}
