/*
 * Forwards only the end of a scroll, the idle state, to the owner holder; dragging and settling
 * are ignored.
 */
package app.news.detail2

import androidx.recyclerview.widget.RecyclerView

class IdleScrollListener(private val owner: ImpressionViewHolder) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.onScrollIdle()
        }
    }
}
