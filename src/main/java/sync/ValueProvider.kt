package sync

/**
 * Value provider interface
 */
interface ValueProvider<T> : () -> T
