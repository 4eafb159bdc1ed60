package app.news.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.widget2.SeekBarMode

// Switches the seek bar to its small mode a moment after playback starts.
class ResetToSmallCoroutine(
    private val holder: VideoPagerAdapter.ExoVideoViewHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits on the launching dispatcher, then switches to Main because the job is launched on
        // IO and views are touched.
        delay(1800)
        withContext(Dispatchers.Main) {
            val binding = holder.binding
            binding.seekbar.setMode(SeekBarMode.SMALL)
            binding.divider.layoutParams.height = app.util5.dpToPx(1).toInt()
        }
    }
}
