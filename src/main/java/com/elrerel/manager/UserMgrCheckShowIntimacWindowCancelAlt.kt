/*
 * Internal helper that cancels a window when it is non-null and otherwise does nothing.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

internal fun cancelWindow(showingWindow: EasyWindow<*>?) {
    showingWindow?.cancel()
}
