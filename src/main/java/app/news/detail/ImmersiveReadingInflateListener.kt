/*
 * Binds a ViewStub's inflated layout as the activity's errorView, hides its feedback text and
 * makes the refresh button reload the news through a debounced click listener.
 */
package app.news.detail

import android.view.View
import android.view.ViewStub
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.ui.news.detail.ImmersiveReadingActivity
import ui.binding.RefreshButtonBinding

class ImmersiveReadingInflateListener(private val activity: ImmersiveReadingActivity) :
    ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        activity.errorView = RefreshButtonBinding.bind(inflated).apply {
            feedbackText.visibility = View.GONE
            refreshButton.setDebouncedClickListener { activity.loadNews() }
        }
    }
}
