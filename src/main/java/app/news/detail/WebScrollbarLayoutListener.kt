/*
 * Runs on each global layout until loadFlag is set. It asks the fragment to check listContent's
 * visible items, passing 0, and shows the scroll bar only if the list can still scroll down.
 */
package app.news.detail

import android.view.View
import android.view.ViewTreeObserver
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import ui.binding.NewsWebFragmentBinding

class WebScrollbarLayoutListener(
        private val fragment: NewsContentWebFragment,
        private val binding: NewsWebFragmentBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (!fragment.loadFlag) {
                binding.run {
                    listContent.canScrollVertically(1)
                    binding.listContent.also {
                        it.canScrollVertically(1)
                        fragment.checkVisibleItems(it, 0)
                        val recyclerCanScroll = it.canScrollVertically(1)
                        if (recyclerCanScroll) {
                            // Setting loadFlag stops any further checks, so the bar stays visible
                            // after the first scrollable layout. Until that layout, the bar is
                            // kept INVISIBLE.
                            fragment.loadFlag = true
                            binding.scrollBar.visibility = View.VISIBLE
                        } else binding.scrollBar.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
