/*
 * Default interceptor: it allows every answer action and does nothing when a recharge is
 * requested.
 */
package com.elrerel.video.manager

import com.elrerel.bean.AnchorInfo

internal class ActionInterceptorImpl :ActionInterceptorListener {

    override fun answerAction(
        from: String,
        isFree: Boolean,
        anchorInfo: AnchorInfo?,
        pgcId: String?,
    ):Boolean{
        return true
    }
    /**
     * The callback is not invoked here.
     */
    override fun showRechargeAction(
        from: String,
                         scenes: String,
                         anchorInfo: AnchorInfo?,
                         pgcId: String?,
                         showNow: Boolean,
                         callback: (Boolean) -> Unit,
    ) {

    }

}
