/*
 * Stops an answer in progress: it disables the pause button, cancels the manager's send job and
 * turns streaming off. It then posts the sending-status and paused updates to the host fragment on
 * the main thread and re-enables the button after 400 ms, so repeated taps in that window are
 * ignored.
 */
package app.chat2

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.chat.ChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.ImageEditListBinding

internal suspend fun ChatPauseCoroutine(binding: ImageEditListBinding, fragment: ChatFragment) {
    binding.imageFirst.isEnabled = false
    val manager = fragment.chatManager
    manager.sendJob?.cancel()
    manager.sendJob = null
    manager.isStreaming = false
    manager.fragmentRef?.let { listener ->
        val host = listener.fragment
        host.lifecycleScope.launch(Dispatchers.Main) { SendingStatusJob(false, host).run() }
    }
    manager.fragmentRef?.let { listener ->
        val host = listener.fragment
        host.lifecycleScope.launch(Dispatchers.Main) { MessagePausedJob(host).run() }
    }
    delay(400L)
    binding.imageFirst.isEnabled = true
}
