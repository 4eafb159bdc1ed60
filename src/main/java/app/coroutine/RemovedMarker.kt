@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine

import kotlinx.coroutines.internal.LockFreeLinkedListNode as o_2

/**
 * Keeps the removed o_2 node, which toString shows inside Removed[...].
 */
class RemovedMarker(@JvmField val node: o_2) {
    override fun toString(): String = "Removed[$node]"
}
