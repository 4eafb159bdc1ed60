package app.splash

import kotlinx.coroutines.runBlocking
import app.widget.WidgetCheckCoroutine

private fun navigateToMainTask() {
    // Blocks the calling thread until the block completes.
    runBlocking(block = WidgetCheckCoroutine(true, null))
}
