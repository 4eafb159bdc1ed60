/*
 * Holds a single RectF bounds, which must be assigned before it is read.
 */
package app.markdown.image

import android.graphics.RectF

class TextBounds {
    lateinit var bounds: RectF
}
