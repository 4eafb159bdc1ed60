package com.telrenia.android.localnews.testing

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Test shadow of the device's speech engine, for the listening test: it reports itself ready once created
 * (Robolectric's never does), and an article takes it longer to speak than a test runs (Robolectric's reports
 * every utterance done at once), so what is spoken stays until the user moves on.
 */
@Implements(TextToSpeech::class)
class ShadowSpeechEngine : ShadowTextToSpeech() {
    @Implementation
    override fun __constructor__(context: Context, listener: TextToSpeech.OnInitListener?, engine: String?, packageName: String?, useFallback: Boolean) {
        super.__constructor__(context, listener, engine, packageName, useFallback)
        Handler(Looper.getMainLooper()).post { listener?.onInit(TextToSpeech.SUCCESS) }
    }

    @Implementation
    override fun speak(text: CharSequence, queueMode: Int, params: Bundle?, utteranceId: String?): Int =
        super.speak(text, queueMode, params, null)
}
