package election

/**
 * The camp chosen on the election post screen; NULL until one of the three cards is tapped.
 */
enum class ElectionSelect(val id: String) {
    // id is the support_part code sent with an election post.
    NULL(""), Republican("RP"), Democracy("DP"), Neutral("NP")
}
