package com.tools.android.custom.markdownview

import android.graphics.RectF

/**
 * One laid-out block of a markdown document, placed at bounds in view coordinates.
 */
abstract class MarkdownBlock {
    abstract val bounds: RectF
}
