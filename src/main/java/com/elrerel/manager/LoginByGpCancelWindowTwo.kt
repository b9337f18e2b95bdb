/*
 * File-private helper that dismisses the given EasyWindow through cancel.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

private fun loginByGpCancelWindowTwo(window: EasyWindow<*>) {
    window.cancel()
}
