/*
 * Closes the given loading window after a request succeeds.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

internal fun cancelLoadingWindowOnSuccess(easyWindow: EasyWindow<*>) {
    easyWindow.cancel()
}
