package utils

/**
 * Set once FirebaseApp has been initialized at startup, so that path does not run it again.
 */
object FirebaseInitializer {
    @Volatile
    var initialized = false
}
