/*
 * A clickable text span that opens the contact dialog. On tap it resolves an activity from the
 * view holder's context and logs a contact-us click from the full-page source. It then shows the
 * contact dialog through that activity's support fragment manager.
 */
package app.news.detail2

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import cyrilio.ActivityUtils
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import ui.binding.ItemCardBinding

class ContactLinkSpan(viewHolder: NewsMediaViewHolder) : ClickableSpan() {
    private val presenter: NewsMediaViewHolder
    init {
        this.presenter = viewHolder
    }
    override fun onClick(widget: View) {
        val activity: Activity? = ActivityUtils.getActivity(this.presenter.context)
        if (activity !== null) {
            // The dialog needs a support fragment manager. A missing activity, or one that is not
            // a FragmentActivity, makes the tap do nothing, not even logging.
            if (activity is FragmentActivity) {
                UpEventUtils.logEventWithPair("ContactUs_Click", "From", "SeeFullPage")
                val contactDialogFragment = ContactDialogFragment() as BaseBindingDialogFragment<ItemCardBinding>
                val supportFragmentManager = activity.supportFragmentManager
                contactDialogFragment.showDialog(supportFragmentManager)
            }
        }
    }
}
