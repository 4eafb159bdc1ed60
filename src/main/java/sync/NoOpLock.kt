/*
 * Implements Lockable with empty methods, so it gives no mutual exclusion.
 */
package sync

/**
 * No-op lock
 */
object NoOpLock : Lockable {
    override fun lock() {}
    override fun unlock() {}
}
