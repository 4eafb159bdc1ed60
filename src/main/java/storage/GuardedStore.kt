package storage

/** A store whose work must run inside a synchronization guard's critical section. */
interface GuardedStore {
    /** Does the store's guarded work and returns its result. */
    fun runGuarded(): Any?
}
