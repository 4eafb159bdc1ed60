package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The full-screen photo of the image viewer, fitted to the screen. A bitmap recycled under it skips
 * the frame instead of crashing.
 */
class SafePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Largest zoom factor over the fitted size; PhotoView's default is 3. */
    var maximumScale: Float = 3f

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
}
