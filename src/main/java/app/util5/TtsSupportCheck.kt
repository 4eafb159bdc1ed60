/*
 * Reports whether any installed service answers the text-to-speech service intent. The answer is
 * cached in KvStore, so the package query repeats only until one query succeeds. On API 33 and
 * above it uses the ResolveInfoFlags overload, otherwise the deprecated int-flags one.
 */
package app.util5

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.speech.tts.TextToSpeech
import com.telrenia.android.localnews.NewsApplication

class TtsSupportCheck {
    suspend operator fun invoke(): Boolean {

        // hasKey guards against getBoolean's false default hiding a missing entry.
        if (KvStore.hasKey("mmkv_key_tts_supported")) {
            return KvStore.getBoolean("mmkv_key_tts_supported", false)
        }

        var result = false
        try {
            val ctx = NewsApplication.getInstance()
            val pm = ctx.packageManager
            val intent = Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE)

            val supported = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.queryIntentServices(intent, PackageManager.ResolveInfoFlags.of(0)).isNotEmpty()
            } else {
                @Suppress("DEPRECATION")
                pm.queryIntentServices(intent, 0).isNotEmpty()
            }

            KvStore.putBoolean("mmkv_key_tts_supported", supported)
            result = supported
        } catch (e: Exception) {
            e.message
        }
        return result
    }
}
