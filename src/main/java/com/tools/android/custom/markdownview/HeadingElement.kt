package com.tools.android.custom.markdownview

import android.graphics.RectF
import android.text.TextPaint
import app.markdown.image.LineContainer
import app.markdown.image.TextLine

/**
 * Heading Element
 */
data class HeadingElement(
    override val text: String,
    val paint: TextPaint,
    override val lines: List<TextLine>,
    override val bounds: RectF,
    val level: Int
) : LineContainer()
