/*
 * Each invocation of the object as a function returns a new MutableSharedFlow<Int> with default
 * settings, so nothing is replayed.
 */
package com.elrerel.manager

import kotlinx.coroutines.flow.MutableSharedFlow

@Suppress("unused")
internal object UserReportFlowFactory : () -> MutableSharedFlow<Int> {
    override fun invoke(): MutableSharedFlow<Int> {
        return MutableSharedFlow()
    }
}
