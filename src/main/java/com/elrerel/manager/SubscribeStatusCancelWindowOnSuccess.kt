/*
 * Cancels the passed EasyWindow and nothing more, although it is declared suspend.
 */
package com.elrerel.manager

import com.hjq.window.EasyWindow

internal suspend fun subscribeStatusCancelWindowOnSuccess(base: EasyWindow<*>) {
	base.cancel()
}
