/*
 * An event that wraps a single text-to-speech playback state for its subscribers.
 */
package com.telrenia.android.localnews.core.eventbus

import app.speech.TtsPlaybackState

class TTSPlaybackStateEvent(val playbackState: TtsPlaybackState)
