/*
 * Listens to the hard-mode switch in the settings dialog. While initialHardModeValue is positive
 * and dialog.hardMode is false, each change is refused: it logs the event with "2", shows an error
 * toast and unchecks the switch. Otherwise it flips dialog.hardMode.
 */
package app.game.word

import android.widget.CompoundButton
import app.util5.UpEventUtils
import app.util5.showToast
import com.telrenia.android.localnews.R.string
import ui.binding.CardSwitchBinding
import com.telrenia.android.localnews.ui.game.word.GuessWordSettingsDialog

class HardModeSwitchListener(
    private val initialHardModeValue: Int,
    private val dialog: GuessWordSettingsDialog,
    private val switchHardMode: CardSwitchBinding
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (initialHardModeValue > 0 && !dialog.hardMode) {
            UpEventUtils.instance.logEventWithPair("Wordle_Difficulty_Click", "HardMode", "2")
            val noTimes = dialog.getString(string.Wordle_error_toast)
            showToast(noTimes)
            switchHardMode.switchToggle.isChecked = false
            return
        }
        // The flag is flipped rather than set from isChecked, so it matches the switch only while
        // each change of the switch reaches this code once.
        dialog.hardMode = !dialog.hardMode
    }
}
