package com.elrerel.chat.manager

import com.hjq.window.EasyWindow

/**
 * Cancels (dismisses) the given [EasyWindow].
 *
 * @receiver The [EasyWindow] instance to cancel.
 */
fun EasyWindow<*>.cancelWindow() {
    cancel()
}
