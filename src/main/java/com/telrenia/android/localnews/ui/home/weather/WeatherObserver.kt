/*
 * LiveData observer that forwards each new forecast list to the wrapped function.
 */
package com.telrenia.android.localnews.ui.home.weather

import androidx.lifecycle.Observer
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlin.jvm.internal.FunctionAdapter

class WeatherObserver(private val function: Function1<List<WeatherInfo>, Unit>) : androidx.lifecycle.Observer<List<WeatherInfo>>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Two observers are equal when they wrap the same function, and hashCode uses that
        // function too, so both stay consistent.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: List<WeatherInfo>) {
        function.invoke(value)
    }
}
