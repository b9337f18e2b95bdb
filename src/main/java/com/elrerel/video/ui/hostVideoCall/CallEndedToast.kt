/*
 * Shows a toast when a video call ends, choosing the wording from the reason carried in the call
 * message.
 */
package com.elrerel.video.ui.hostVideoCall

import com.elrerel.utils.tools.ToastTool
import com.elrerel.video.bean.VideoCallMsgBean

/**
 * 视频通话结束 - toast
 */
internal class CallEndedToast(private val videoCall: VideoCallMsgBean) {

    fun run() {

        // Only this exact reason string gets the hung-up wording; any other reason, or a null one,
        // gets the generic text.
        if (videoCall.reason == "ANOTHER_ANCHOR_PICK_THE_CALL") {
            ToastTool.show("Sorry, the user has hung up the call")
        } else {
            ToastTool.show("Call ended")
        }
    }
}
