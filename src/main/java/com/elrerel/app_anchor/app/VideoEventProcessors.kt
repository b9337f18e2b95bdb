package com.elrerel.app_anchor.app

import com.elrerel.app_anchor.page.pop.VideoCallEndPop
import com.elrerel.video.bean.GiftInComeBean
import com.elrerel.video.bean.VideoCallInfoBean
import com.elrerel.video.manager.ActionInterceptorImpl
import com.elrerel.video.manager.ActionInterceptorListener

/**
 * The app's answers to VideoChatMgr: the video module's defaults, and the call-end summary when a call
 * closes.
 */
class VideoEventProcessors : ActionInterceptorListener by ActionInterceptorImpl() {
    override fun showInComePop(videoCallMsgBean: VideoCallInfoBean, giftInComeBean: GiftInComeBean?) {
        VideoCallEndPop.show(videoCallMsgBean, giftInComeBean)
    }
}
