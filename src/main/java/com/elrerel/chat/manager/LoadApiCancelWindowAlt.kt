/*
 * Invoking this suspend function cancels its EasyWindow; the CoroutineScope passed in is never
 * used.
 */
package com.elrerel.chat.manager

import com.hjq.window.EasyWindow
import kotlinx.coroutines.CoroutineScope

internal class LoadApiCancelWindowAlt(private val window: EasyWindow<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        window.cancel()
    }
}
