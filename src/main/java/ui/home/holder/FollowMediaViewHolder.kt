/*
 * Each holder reuses one nested adapter. The first bind creates it with the holder's click
 * callback and attaches it, and every later bind only swaps the item and redraws.
 */
package ui.home.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.news.adapter.FollowMediaAdapter
import com.telrenia.android.localnews.model.NewsModel
import ui.binding.FollowMediasHeaderBinding

/**
 * View holder that shows the followed media sources in a nested list.
 */
class FollowMediaViewHolder(
    val binding: FollowMediasHeaderBinding,
    val onClickListener: Function3<View, Any?, ClickEventType, Unit>
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: FollowMediaAdapter? = null
    fun bindMediaItem(mediaItem: NewsModel.FollowMediaItem) {
        // The adapter is created once per holder, so rebinding a recycled holder does not reattach
        // a new adapter.
        if (adapter == null) {
            adapter = FollowMediaAdapter(onClickListener)
            binding.mediaList.adapter = adapter
        }
        adapter?.apply {
            followMediaItem = mediaItem
            // notifyDataSetChanged redraws every row, since no finer change is computed.
            notifyDataSetChanged()
        }
    }
}
