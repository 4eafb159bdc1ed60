/*
 * Styles and handles a clickable span on the news link page. A click logs a contact event from the
 * load error page and shows the contact dialog on the activity's fragment manager. Drawing removes
 * the underline.
 */
package app.news.detail

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import app.util5.UpEventUtils

// Link on the load error page that opens the contact dialog.
class ContactLinkSpan(private val activity: NewsLinkActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        UpEventUtils.instance.logEventWithPair("ContactUs_Click", "From", "LoadErrorPage")
        val dialog: BaseBindingDialogFragment<*> = ContactDialogFragment()
        dialog.showDialog(activity.supportFragmentManager)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.setUnderlineText(false)
        val bottomNav = activity.bottomBar
        // The link color follows the default color of the bottom bar's feedback text; with no
        // bottom bar, the color set by the super call stays.
        if (bottomNav != null) {
            ds.setColor(bottomNav.feedbackText.textColors.defaultColor)
        }
    }
}
