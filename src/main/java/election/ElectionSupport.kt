package election

/**
 * The camp a post or a poster supports: from the "RP", "DP" and other codes, NULL for none chosen.
 */
enum class ElectionSupport {
    REPUBLIC, DEMOCRAT, THIRD_PARTY, NULL
}
