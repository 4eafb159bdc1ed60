/*
 * Counts elapsed time in 300 ms steps, moving the fragment's progress bar toward 100 on the main
 * thread, and dismisses the fragment once the count passes delayMillis. With delayMillis 3000 the
 * bar shows 10, 20 and so on up to 100, and dismissal comes one step later at 3300.
 */
package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.LoadVideoInsertDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun loadVideoProgressLoop(fragment: LoadVideoInsertDialogFragment) {
    try {
        var timer = 0L
        while (true) {
            if (timer > fragment.delayMillis) {
                fragment.dismissAllowingStateLoss()
                return
            }
            val sleep = 300L
            timer += sleep
            delay(sleep)
            // Time still advances while the binding is null; only the bar update is skipped.
            val binding = fragment.binding
            if (binding != null) {
                withContext(Dispatchers.Main) {
                    binding.progressBar.progress = (timer / (fragment.delayMillis * 1.0f) * 100).toInt()
                }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
