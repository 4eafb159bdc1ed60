/*
 * Moves a ProgressBar up by one every 50 ms on the main thread until it reaches 90. From 0 that is
 * 90 posts, about 4.5 seconds. It runs only after progressRunnable is posted to handler.
 */
package app.util5

import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar

class FakeProgressController(val progressBar: ProgressBar) {
    var progress = 0
    val handler = Handler(Looper.getMainLooper())

    val maxProgress = 90
    val intervalMillis = 50L
    val step = 1

    val progressRunnable = object : Runnable {
        override fun run() {
            if (progress < maxProgress) {
                progress += step
                progressBar.progress = progress
                // The runnable reposts itself to keep the loop going. Once progress reaches
                // maxProgress it stops reposting.
                handler.postDelayed(this, intervalMillis)
            }
        }
    }
}
