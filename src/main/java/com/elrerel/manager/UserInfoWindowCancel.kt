/*
 * Dismisses the user-info loading window once the request returns.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

internal fun EasyWindow<*>.userInfoWindowCancel() {
    cancel()
}
