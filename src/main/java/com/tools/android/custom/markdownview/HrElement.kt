package com.tools.android.custom.markdownview

import android.graphics.RectF

/**
 * HR (Horizontal Rule) Element
 */
data class HrElement(
    override val bounds: RectF,
    val color: Int,
    val thickness: Float
) : MarkdownBlock()
