package app.home

/**
 * The lookup that a failed credential request falls back to.
 */
fun interface LookupKey {
    fun invoke()
}
