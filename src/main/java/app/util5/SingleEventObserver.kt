package app.util5

import androidx.lifecycle.Observer

/**
 * Passes a value on only if it has not been delivered yet (the pending flag of its
 * SingleEventLiveData), so each value reaches one observer once.
 */
class SingleEventObserver<T>(
    private val liveData: SingleEventLiveData<T>,
    private val observer: Observer<in T>
) : Observer<T> {
    override fun onChanged(value: T) {
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
