package com.tools.android.custom.markdownview

import android.graphics.Bitmap
import android.graphics.RectF

/**
 * Image Element
 */
data class ImageElement(
    override val bounds: RectF,
    val src: String,
    val alt: String,
    val title: String? = null,
    val placeholderColor: Int,
    val errorColor: Int,
    val bitmap: Bitmap? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false
) : MarkdownBlock()
