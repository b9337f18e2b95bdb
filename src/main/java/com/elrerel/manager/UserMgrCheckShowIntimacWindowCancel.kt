/*
 * Cancels the given window if one exists, and does nothing for null.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

private fun cancelShowingWindow(showingWindow: EasyWindow<*>?) {
    showingWindow?.cancel()
}
