/*
 * Back-press callback that is enabled from creation and swallows every back press.
 */
package com.elrerel.video.ui.hostVideoCall

import androidx.activity.OnBackPressedCallback

/**
 * 自定义 OnBackPressedCallback，屏蔽返回键响应
 */
class NoOpBackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // 这里什么也不做，即屏蔽返回键
    }
}
