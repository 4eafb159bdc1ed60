package app.news.search

import android.os.Handler
import android.os.Message
import ui.binding.FragmentSearchNewsBinding
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment

internal class SearchRequestCallback(private val fragment: SearchNewsFragment) : Handler.Callback {

    /**
     * Runs every 50 ms. While a load is running it only reschedules. Otherwise it takes one
     * pending request, clears the list and starts a fresh search.
     */
    override fun handleMessage(m: Message): Boolean {
        if (fragment.isLoadingMore) {
            fragment.handler.removeMessages(1)
            fragment.handler.sendEmptyMessageDelayed(1, 50)
        } else if (fragment.pendingQueue.poll() != null) {
            fragment.isLoadingMore = true
            fragment.mAdapter.submitList(ArrayList())
            fragment.isPaused = true
            (fragment.binding as FragmentSearchNewsBinding?)?.refreshLayout?.isRefreshing = true
            fragment.exposureHelper?.resetState()
            fragment.viewModel.getSearchNews(fragment.mSearchKey, true, fragment.mIsTagSearch)
            // Removing first keeps at most one message 1 queued.
            fragment.handler.removeMessages(1)
            fragment.handler.sendEmptyMessageDelayed(1, 50)
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false
    }
}
