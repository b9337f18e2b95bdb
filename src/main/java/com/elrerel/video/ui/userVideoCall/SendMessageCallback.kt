/*
 * A Rong IM send callback that adds each sent message to the activity's chat records, labelled
 * with the room_send_me string. A failed send is only logged under the test_chat tag.
 */
package com.elrerel.video.ui.userVideoCall

import android.util.Log
import com.elrerel.video.R
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class SendMessageCallback(private val activity: UserVideoCallActivity) :
    IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message?) {

    }

    override fun onSuccess(message: Message?) {
        // A success that comes with a null message adds no record.
        if (message != null) {
            activity.addChatRecord(message, activity.getString(R.string.room_send_me))
        }
    }

    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
        Log.d("test_chat", "onError: Send" + errorCode + "->" + message)
    }
}
