package pk

/**
 * A match found in a text, ordered by the index where it starts (see IndexComparator).
 */
data class MatchRange(val index: Int)
