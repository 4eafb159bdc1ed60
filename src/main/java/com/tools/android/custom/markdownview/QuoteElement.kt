/*
 * A quote block that has laid-out lines and bounds like a paragraph, plus the quote's border and
 * background colors, border width and padding.
 */
package com.tools.android.custom.markdownview

import android.graphics.RectF
import android.text.TextPaint
import app.markdown.image.LineContainer
import app.markdown.image.TextLine

data class QuoteElement(
    override val text: String,
    val paint: TextPaint,
    override val lines: List<TextLine>,
    override val bounds: RectF,
    val borderColor: Int,
    val backgroundColor: Int,
    val borderWidth: Float,
    val padding: Float
) : LineContainer()
