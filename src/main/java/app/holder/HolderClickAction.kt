package app.holder

import android.view.View
import app.news.adapter.VideoPagerAdapter

/**
 * A tap on a video page (kind 12, the only kind used): a playing video pauses, any other state
 * plays.
 */
class HolderClickAction(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val holder = target as VideoPagerAdapter.ExoVideoViewHolder
        if (holder.player?.isPlaying == true) {
            holder.pause2()
        } else {
            holder.play2()
        }
    }
}
