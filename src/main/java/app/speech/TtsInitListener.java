/*
 * Finishes TtsPlayer setup when TextToSpeech reports its init status. Success marks the player
 * ready, sets rate and pitch to 1.0 and attaches a TtsProgressListener; any other status marks it
 * not ready.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsPlayer $this;

    public TtsInitListener(TtsPlayer ttsPlayer) {
        this.$this = ttsPlayer;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        TtsPlayer ttsPlayer = this.$this;
        // Status 0 is TextToSpeech.SUCCESS. ready turns true even if tts is null, since the null
        // checks guard only the setters.
        if (i == 0) {
            ttsPlayer.ready = true;
            TextToSpeech textToSpeech = ttsPlayer.tts;
            if (textToSpeech != null) {
                textToSpeech.setSpeechRate(1.0f);
            }
            TextToSpeech textToSpeech2 = ttsPlayer.tts;
            if (textToSpeech2 != null) {
                textToSpeech2.setPitch(1.0f);
            }
            TextToSpeech textToSpeech3 = ttsPlayer.tts;
            if (textToSpeech3 != null) {
                textToSpeech3.setOnUtteranceProgressListener(new TtsProgressListener(ttsPlayer));
                return;
            }
            return;
        }
        ttsPlayer.ready = false;
    }
}
