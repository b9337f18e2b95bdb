package com.elrerel.chat.manager

import androidx.lifecycle.Observer

/**
 * Adapts a function to a LiveData [Observer]; adapters of the same function are equal.
 */
internal class ChatMgrObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is ChatMgrObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
