/*
 * A Boolean result callback that discards the value it gets.
 */
package com.elrerel.video.ui.userVideoCall

object IgnoreResult : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
    }
}
