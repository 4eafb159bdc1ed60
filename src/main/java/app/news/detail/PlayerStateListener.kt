/*
 * Drives the voice-playback views of a news content fragment from player callbacks. Play and pause
 * changes swap the animation, pause icon and play button. READY states set up the total time text
 * and the seek bar. The listener's autoStarted flag lets only the first READY request automatic
 * playback.
 */
package app.news.detail

import android.view.View
import com.google.android.exoplayer2.Player
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

private fun NewsContentFragment.handleIsPlaying(isPlaying: Boolean) {
    if (isPlaying) {
        binding?.playAnimation?.visibility = View.VISIBLE
        binding?.pauseIcon?.visibility = View.GONE
        voiceBinding?.playButton?.setImageResource(R.drawable.ic_details_suspend)
        // Schedules a progress refresh on the fragment's uiHandler one second after playback
        // starts.
        uiHandler.postDelayed({ updatePlayProgress() }, 1000)
    } else {
        binding?.playAnimation?.visibility = View.GONE
        binding?.pauseIcon?.visibility = View.VISIBLE
        voiceBinding?.playButton?.setImageResource(R.drawable.ic_details_play)
    }
}

private fun NewsContentFragment.handlePlaybackStateChanged(playbackState: Int, autoStart: Boolean) {
    if (playbackState == Player.STATE_READY && voiceBinding != null && player != null) {
        binding?.playAnimation?.visibility = View.VISIBLE
        binding?.playAnimation?.playAnimation()
        // Formatting the duration as a date in UTC keeps the zone offset out of mm:ss, so 95,400
        // ms shows as 01:35.
        progressText = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(player!!.duration))
        // The seek bar counts whole seconds, so 95,400 ms gives a max of 95.
        val totalSeconds = (player!!.duration / 1000).toInt()
        voiceBinding?.run {
            playProgress.max = totalSeconds
            timeText.text = buildString {
                append("00:00/")
                append(progressText)
            }
            playProgress.setOnSeekBarChangeListener(
                ProgressSeekListener(
                    this@handlePlaybackStateChanged
                )
            )
        }
        // Only the first READY starts playback, and only while the page is resumed; a later one
        // (a seek while paused) keeps the user's pause.
        if (autoStart && isPageResumed) {
            player?.play()
        }
    }
}

/** Listener of the voice player of a news page: play/pause and ready states update its views. */
class PlayerStateListener(private val fragment: NewsContentFragment) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) = fragment.handleIsPlaying(isPlaying)

    /**
     * Stays false until the first READY state has been handled.
     */
    private var autoStarted = false

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The flag is read before it is set, so the first READY gets true and every later one gets
        // false.
        fragment.handlePlaybackStateChanged(playbackState, !autoStarted)
        if (playbackState == Player.STATE_READY) autoStarted = true
    }
}
