/*
 * Adapts a one-argument lambda into a LiveData Observer. Equality and hashing use the wrapped
 * function, so two wrappers around the same lambda count as one observer.
 */
package com.elrerel.app_anchor.app

import androidx.lifecycle.Observer

private class FunctionObserver(
            private val function: kotlin.Function1<Any?, kotlin.Unit>
        ) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {

            override fun getFunctionDelegate(): Function<*> = function


            /**
             * Matches any Observer that is also a FunctionAdapter with an equal delegate.
             */
            override fun equals(other: Any?): Boolean =
                other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && functionDelegate == other.functionDelegate


            override fun hashCode(): Int = functionDelegate.hashCode()


            override fun onChanged(value: Any?) {
                function.invoke(value)
            }
        }
