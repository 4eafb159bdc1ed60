/*
 * Makes a span of text on the load-error page open the contact dialog. It logs a ContactUs_Click
 * event marked as coming from LoadErrorPage first.
 */
package app.news.detail

import android.text.style.ClickableSpan
import android.view.View
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class ContactClickSpan(private val activity: NewsDetailActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        UpEventUtils.instance.logEventWithPair("ContactUs_Click", "From", "LoadErrorPage")
        ContactDialogFragment().apply {
            // The labelled this points at the span's activity, not at the dialog being applied.
            showDialog(this@ContactClickSpan.activity.supportFragmentManager)
        }
    }
}
