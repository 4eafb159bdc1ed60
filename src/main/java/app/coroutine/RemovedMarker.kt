package app.coroutine

import app.coroutine.o_2

/**
 * Keeps the removed o_2 node, which toString shows inside Removed[...].
 */
class RemovedMarker(@JvmField val node: o_2) {
    override fun toString(): String = "Removed[$node]"
}
