/*
 * Waits ten seconds, then dismisses the floating window tagged tagOutNotify.
 */
package com.elrerel.app_anchor.app

import com.lzf.easyfloat.EasyFloat
import kotlinx.coroutines.delay

suspend fun dismissOutNotifyAfterDelay(tagOutNotify: String) {
    delay(10000)
    EasyFloat.dismiss(tagOutNotify)
}
