/*
 * Sticky bus keeping the latest value for late observers; posting creates the flow if needed, so a
 * value posted before anyone observes is still replayed.
 */
package evranix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

open class ReplayBus(viewModelScope: CoroutineScope) : EvraNix(viewModelScope) {
    override fun createFlow() = MutableSharedFlow<Any>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE
    )

    final override fun getOrCreateFlow(eventName: String): MutableSharedFlow<Any> =
        findFlow(eventName) ?: createFlow().also {
            flowMap[eventName] = it
        }
}
