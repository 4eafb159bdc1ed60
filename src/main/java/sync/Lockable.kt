package sync

/**
 * Lock interface for synchronization
 */
interface Lockable {
    /**
     * Callers must pair each lock with exactly one unlock.
     */
    fun lock()
    fun unlock()
}
