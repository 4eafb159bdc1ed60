package com.telrenia.android.localnews.ui.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function and equals other adapters of the same function.
class LoginLiveDataObserver(val function: (Boolean?) -> Unit) : Observer<Boolean?>,
    FunctionAdapter {
    override fun onChanged(value: Boolean?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality by the wrapped function lets removeObserver find an observer registered through
     * another wrapper of the same function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
