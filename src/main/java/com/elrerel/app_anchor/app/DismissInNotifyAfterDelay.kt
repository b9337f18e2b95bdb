/*
 * Waits five seconds, then dismisses the floating window tagged tagInNotify.
 */
package com.elrerel.app_anchor.app

import com.lzf.easyfloat.EasyFloat
import kotlinx.coroutines.delay

suspend fun dismissInNotifyAfterDelay(tagInNotify: String) {
    delay(5000)
    EasyFloat.dismiss(tagInNotify)
}
