/*
 * A paragraph block that holds its laid-out text lines, their bounds and the paint used for the
 * text.
 */
package com.tools.android.custom.markdownview

import android.graphics.RectF
import android.text.TextPaint
import app.markdown.image.LineContainer
import app.markdown.image.TextLine

data class ParagraphElement(
    override val text: String,
    val paint: TextPaint,
    override val lines: List<TextLine>,
    override val bounds: RectF
) : LineContainer()
