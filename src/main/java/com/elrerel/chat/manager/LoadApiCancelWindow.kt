/*
 * Suspend callable that cancels the wrapped EasyWindow when invoked, ignoring the scope it
 * receives.
 */
package com.elrerel.chat.manager

import com.hjq.window.EasyWindow
import kotlinx.coroutines.CoroutineScope

internal class LoadApiCancelWindow(private val window: EasyWindow<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        window.cancel()
    }
}
