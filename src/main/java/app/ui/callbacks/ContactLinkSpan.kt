/*
 * A clickable text span for the AI summary dialog: a tap logs a contact click event and opens the
 * contact dialog through the host activity's fragment manager, and the span takes the text view's
 * default color with no underline.
 */
package app.ui.callbacks

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment

class ContactLinkSpan(private val fragment: AiSummaryDialogFragment, private val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        // When the fragment has no activity, the click does nothing at all, not even the log
        // event.
        fragment.activity?.let { activity ->
            UpEventUtils.logEventWithPair("ContactUs_Click", "From", "AiSummary")
            val dialog = ContactDialogFragment()
            dialog.showDialog(activity.supportFragmentManager)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.setColor(textView.getTextColors().getDefaultColor())
        ds.setUnderlineText(false)
    }
}
