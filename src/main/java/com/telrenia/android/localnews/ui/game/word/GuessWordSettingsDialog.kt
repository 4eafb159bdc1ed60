/*
 * Dialog with a hard-mode switch for the word game. initViews reads the hard-mode flag and current
 * row from arguments, sets the switch, and then attaches HardModeSwitchListener with that row,
 * this dialog and the binding. setupListeners routes card clicks to UiEventHandler.
 */
package com.telrenia.android.localnews.ui.game.word

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import ui.binding.CardSwitchBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.game.word.HardModeSwitchListener
import app.dao.UiEventHandler
import app.util5.setDebouncedClickListener

class GuessWordSettingsDialog : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_guess_word_settings, null, false)
        return CardSwitchBinding.bind(view)
    }
    /**
     * Holds the flag read from arguments and stays false until initViews runs.
     */
    var hardMode = false

    override fun initViews() {
        // Missing arguments or missing keys fall back to false and row 0.
        hardMode = arguments?.getBoolean("arg_hard_mode", false) ?: false
        val currentRow = arguments?.getInt("arg_current_row", 0) ?: 0

        val binding = binding as CardSwitchBinding? ?: return
        binding.switchToggle.apply {
            // The checked state is set before the listener is attached, so restoring the stored
            // value does not trigger HardModeSwitchListener.
            isChecked = hardMode
            setOnCheckedChangeListener(HardModeSwitchListener(currentRow, this@GuessWordSettingsDialog, binding))
        }
    }

    override fun setupListeners() {
        val binding = binding as CardSwitchBinding? ?: return
        binding.card.setDebouncedClickListener {
            UiEventHandler(this, 19)(it)
        }
    }
}
