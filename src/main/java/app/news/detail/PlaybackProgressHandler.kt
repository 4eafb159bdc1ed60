package app.news.detail

import android.os.Handler
import android.os.Message
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Handler callback that updates the progress bar and the "elapsed/total" label from the fragment's
 * player, then asks for the next update one second later.
 */
class PlaybackProgressHandler(val fragment: NewsContentFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val fragmentBinding = fragment.voiceBinding ?: return true
        val fragmentPlayer = fragment.player ?: return true
        // Once playback stops, nothing is posted, so the one-second updates end here.
        if (!fragmentPlayer.isPlaying) return true
        val currentPosition = fragmentPlayer.currentPosition
        val time = Date(currentPosition)
        val format = SimpleDateFormat("mm:ss")
        // The position is elapsed time, so it must not be shifted by the device time zone
        format.timeZone = TimeZone.getTimeZone("UTC")
        val timeStr = format.format(time)
        // Whole seconds: 75,400 ms gives 75 here and "01:15" above. Minutes wrap each hour, so
        // 3,725,000 ms shows "02:05".
        val currentPlayPosition = fragmentPlayer.currentPosition / 1000
        fragmentBinding.playProgress.progress = currentPlayPosition.toInt()
        fragmentBinding.timeText.text = "$timeStr/${fragment.progressText}"
        fragment.uiHandler.postDelayed({ fragment.updatePlayProgress() }, 1000)
        return true
    }

}
