/*
 * Shows the floating frame container once the first visible item is past position 0, and hides it
 * again at the top.
 */
package app.comment2

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import ui.binding.NewsListBinding

class ReplyListScrollListener(private val binding: NewsListBinding) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // With no items this returns NO_POSITION (-1), which counts as scrolled away and shows
            // the container.
            val position: Int = layoutManager.findFirstVisibleItemPosition()
            val back: Boolean = position != 0
            if (back) {
                binding.frameContainer.isVisible = true
                // The line limit and icon are reapplied on every scroll event while away from the
                // top.
                binding.emptyState.commentText.maxLines = 2
                binding.refreshIcon.setImageResource(R.drawable.icon_line_arrow_lower_small)
            } else {
                binding.frameContainer.isVisible = false
            }
        }
    }
}
