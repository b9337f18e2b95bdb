/*
 * Sets up the EasyFloat window's callbacks. Tapping the window opens the recharge flow, and the
 * close icon dismisses it and stops the countdown. When the window is shown, it displays the time
 * as seconds.
 */
package com.elrerel.video.ui.userVideoCall

import android.view.View
import android.widget.TextView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.elrerel.video.R
import com.elrerel.video.manager.VideoChatMgr

class RegisterCallbackAction(private val activity: UserVideoCallActivity, private val time: Int?) :
    (FloatCallbacks.Builder) -> Unit {

    override fun invoke(builder: FloatCallbacks.Builder) {
        builder.createResult { _, _, view ->
            view?.setOnClickListener {
                VideoChatMgr.instance.actionInterceptor.showRechargeAction(
                    activity.mViewData.from,
                    "",
                    activity.mViewData.anchorInfo(),
                    activity.mViewData.videoChannelInfo?.anchorVideo?.uid
                ) {
                    // The window is dismissed and the countdown runs again only when the recharge
                    // callback reports true.
                    if (it) {
                        // The tag is videoId.toString(), so a null videoId gives the literal tag
                        // "null".
                        EasyFloat.dismiss(
                            activity.mViewData.videoChannelInfo?.videoId.toString()
                        )
                        activity.mViewData.diamondCountDown()
                    }
                }
            }

            view?.findViewById<View?>(R.id.iv_close)?.setOnClickListener {
                EasyFloat.dismiss(
                    activity.mViewData.videoChannelInfo?.videoId.toString()
                )
                // The job is cancelled first so it stops ticking, and then -1 is posted to
                // countDownLD for its observers.
                activity.mViewData.countDownJob?.cancel()
                activity.mViewData.countDownLD.postValue(-1)
            }
        }
        builder.show { view ->
            view.findViewById<TextView>(R.id.tv_time).text = "$time" + "S"
        }
        builder.dismiss {
        }
    }
}
