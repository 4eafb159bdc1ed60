/*
 * A clickable text span that runs a caller-supplied callback and draws with a caller-chosen color
 * and underline setting.
 */
package app.util5

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class ClickableLinkSpan2(
    val callback: (v: View) -> Unit,
    val isShowUnderline: Boolean,
    val linkColor: Int
) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        callback.invoke(widget)

        val textView = widget as? TextView
        val text = textView?.text
        if (text is Spannable) {
            // Clearing the selection the click can leave on the text stops the link staying
            // highlighted, and invalidate then redraws the view.
            Selection.removeSelection(text)
        }
        textView?.invalidate()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // These are set after super, so they override the default link look that super applies.
        ds.isUnderlineText = isShowUnderline
        ds.color = linkColor
    }
}
