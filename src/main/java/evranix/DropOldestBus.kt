/*
 * Non-sticky bus with a one-slot buffer, so a lagging collector sees only the newest pending value
 * and posting never suspends.
 */
package evranix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class DropOldestBus(viewModelScope: CoroutineScope) : CommonBus(viewModelScope) {
    override fun createFlow() = MutableSharedFlow<Any>(
        extraBufferCapacity = 1, // drop older
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
