/*
 * Replays the latest value like ReplayBus, but its one-slot DROP_OLDEST buffer means posting never
 * suspends and slow observers may skip values.
 */
package evranix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class StickyEventBus(viewModelScope: CoroutineScope) : ReplayBus(viewModelScope) {
    override fun createFlow() = MutableSharedFlow<Any>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
