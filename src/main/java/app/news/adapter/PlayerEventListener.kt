/*
 * Drives one ExoVideoViewHolder from Media3 player events. Play-state changes start or stop its
 * progress ticker, swap the cover for the seek bar and schedule the bar's shrink. Playback-state
 * changes record the state, size the seek bar and loop at the end. It writes isFinished, isReady,
 * playbackState and playerListener on the holder, and reads currentNewsId and autoPlay from the
 * adapter.
 */
package app.news.adapter

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.appcompat.app.AppCompatActivity
import cyrilio.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.AppScopes
import app.widget2.SeekBarMode

class PlayerEventListener(
    val holder: VideoPagerAdapter.ExoVideoViewHolder,
    id: Int,
    val adapter: VideoPagerAdapter,
    val playerView: PlayerView
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        val errorCode = error.errorCode
        val errorCodeName = error.errorCodeName
        val message = error.message
        holder.news?.onlyIdTitle()
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)

        val st = adapter.playState
        val playerHashCode = adapter.currentNewsId
        holder.news?.onlyIdTitle()
        holder.news?.newsId

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        val st = adapter.playState
        holder.news?.onlyIdTitle()


        // isFinished follows isPlaying as it stands: true while playing, false once playback
        // stops.
        holder.isFinished = isPlaying
        val progressTicker = holder.progressTicker
        val handler = holder.handler

        if (isPlaying) {
            // With autoPlay on, any start is paused at once through pause2, and none of the setup
            // below runs.
            if (adapter.autoPlay) {
                holder.pause2()
            } else {
                val binding = holder.binding
                // The cover check makes the view swap happen only on the first start, while the
                // cover still shows.
                if (binding.ivCover.visibility == View.VISIBLE) {
                    holder.news?.onlyIdTitle()
                    binding.ivCover.visibility = View.GONE
                    binding.lottieLoading.visibility = View.GONE
                    binding.seekbar.visibility = View.VISIBLE
                    binding.lottiePlay.visibility = View.GONE
                    binding.lottiePause.visibility = View.GONE
                    binding.divider.visibility = View.VISIBLE
                }
                // Only a NORMAL-mode bar is shrunk. An earlier pending job is cancelled first and
                // the new one is kept in playerListener, so repeated starts leave only the latest
                // job pending. ResetToSmallCoroutine applies SMALL mode 1800 ms later on the main
                // thread.
                if (binding.seekbar.seekBarModeEnum == SeekBarMode.NORMAL) {
                    holder.playerListener?.cancel()
                    val ctx = binding.seekbar.context
                    val activity = ActivityUtils.findActivity(ctx)
                    // The job is tied to the activity's lifecycle, so without an AppCompatActivity
                    // no shrink is scheduled.
                    if (activity != null && activity is AppCompatActivity) {

                        holder.playerListener = activity.lifecycleScope.launch(
                            Dispatchers.IO + AppScopes.handler,
                            block = ResetToSmallCoroutine(holder)
                        )
                    }
                }
                // Posting the ticker here pairs with removeCallbacks below, which drops any
                // pending run of it once playback stops.
                handler.post(progressTicker)
                holder.news?.onlyIdTitle()
            }
        } else {
            handler.removeCallbacks(progressTicker)
            holder.news?.onlyIdTitle()
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)

        holder.news?.onlyIdTitle()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)

        holder.playbackState = playbackState
        val st = adapter.playState
        
        val stateStr = holder.stateName(playbackState)
        holder.news?.onlyIdTitle()
        
        val player = playerView.player
        val binding = holder.binding

        when (playbackState) {
            Player.STATE_READY -> {
                holder.isReady = true
                holder.news?.onlyIdTitle()
                
                player?.let { p ->
                    val duration = p.getDuration()
                    holder.news?.onlyIdTitle()
                    
                    // 设置进度条最大值
                    val totalDuration = duration.toInt()
                    // Media3 reports duration in milliseconds, so a 90 s clip gives the seek bar a
                    // max of 90000.
                    binding.seekbar.max = totalDuration
                    
                    // 检查是否需要播放
                    val news = holder.news
                    // Playback starts only for the adapter's current news, or when currentNewsId
                    // is 0, and only with autoPlay off. For example, currentNewsId 42 plays the
                    // holder showing news 42 but not one showing news 7.
                    if ((news?.newsId != null && adapter.currentNewsId == news.newsId) || adapter.currentNewsId == 0L) {
                        if (!adapter.autoPlay) {
                            holder.news?.newsId
                            p.play()
                        } else {
                            holder.news?.onlyIdTitle()
                        }
                    } else {
                        holder.news?.newsId
                    }
                }
            }
            Player.STATE_ENDED -> {
                holder.news?.onlyIdTitle()
                // Fills the bar, then seeks to 0 and plays again, so the clip loops without
                // checking autoPlay or currentNewsId.
                binding.seekbar.progress = binding.seekbar.max
                player?.apply {
                    seekTo(0)
                    play()
                }
            }
        }
    }
}
