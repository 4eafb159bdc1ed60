package election

/**
 * The camp chosen on the election post screen; NULL until one of the three cards is tapped.
 */
enum class ElectionSelect {
    NULL, Republican, Democracy, Neutral
}
