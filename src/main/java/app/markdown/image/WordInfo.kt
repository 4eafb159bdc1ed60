/*
 * Pairs one word with its TextSegment and flags for its position and the segment's edge spaces.
 */
package app.markdown.image

data class WordInfo(
    val word: String,
    val segment: TextSegment,
    val isFirstWordInSegment: Boolean,
    val isLastWordInSegment: Boolean,
    val segmentStartsWithSpace: Boolean,
    val segmentEndsWithSpace: Boolean
)
