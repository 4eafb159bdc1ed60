/*
 * Non-sticky bus: values reach only collectors already subscribed, and a post is dropped unless an
 * observer has already created the event's flow, since lookup here never creates one.
 */
package evranix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainCoroutineDispatcher
import com.common.android.evranix.bus.beforeObserveEvent

open class CommonBus(viewModelScope: CoroutineScope) : EvraNix(viewModelScope) {
    final override fun checkObserveParams(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: MainCoroutineDispatcher,
        onReceived: (Any) -> Unit
    ) {
        super.checkObserveParams(lifecycleOwner, eventName, minState, dispatcher, onReceived)
        // Runs the beforeObserveEvent block in the owner's lifecycleScope, so it is cancelled when
        // the owner is destroyed.
        lifecycleOwner.lifecycleScope.launch(
            block = beforeObserveEvent(
                owner = lifecycleOwner,
                evraNix = this@CommonBus,
                eventName = eventName
            )
        )
    }

    override fun createFlow(): MutableSharedFlow<Any> = MutableSharedFlow(
        replay = 0, // not sticky
        extraBufferCapacity = Int.MAX_VALUE
    )

    /**
     * Returns null for names nobody has observed yet, so postEvent drops the value.
     */
    final override fun getOrCreateFlow(eventName: String): MutableSharedFlow<Any>? {
        return findFlow(eventName)
    }
}
