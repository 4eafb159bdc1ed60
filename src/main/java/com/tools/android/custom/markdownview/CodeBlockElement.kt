package com.tools.android.custom.markdownview

import android.graphics.RectF
import android.text.TextPaint
import app.markdown.image.LineContainer
import app.markdown.image.TextLine

/**
 * Code Block Element
 */
data class CodeBlockElement(
    override val text: String,
    val paint: TextPaint,
    override val lines: List<TextLine>,
    override val bounds: RectF,
    val language: String?,
    val backgroundColor: Int,
    val borderColor: Int,
    val padding: Float
) : LineContainer()
