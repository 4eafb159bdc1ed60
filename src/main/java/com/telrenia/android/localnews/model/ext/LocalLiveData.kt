/*
 * Three-source version of the same merge: each emission from any source publishes a Triple of that
 * value and the other two sources' current values, null where unset.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LocalLiveData<F, S, T>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>
) : MediatorLiveData<Triple<F?, S?, T?>>() {
    init {
        addSource(firstLiveData) { value = Triple(it, secondLiveData.value, thirdLiveData.value) }
        addSource(secondLiveData) { value = Triple(firstLiveData.value, it, thirdLiveData.value) }
        addSource(thirdLiveData) { value = Triple(firstLiveData.value, secondLiveData.value, it) }
    }
}
