/*
 * A clickable text span that hands clicks to the supplied lambda. It draws its text underlined, in
 * a color resolved from colorRes through the given context.
 */
package app.util5

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat

class LinkSpan(
    private val onClickAction: (View) -> Unit,
    private val context: Context,
    private val colorRes: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The color resource is resolved on every draw-state update and replaces the paint's
        // default link color.
        ds.color = ContextCompat.getColor(context, colorRes)
        ds.isUnderlineText = true
    }
}
