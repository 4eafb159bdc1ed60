/*
 * Keeps the video fragment in step with the pager. On each selection it updates the adapter's play
 * state, may request more content, reports view time when the page actually changes, then records
 * and forwards the new position.
 */
package app.video

import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment

class VideoPageChangeCallback(
    val fragment: BaseVideoFragment,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.adapter.apply { playState = position }
        // Moving forward near the end of the list: load more.
        if (position > fragment.currentPosition) {
            // For example, with 10 items and offscreenLimit 2, selecting page 8 leaves 2 and
            // triggers a load.
            if (fragment.adapter.videoItems.size - position <= fragment.offscreenLimit) {
                fragment.loadContent()
            }
        }

        if (fragment.currentPosition != position) {
            fragment.reportViewTime()
        }

        // currentPosition holds the previous page during both checks above and is updated only
        // after them.
        fragment.currentPosition = position
        fragment.onPageSelected(position)
    }
}
