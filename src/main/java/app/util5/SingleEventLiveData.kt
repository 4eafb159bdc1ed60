/*
 * A MutableLiveData that marks each new value as pending and wraps every observer in a
 * SingleEventObserver tied to this instance.
 */
package app.util5

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, SingleEventObserver(this, observer))
    }

    override fun setValue(value: T) {
        // The flag is raised before super dispatches, so wrapped observers already see it set.
        pending.set(true)
        super.setValue(value)
    }
}
