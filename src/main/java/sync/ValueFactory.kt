package sync

/**
 * Value factory interface
 */
interface ValueFactory<T> : () -> T
