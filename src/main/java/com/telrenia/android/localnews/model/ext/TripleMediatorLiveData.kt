/*
 * Combines three LiveData sources into one LiveData of Triple. Each source's observer rebuilds the
 * whole Triple from its own new value and the current values of the other two sources, which stay
 * null until they are first set. The companion functions do the same rebuild for callers that hold
 * the sources as untyped LiveData.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits the latest values of three sources as a [Triple] whenever any of them changes.
 */
class TripleMediatorLiveData<F, S, T>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>
): MediatorLiveData<Triple<F?, S?, T?>>() {

    /**
     * MediatorLiveData runs these observers only while this mediator is active, so the first
     * Triple appears once it is observed, not at construction.
     */
    init {
        addSource(firstLiveData) { first: F? ->
            value = Triple(first, secondLiveData.value, thirdLiveData.value)
        }
        addSource(secondLiveData) { second: S? ->
            value = Triple(firstLiveData.value, second, thirdLiveData.value)
        }
        addSource(thirdLiveData) { third: T? ->
            value = Triple(firstLiveData.value, secondLiveData.value, third)
        }
    }

    companion object {
        @JvmStatic
        fun onFirstSourceChanged(
            data: TripleMediatorLiveData<Any?, Any?, Any?>,
            secondLiveData: LiveData<*>,
            thirdLiveData: LiveData<*>,
            first: Any?
        ) {
            // Example: if second holds 5 and third was never set, a first of "a" gives Triple("a",
            // 5, null).
            data.value = Triple(first, secondLiveData.value, thirdLiveData.value)
        }

        @JvmStatic
        fun onSecondSourceChanged(
            data: TripleMediatorLiveData<Any?, Any?, Any?>,
            firstLiveData: LiveData<*>,
            thirdLiveData: LiveData<*>,
            second: Any?
        ) {
            data.value = Triple(firstLiveData.value, second, thirdLiveData.value)
        }

        @JvmStatic
        fun onThirdSourceChanged(
            data: TripleMediatorLiveData<Any?, Any?, Any?>,
            firstLiveData: LiveData<*>,
            secondLiveData: LiveData<*>,
            third: Any?
        ) {
            data.value = Triple(firstLiveData.value, secondLiveData.value, third)
        }
    }
}
