/*
 * Extension that dismisses an EasyWindow by calling its cancel method.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

internal fun EasyWindow<*>.loginWindowCancel() {
    cancel()
}
