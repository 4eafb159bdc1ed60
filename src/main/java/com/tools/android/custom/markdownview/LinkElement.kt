package com.tools.android.custom.markdownview

import android.graphics.RectF
import android.text.TextPaint
import app.markdown.image.LineContainer
import app.markdown.image.TextLine

/**
 * Link Element
 */
data class LinkElement(
    override val text: String,
    val paint: TextPaint,
    override val lines: List<TextLine>,
    override val bounds: RectF,
    val url: String,
    val linkColor: Int,
    val underlineColor: Int
) : LineContainer()
