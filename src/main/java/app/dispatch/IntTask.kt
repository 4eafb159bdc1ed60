package app.dispatch

/**
 * A unit of work that ActionRunnable (kind 0) runs under CrashGuard.
 */
abstract class IntTask<T> {
    abstract fun execute(): T
}
