package app.emoji

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Row of emojis. update() runs posted (DelayedAction's default kind) once the row's content
 * changed, and lays the row out again.
 */
open class EmojiLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun update() {
        requestLayout()
        invalidate()
    }
}
