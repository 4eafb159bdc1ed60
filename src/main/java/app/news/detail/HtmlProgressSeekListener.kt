/*
 * Seeks the fragment's player only when the user releases the seek bar; touch start and
 * intermediate progress changes do nothing, so dragging does not seek over and over.
 */
package app.news.detail

import android.widget.SeekBar
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment

public class HtmlProgressSeekListener(
    val fragment: NewsContentHtmlFragment,
) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean,
    ) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            val player = fragment.player
            // Progress is scaled by 1000 before seeking, so a progress of 12 seeks to position
            // 12000.
            player?.seekTo(((seekBar.progress.toLong() * 1000).toLong()))
        }
    }
}
