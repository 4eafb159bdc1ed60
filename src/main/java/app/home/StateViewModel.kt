/*
 * Holds two observable flags, loading and empty, both starting false.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StateViewModel : ViewModel() {
  val loading = MutableLiveData(false)
  val empty = MutableLiveData(false)
}
