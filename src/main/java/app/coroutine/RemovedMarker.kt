@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Keeps the removed LockFreeLinkedListNode node, which toString shows inside Removed[...].
 */
class RemovedMarker(@JvmField val node: LockFreeLinkedListNode) {
    override fun toString(): String = "Removed[$node]"
}
