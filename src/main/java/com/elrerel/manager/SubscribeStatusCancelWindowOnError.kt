/*
 * A suspend helper whose only action is cancelling the EasyWindow it is given.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

internal suspend fun subscribeStatusCancelWindowOnError(base: EasyWindow<*>) {
	base.cancel()
}
