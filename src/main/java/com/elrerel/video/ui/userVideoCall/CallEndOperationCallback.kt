/*
 * Supplies an operation callback for the core messaging client that ignores both success and
 * error.
 */
package com.elrerel.video.ui.userVideoCall

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum

class CallEndOperationCallback : IRongCoreCallback.OperationCallback() {
    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode) {
    }

    override fun onSuccess() {
    }
}
