/*
 * A Handler callback for message 1 that runs queued search requests one at a time and keeps
 * polling every 50 ms while work remains.
 */
package app.news.search

import android.os.Handler
import android.os.Message
import ui.binding.SearchListBinding
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment

internal class SearchRequestCallback(private val fragment: SearchNewsFragment) : Handler.Callback {

    override fun handleMessage(m: Message): Boolean {
        // While a load is running, the check is pushed back 50 ms instead of starting another
        // request.
        if (fragment.mIsLoadingMore) {
            fragment.handler.removeMessages(1)
            fragment.handler.sendEmptyMessageDelayed(1, 50)
        } else if (fragment.taskQueue.poll() != null) {
            fragment.mIsLoadingMore = true
            fragment.mAdapter.submitList(ArrayList())
            fragment.mIsPaused = true
            (fragment.binding as SearchListBinding?)?.swipeRefresh?.isRefreshing = true
            fragment.mExposureHelper?.reachedEnd = false
            fragment.mViewModel.getSearchNews(fragment.mSearchKey, true, fragment.mIsTagSearch)
            fragment.handler.removeMessages(1)
            fragment.handler.sendEmptyMessageDelayed(1, 50)
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
