/*
 * Two-source merge: any emission yields a Pair of the new value and the other source's current
 * value, null if unset.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairMediatorLiveData<F, S>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>
) : MediatorLiveData<Pair<F?, S?>>() {
    init {
        addSource(firstLiveData) { value = it to secondLiveData.value }
        addSource(secondLiveData) { value = firstLiveData.value to it }
    }
}
