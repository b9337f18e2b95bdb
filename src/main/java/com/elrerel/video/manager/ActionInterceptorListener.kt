/*
 * Callback contract a host implements to handle answering, recharge, hang-up and call-end for the
 * video call flow. Only answerAction and showRechargeAction must be overridden; the rest default
 * to false or do nothing.
 */
package com.elrerel.video.manager

import com.elrerel.bean.AnchorInfo
import com.elrerel.video.bean.GiftInComeBean
import com.elrerel.video.bean.VideoCallInfoBean

interface ActionInterceptorListener {
    /**
     * 判断是否是充值中的状态
     */
    fun isRecharging() = false

    /**
     * 点击接收
     */
    fun answerAction(from: String, isFree: Boolean,anchorInfo: AnchorInfo?,pgcId:String?): Boolean

    /**
     * 挂断时的回调
     */
    fun hangUp()
    {

    }

    /**
     * 点击充值
     */
    fun showRechargeAction(from: String, scenes: String,anchorInfo: AnchorInfo?,pgcId:String?,showNow :Boolean = false, callback:(Boolean)->Unit)

    /**
     * 展示ComPop
     */
    fun showInComePop(videoCall: VideoCallInfoBean,giftInComeBean: GiftInComeBean?) {}

    /**
     * interceptionNoReply
     */
    fun answerNoResponse() {}

    /**
     * Both videoCallEnd overloads are empty by default, so overriding one does not handle calls
     * made through the other.
     */
    fun videoCallEnd(anchor: AnchorInfo, time: Int,isPassive:Boolean,isVideo: Boolean) {}

    //视频通话结束回调
    fun videoCallEnd(userId: Int, time: Int, callType: String, targetId: String) {}
}
