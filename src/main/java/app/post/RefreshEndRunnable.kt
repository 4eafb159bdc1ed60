/*
 * Ends a news-list refresh. When built with refreshing true, it scrolls the list back to the first
 * item and posts a RefreshEndEvent through the shared view model. With false it does nothing.
 */
package app.post

import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.ui.base.NewsListFragment
import ui.binding.FragmentNewsListBinding

class RefreshEndRunnable(
    private val refreshing: Boolean,
    private val fragment: NewsListFragment
) : Runnable {

    override fun run() {
        // Exceptions are printed and swallowed, so a failure while scrolling or posting the event
        // does not escape run.
        try {
            if (refreshing) {
                val binding = fragment.binding as FragmentNewsListBinding?
                binding?.newsList?.scrollToPosition(0)
                RefreshEndEvent().let {
                    SharedViewModels.createViewModel()
                        ?.postEvent(false, RefreshEndEvent::class.java.name, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
