package app.speech

import android.os.Handler
import android.os.Looper
import android.speech.tts.UtteranceProgressListener

/**
 * Engine callbacks of [TtsPlayer] (utterance ids are "pendingUtteranceId#chunk"): keeps the
 * state's index and offset current and, on the main thread, finishes once the last chunk is done.
 * Ids of an older playback are ignored.
 */
class TtsProgressListener(private val player: TtsPlayer) : UtteranceProgressListener() {
    private val handler = Handler(Looper.getMainLooper())

    private fun chunkOf(utteranceId: String?): Int? {
        val id = utteranceId ?: return null
        val base = player.pendingUtteranceId ?: return null
        if (!id.startsWith("$base#")) return null
        return id.substringAfter('#').toIntOrNull()
    }

    override fun onStart(utteranceId: String?) {
        val chunk = chunkOf(utteranceId) ?: return
        val state = player.state ?: return
        // A later chunk is spoken from its start; the first one from where playback resumed.
        if (chunk != state.index) {
            state.index = chunk
            state.offset = 0
            player.startOffset = 0
        }
    }

    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        if (chunkOf(utteranceId) == null) return
        player.state?.let { it.offset = player.startOffset + start }
    }

    override fun onDone(utteranceId: String?) {
        val chunk = chunkOf(utteranceId) ?: return
        if (chunk != player.chunkCount - 1) return
        val id = player.pendingUtteranceId
        handler.post {
            // stop() or a newer playback in between has cleared or replaced the id.
            if (player.pendingUtteranceId != id) return@post
            player.pendingUtteranceId = null
            player.abandonAudioFocus()
            val finished = player.onSpeechFinished
            player.onSpeechFinished = null
            finished?.invoke()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        if (chunkOf(utteranceId) == null) return
        handler.post { player.abandonAudioFocus() }
    }
}
