package com.elrerel.app_anchor.app

import com.elrerel.app_anchor.page.pop.VideoCallEndPop
import com.elrerel.video.bean.GiftInComeBean
import com.elrerel.video.bean.VideoCallInfoBean
import com.elrerel.video.manager.ActionInterceptorImpl
import com.elrerel.video.manager.ActionInterceptorListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The app's answers to VideoChatMgr: the video module's defaults, and the call-end summary when a call
 * closes.
 */
class VideoEventProcessors : ActionInterceptorListener by ActionInterceptorImpl() {
    override fun showInComePop(videoCall: VideoCallInfoBean, giftInComeBean: GiftInComeBean?) {
        // socket pushes arrive on the socket's thread; the summary is a dialog, made on the main thread
        MainScope().launch { VideoCallEndPop.show(videoCall, giftInComeBean) }
    }
}
