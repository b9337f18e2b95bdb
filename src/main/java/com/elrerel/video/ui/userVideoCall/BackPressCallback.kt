/*
 * Starts enabled and has an empty handler, so it swallows every back press.
 */
package com.elrerel.video.ui.userVideoCall

import androidx.activity.OnBackPressedCallback

class BackPressCallback() :
    OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            // 消费回退事件
        }
}
