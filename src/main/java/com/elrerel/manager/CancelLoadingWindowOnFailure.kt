/*
 * Closes the given loading window when a request fails.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

internal fun cancelLoadingWindowOnFailure(easyWindow: EasyWindow<*>) {
    easyWindow.cancel()
}
