/*
 * Wraps a UiCallbackHandler as a LiveData Observer and passes every value, null included, to its
 * invoke.
 */
package com.telrenia.android.localnews.ui.home.jp

import androidx.lifecycle.Observer
import app.ui.callbacks2.UiCallbackHandler

class LiveDataFunctionObserver(_function: UiCallbackHandler) : Observer<Any?> {
    private val function: UiCallbackHandler = _function
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
