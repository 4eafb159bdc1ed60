package com.tools.android.custom.markdownview

import android.graphics.RectF
import android.text.TextPaint
import app.markdown.image.LineContainer
import app.markdown.image.TextLine

/**
 * List Item Element
 */
data class ListItemElement(
    override val text: String,
    val paint: TextPaint,
    override val lines: List<TextLine>,
    override val bounds: RectF,
    val bulletText: String,
    val bulletPaint: TextPaint,
    val indent: Float,
    val level: Int
) : LineContainer()
