/*
 * Serializes topic loads from the fragment's pendingMessages queue: each handled message starts at
 * most one load, and while one is running the check is retried every 50 ms.
 */
package app.topic.binding

import android.os.Handler
import android.os.Message
import ui.binding.CoordinatorFeedBinding
import com.telrenia.android.localnews.ui.topic.TopicFragment

class TopicMessageHandler(private val fragment: TopicFragment) : Handler.Callback {

    override fun handleMessage(it: Message): Boolean {
        if (fragment.isLoading) {
            // Removing before re-sending keeps a single delayed message 1 queued instead of a
            // growing pile.
            fragment.handler.removeMessages(1)
            fragment.handler.sendEmptyMessageDelayed(
                1,
                50L
            )
        } else {
            val pendingM = fragment.pendingMessages.poll()

            if (pendingM != null) {
                fragment.isLoading = true

                fragment.binding?.swipeRefresh?.also { s ->
                    s.isRefreshing = true
                }

                // The request is the fragment's own topic load (its handler's message 1).
                fragment.viewModel.loadTopicNews(fragment.selectedTopicTag?.name ?: "")
            }
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false
    }
}
