/*
 * Resumption object for a suspending background load on HomeWeatherFragment. When resumed, it
 * stores the incoming Result and sets the top bit of label. It then calls
 * HomeWeatherFragment.Companion.loadBackground again with the fragment, a null string, false and
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.weather

import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

    /**
     * setWeatherBackground 方法的续延类
     */
    internal class SetWeatherBackgroundContinuation(
        val fragment: HomeWeatherFragment,
        completion: ContinuationImpl
    ) : ContinuationImpl(completion) {

        /**
         * Holds the whole Result passed to invokeSuspend, not an unwrapped value.
         */
        var result: Any? = null
        var label = 0
        var weatherFragment : HomeWeatherFragment? = null

        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result
            // An OR with Int.MIN_VALUE sets only the sign bit, so the lower bits of label keep
            // their value.
            label = label or Int.MIN_VALUE
            // The function reference is cast to a four-argument function type, and whatever
            // loadBackground returns is passed straight back.
            return (HomeWeatherFragment.Companion::loadBackground as (HomeWeatherFragment, String?, Boolean, Continuation<Any?>) -> Any?)(fragment, null, false, this)
        }
    }
