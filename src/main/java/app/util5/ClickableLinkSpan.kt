/*
 * Span that runs a callback on click and draws the link in a fixed colour without an underline.
 */
package app.util5

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(private val linkColor: Int, private val onClickListener: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickListener()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = linkColor
        ds.isUnderlineText = false
    }
}
