package utils

/**
 * In-memory copy of the stored first_interact_booted flag: loaded at startup and set once the
 * first interactive launch has been handled, so that work runs once per process.
 */
object InteractTracker {
    @Volatile
    var firstInteractBooted = false
}
