package app.markdown.image

/**
 * A run of text that shares one style and an optional link.
 */
data class TextSegment(
    val text: String,
    val isBold: Boolean,
    val isItalic: Boolean,
    val isStrikethrough: Boolean,
    val url: String?
)
