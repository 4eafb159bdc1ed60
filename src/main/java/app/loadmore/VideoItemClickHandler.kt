/*
 * Reacts to a tap on one video list item according to the read mode it was built with: normal mode
 * opens the news, and any other mode marks or unmarks the item. Delete mode also reports the
 * change to the adapter and fragment.
 */
package app.loadmore

import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import app.news.ui.ReadMode

class VideoItemClickHandler(
    private val action: ReadMode,
    private val fragment: NewsVideoListFragment,
    private val news: News,
    private val item: NewsModel.CommonNewsItem,
    private val holder: NewsVideoListFragment.NewsAdapter.NewsViewHolder,
    private val adapter: NewsVideoListFragment.NewsAdapter,
    private val position: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Every mode except the normal one (the lists' mode, check icons hidden) toggles item.select and swaps the icon to match.
        when (action) {
            ReadMode.NORMAL_MODE -> {
                fragment.onNewsClick(news)
            }

            ReadMode.DELETE -> {
                // Item, holder and position are fixed when the handler is built, so each row is
                // given its own handler.
                item.select = !item.select
                if (item.select) {
                    holder.binding.checkIcon.setImageResource(R.drawable.check_adopt)
                    adapter.selectItem(position)
                    fragment.change(item.news)
                } else {
                    holder.binding.checkIcon.setImageResource(R.drawable.read_adopt)
                    // Deselecting passes -1 and null where selecting passed the position and the
                    // news.
                    adapter.selectItem(-1)
                    fragment.change(null)
                }
            }

            else -> {
                item.select = !item.select
                if (item.select) {
                    holder.binding.checkIcon.setImageResource(R.drawable.check_adopt)
                } else {
                    holder.binding.checkIcon.setImageResource(R.drawable.read_adopt)
                }
            }
        }
    }
}
