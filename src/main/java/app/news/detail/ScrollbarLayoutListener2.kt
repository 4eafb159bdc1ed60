/*
 * On each global layout pass, until the fragment's loadFlag is set, it asks the fragment to check
 * the visible items of listContent. It then shows the scrollbar if the list can still scroll down.
 * Otherwise it keeps the scrollbar invisible, still taking up space.
 */
package app.news.detail

import android.view.View
import android.view.ViewTreeObserver
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import ui.binding.NewsContentBinding

class ScrollbarLayoutListener2(
    private val fragment: NewsContentFragment,
    private val binding: NewsContentBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!fragment.loadFlag) {
            binding.listContent.canScrollVertically(1)
            binding.listContent.canScrollVertically(1)
            fragment.checkVisibleItems(binding.listContent)
            if (binding.listContent.canScrollVertically(1)) {
                // Once loadFlag is set, later layout passes skip all work, so this listener never
                // hides the scrollbar again.
                fragment.loadFlag = true
                binding.scrollbar.visibility = View.VISIBLE
            } else {
                binding.scrollbar.visibility = View.INVISIBLE
            }
        }
    }
}
