/*
 * Handles the "⌫" key as a (View, String) -> Boolean callback. It plays a click, clears the whole
 * current row, saves progress and returns true; every other key returns false.
 */
package app.game.word

import android.view.View
import app.util5.AppScopes
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import kotlinx.coroutines.launch

class GuessWordBackspaceHandler(private val activity: GuessWordActivity) :
    (View, String) -> Boolean {
    override fun invoke(view: View, key: String): Boolean {
        return when (key) {
            "⌫"  -> {
                AppScopes.defaultScope.launch { KeyboardClickSound(activity).playKeyBoardClick() }
                // The loop exits only once deleteLetter has brought currentColumn down to 0, so
                // one press empties the row.
                while (activity.currentColumn > 0) {
                    activity.deleteLetter()
                }
                activity.persistProgress()
                true
            }

            else -> {
                false
            }
        }
    }
}
