/*
 * Keeps the submit button enabled only while the feedback field holds text other than whitespace.
 */
package com.telrenia.android.localnews.ui.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import ui.binding.RateDialogBinding

class RateTextWatcher(private val binding: RateDialogBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The field is read directly, not through s, and trimmed, so input of only spaces or
        // newlines leaves the button disabled.
        binding.actionSubmit.isEnabled =
            !TextUtils.isEmpty(binding.editContent.text.toString().trim().toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
