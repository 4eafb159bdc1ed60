package com.telrenia.android.localnews.ui.home.find

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to [function]; equality and hash code follow the wrapped function.
 */
class FunctionObserver<T>(private val function: Function1<T, Unit?>) : Observer<T>, FunctionAdapter {
    /**
     * Any value the function returns is dropped.
     */
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two wrappers around the same function compare equal, even when they are separate instances.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
