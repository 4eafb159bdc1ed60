package app.news.detail

import android.text.style.ClickableSpan
import android.view.View
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import app.util5.UpEventUtils as EventLogger

/** Clickable "contact us" text that logs the click and opens the contact dialog. */
class ContactUsSpan(private val fragment: NewsContentWebFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        EventLogger.logEvent("ContactUs_Click", "From", "NewsDetail")
        // The fragment's child manager is used, so the dialog is tied to the fragment's lifecycle.
        ContactDialogFragment().showDialog(fragment.getChildFragmentManager())
    }
}
