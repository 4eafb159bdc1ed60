/*
 * Plays the keyboard click sound, releasing the player stored in GameSoundUtils before each new
 * one is created and stored there.
 */
package app.game.word

import android.content.Context
import android.media.MediaPlayer
import com.telrenia.android.localnews.R

class KeyboardClickSound(private val context: Context) {

    fun playKeyBoardClick() {
        GameSoundUtils.currentPlayer?.release()
        // MediaPlayer.create returns null when the resource can't be prepared, and then nothing
        // plays.
        val currentK = MediaPlayer.create(context, R.raw.guess_word_keyboard_click)
        GameSoundUtils.currentPlayer = currentK
        currentK?.apply {
            setVolume(1f, 1f)
            start()
            setOnCompletionListener(
                ReleasePlayerListener(
                    this
                )
            )
        }


    }

}
