package app.dispatch

import androidx.lifecycle.MutableLiveData

/** A value waiting to be posted to its LiveData; postValue hands it over. */
class ValueDispatcher(private val liveData: MutableLiveData<Any?>, private val value: Any?) {
    fun postValue() {
        liveData.postValue(value)
    }
}
