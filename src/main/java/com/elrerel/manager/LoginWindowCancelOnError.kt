/*
 * Extension that dismisses an EasyWindow through cancel, named for the error path.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

internal fun EasyWindow<*>.loginWindowCancelOnError() {
    cancel()
}
