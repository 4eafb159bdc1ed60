/*
 * Seeks the content fragment's player when the user lets go of the seek bar, and ignores progress
 * and touch-start callbacks. Progress counts in seconds, so a progress of 90 seeks to 90000 ms.
 * With no player, nothing happens.
 */
package app.news.detail

import android.widget.SeekBar
import com.google.android.exoplayer2.BasePlayer
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment

/**
 * Seeks the player when the user stops dragging the progress bar
 */
class ProgressSeekListener(private val contentFragment: NewsContentFragment) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            val player: BasePlayer? = contentFragment.player
            // 进度以秒为单位
            player?.seekTo(seekBar.progress * 1000L)
        }
    }

}
