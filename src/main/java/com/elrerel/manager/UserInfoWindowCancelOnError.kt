/*
 * Dismisses the user-info loading window when loading fails with an exception.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

internal fun EasyWindow<*>.userInfoWindowCancelOnError() {
    cancel()
}
