/*
 * Decides after each layout pass whether the news content's scrollbar shows, and stops deciding
 * once the list has been found scrollable.
 */
package app.news.detail

import android.view.View
import android.view.ViewTreeObserver
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import ui.binding.NewsContentBinding

class ScrollbarLayoutListener(
    private val fragment: NewsContentHtmlFragment,
    private val binding: NewsContentBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    // Shows the scrollbar once the content list becomes scrollable.
    override fun onGlobalLayout() {
        val imageCount = fragment
        // Once loadFlag is true, all checks end. While the list cannot scroll down, the scrollbar
        // stays invisible and the check runs again on the next layout.
        if (!imageCount.loadFlag) {
            val binding = this.binding
            binding.listContent.canScrollVertically(1)
            val list = binding.listContent
            list.canScrollVertically(1)
            // Visible items are checked on every pass until then, before scrollability is read.
            imageCount.checkVisibleItems(list)
            val canScroll = list.canScrollVertically(1)
            val scrollBar = binding.scrollbar
            if (canScroll) {
                fragment.loadFlag = true
                scrollBar.visibility = View.VISIBLE
            } else {
                scrollBar.visibility = View.INVISIBLE
            }
        }
    }
}
