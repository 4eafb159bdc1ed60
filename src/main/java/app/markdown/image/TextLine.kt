/*
 * Describes one text line: its text, its offset within the container, its size, its paint, and an
 * optional url and segments.
 */
package app.markdown.image

import android.text.TextPaint

data class TextLine(
    val text: String,
    val startX: Float,
    val startY: Float,
    val width: Float,
    val height: Float,
    val paint: TextPaint,
    val url: String? = null,
    val segments: List<TextSegment>? = null
)
