/*
 * A run of text with bold, italic and strikethrough flags (all false by default) and an optional
 * url.
 */
package app.markdown.image

data class TextSegment(
    val text: String,
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val isStrikethrough: Boolean = false,
    val url: String? = null
)
