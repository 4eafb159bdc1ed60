/*
 * Dialog explaining the word game rules with three five-letter examples, each styling one letter
 * cell and bolding that letter in its explanation. createBinding inflates the rule layout and
 * binds it as a StatsCardBinding. initViews hides the second rule line in some cases and fills the
 * examples, and setupListeners wires the close action. Both return early when the binding is null.
 */
package com.telrenia.android.localnews.ui.game.word

import ad.control.AdController
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import ui.binding.StatsCardBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.util5.DeviceUtils
import app.util5.setDebouncedClickListener

class GuessWordRuleDialog : BaseBindingDialogFragment<ViewBinding>() {

    companion object {
        /**
         * Bolds only the first occurrence of substring, so substring must occur in fullText. For
         * example, fullText "ab W" with substring "W" gives start 3 and end 4, so one character is
         * bold.
         */
        fun TextView.boldSubstring(fullText: String, substring: String) {
            val spannable = SpannableString(fullText)
            val start = fullText.indexOf(substring)
            val end = start + substring.length

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from
            // becoming bold.
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = spannable
        }
    }

    override fun createBinding(): ViewBinding {
        return StatsCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_guess_word_rule, null, false))
    }

    override fun initViews() {
        // A null binding ends setup here; a non-null binding of another type makes the cast throw.
        val binding = binding as StatsCardBinding? ?: return
        val isLowMemory = DeviceUtils.isLowMemoryDevice()
        val adsDisabled = AdController.isAdsDisabled()
        // The second rule line shows only when ads are enabled and the device is not low on
        // memory.
        binding.tvRule2.visibility = if (adsDisabled || isLowMemory) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // In every example, the letter bolded in the explanation is the same letter whose cell
        // gets a drawable and white text.
        val example1 = binding.itemLatersDm
        example1.letter1.text = "W"
        example1.letter1.setBackgroundResource(R.drawable.bg_key_correct)
        example1.letter1.setTextColor(ContextCompat.getColor(example1.letter1.context, R.color.white))
        example1.letter2.text = "O"
        example1.letter3.text = "R"
        example1.letter4.text = "D"
        example1.letter5.text = "Y"
        // getString needs the fragment to be attached, so initViews must run after attachment.
        example1.explainView.boldSubstring(getString(R.string.Wordle_rule_wored), "W")

        val example2 = binding.itemLatersYm
        example2.letter1.text = "L"
        example2.letter2.text = "I"
        // The second example styles its second cell with the wrong-position drawable.
        example2.letter2.setBackgroundResource(R.drawable.bg_key_wrong_position)
        example2.letter2.setTextColor(ContextCompat.getColor(example2.letter2.context, R.color.white))
        example2.letter3.text = "G"
        example2.letter4.text = "H"
        example2.letter5.text = "T"
        example2.explainView.boldSubstring(getString(R.string.Wordle_rule_light), "I")

        val example3 = binding.itemLatersYy
        example3.letter1.text = "R"
        example3.letter2.text = "O"
        example3.letter3.text = "G"
        example3.letter4.text = "U"
        // The third example styles its fourth cell with the wrong-key drawable.
        example3.letter4.setBackgroundResource(R.drawable.bg_key_wrong)
        example3.letter4.setTextColor(ContextCompat.getColor(example3.letter4.context, R.color.white))
        example3.letter5.text = "E"
        example3.explainView.boldSubstring(getString(R.string.Wordle_rule_rogue), "U")
    }

    override fun setupListeners() {
        val binding = binding as StatsCardBinding? ?: return
        // Debounced, so quick repeated taps do not call dismiss more than once per window.
        binding.actionClose.setDebouncedClickListener {
            dismiss()
        }
    }
}
