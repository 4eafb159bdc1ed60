package app.util

/** Guards shared by list callbacks. */
object AppChecks {
    /** True for a repeat within the rapid-tap window, which the caller then skips. */
    fun shouldSkip(): Boolean = app.util5.isRapidTap()
}
