/*
 * Reflects ExoPlayer state in the HTML news fragment's audio controls. A play/pause change swaps
 * the animation, the pause icon and the play button image. Each switch to playing posts one
 * progress update a second later on handler2. On READY, the duration is formatted into
 * placeholderTime, the seek bar range and time text are set, and a seek listener is attached.
 * autoStarted limits the autoplay to the first READY that reaches that point.
 */
package app.news.detail

import android.view.View
import com.google.android.exoplayer2.Player
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import ui.binding.NewsContentBinding

class NewsAudioPlayerListener(val fragment: NewsContentHtmlFragment) : Player.Listener {
    private var autoStarted = false

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        fragment.run {
            if (isPlaying) {
                (binding as? NewsContentBinding).run { this?.playAnimation?.visibility = View.VISIBLE }
                (binding as? NewsContentBinding).run { this?.pauseIcon?.visibility = View.GONE }
                voiceBinding?.playButton?.setImageResource(R.drawable.ic_details_suspend)
                handler2.postDelayed({ updateProgressbar() }, 1000)
            } else {
                (binding as? NewsContentBinding).run { this?.playAnimation?.visibility = View.GONE }
                (binding as? NewsContentBinding).run { this?.pauseIcon?.visibility = View.VISIBLE }
                voiceBinding?.playButton?.setImageResource(R.drawable.ic_details_play)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            // If voiceBinding or player is null, nothing here runs and autoStarted stays false.
            fragment.voiceBinding?.run {
                fragment.player?.let { player ->
                    (fragment.binding as? NewsContentBinding).run { this?.playAnimation?.visibility = View.VISIBLE }
                    (fragment.binding as? NewsContentBinding).run { this?.playAnimation?.playAnimation() }
                    // The UTC zone stops the device offset from shifting the duration. For
                    // example, 125000 ms formats as 02:05.
                    fragment.placeholderTime = SimpleDateFormat("mm:ss").apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(Date(player.duration))
                    // Seek bar units are whole seconds, so 125000 ms gives a max of 125 and any
                    // remainder is truncated.
                    playProgress.max = (player.duration / 1000).toInt()
                    timeText.text = "00:00/" + fragment.placeholderTime
                    playProgress.setOnSeekBarChangeListener(HtmlProgressSeekListener(fragment))
                    // Playback starts here only on the first READY and only while the fragment is resumed;
                    // otherwise the player stays ready and paused (a seek while paused keeps the pause).
                    if (!autoStarted) {
                        autoStarted = true
                        if (fragment.isFragmentResumed) player.play()
                    }
                }
            }
        }
    }

}
