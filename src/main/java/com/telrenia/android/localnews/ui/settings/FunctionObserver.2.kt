package com.telrenia.android.localnews.ui.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Forwards each value to the wrapped function; two observers are equal when they wrap equal functions.
class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality depends only on the wrapped function, so any Observer that is also a
     * FunctionAdapter wrapping an equal function matches.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Uses the wrapped function's hash to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
