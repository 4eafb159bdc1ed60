package app.speech

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.speech.tts.TextToSpeech

/**
 * Speaks a [TtsPlaybackState] with the system TextToSpeech. The text is cut into chunks of the
 * engine's maximum input length, queued from state.index/state.offset on, and the state follows
 * the engine's progress so a pause can resume mid-text. onSpeechFinished runs once the last chunk
 * of pendingUtteranceId is done; clearing either drops that callback.
 */
class TtsPlayer {
    @JvmField
    var tts: TextToSpeech? = null

    /** Set by TtsInitListener once the engine reports SUCCESS. */
    @JvmField
    var ready = false

    var audioManager: AudioManager? = null
    var pendingUtteranceId: String? = null
    var onSpeechFinished: (() -> Unit)? = null
    var state: TtsPlaybackState? = null

    /** Number of chunks queued for pendingUtteranceId, and the offset the first chunk starts at. */
    var chunkCount = 0
    var startOffset = 0

    private var focusRequest: AudioFocusRequest? = null

    fun startPlayback(state: TtsPlaybackState, onFinished: () -> Unit): Boolean {
        val engine = tts ?: return false
        val content = state.content
        if (!ready || content.isNullOrEmpty()) return false
        val chunks = content.chunked(TextToSpeech.getMaxSpeechInputLength())
        if (state.index !in chunks.indices) {
            state.index = 0
            state.offset = 0
        }
        state.offset = state.offset.coerceIn(0, chunks[state.index].length)
        state.locale?.let { engine.language = it }
        val utteranceId = System.currentTimeMillis().toString()
        pendingUtteranceId = utteranceId
        onSpeechFinished = onFinished
        this.state = state
        chunkCount = chunks.size
        startOffset = state.offset
        requestAudioFocus()
        for (i in state.index until chunks.size) {
            val text = if (i == state.index) chunks[i].substring(state.offset) else chunks[i]
            val mode = if (i == state.index) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
            if (engine.speak(text, mode, null, "$utteranceId#$i") != TextToSpeech.SUCCESS) {
                pendingUtteranceId = null
                onSpeechFinished = null
                abandonAudioFocus()
                return false
            }
        }
        return true
    }

    private fun requestAudioFocus() {
        val manager = audioManager ?: return
        // An earlier playback's request (a new news, or a resume) is given up, not left held.
        abandonAudioFocus()
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(NoOpAudioFocusListener())
            .build()
        focusRequest = request
        manager.requestAudioFocus(request)
    }

    fun abandonAudioFocus() {
        val request = focusRequest ?: return
        focusRequest = null
        audioManager?.abandonAudioFocusRequest(request)
    }
}
