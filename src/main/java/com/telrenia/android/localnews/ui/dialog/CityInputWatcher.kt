/*
 * Keeps the submit control of a SearchBarBinding enabled only while the watched field holds at
 * least one character, checked after every edit; the other two callbacks do nothing.
 */
package com.telrenia.android.localnews.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import ui.binding.SearchBarBinding

class CityInputWatcher(val binding: SearchBarBinding) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.length ?: 0
        val isNotEmpty = text > 0
        binding.submitText.isEnabled=isNotEmpty
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
