package com.tools.android.custom.markdownview

import android.graphics.RectF

/**
 * Vertical gap of a blank line; it takes space and draws nothing.
 */
data class SpacerBlock(
    override val bounds: RectF,
    val height: Float
) : MarkdownBlock()
