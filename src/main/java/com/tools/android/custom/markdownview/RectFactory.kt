package com.tools.android.custom.markdownview

import android.graphics.RectF

/**
 * Makes the bounds of laid-out blocks.
 */
class RectFactory {
    fun create(left: Float, top: Float, right: Float, bottom: Float): RectF = RectF(left, top, right, bottom)
}
