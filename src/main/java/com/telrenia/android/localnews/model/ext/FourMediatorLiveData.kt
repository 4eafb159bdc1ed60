/*
 * Merges four LiveData sources into one SplashCondition. Whenever any source emits, the mediator
 * publishes a new condition holding that fresh value plus the current values of the other three,
 * which are null if those sources have not emitted yet. As with any MediatorLiveData, the sources
 * are observed only while the mediator itself has an active observer.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class FourMediatorLiveData<F, S, T, B>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>,
    fourthLiveData: LiveData<B>
) : MediatorLiveData<SplashCondition<F, S, T, B>>() {
    init {
        addSource(firstLiveData) {
            value = SplashCondition(it, secondLiveData.value, thirdLiveData.value, fourthLiveData.value)
        }
        addSource(secondLiveData) {
            value = SplashCondition(firstLiveData.value, it, thirdLiveData.value, fourthLiveData.value)
        }
        addSource(thirdLiveData) {
            value = SplashCondition(firstLiveData.value, secondLiveData.value, it, fourthLiveData.value)
        }
        addSource(fourthLiveData) {
            value = SplashCondition(firstLiveData.value, secondLiveData.value, thirdLiveData.value, it)
        }
    }

    companion object {
        /** Same update as the first source's observer, for callers that pass untyped arguments. */
        @JvmStatic
        fun onSourceChanged(
            data: FourMediatorLiveData<Any?, Any?, Any?, Any?>,
            secondLiveData: LiveData<*>,
            thirdLiveData: LiveData<*>,
            fourthLiveData: LiveData<*>,
            first: Any?
        ) {
            // Sets the value directly, so it must run on the main thread, as LiveData.setValue
            // requires.
            data.value = SplashCondition(first, secondLiveData.value, thirdLiveData.value, fourthLiveData.value)
        }
    }
}
