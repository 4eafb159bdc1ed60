/*
 * On every scroll change in the view tree, asks the fragment to check listContent's visible items,
 * but only while some part of the web view is visible on screen.
 */
package app.news.detail

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import ui.binding.NewsWebFragmentBinding

class ScrollSyncListener(
    private val fragment: NewsContentWebFragment,
    private val binding: NewsWebFragmentBinding
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val visibleRect = Rect()
        val webVisible = binding.webView.getGlobalVisibleRect(visibleRect)
        if (webVisible) {
            binding.listContent.also { fragment.checkVisibleItems(it) }
        }
    }

}
