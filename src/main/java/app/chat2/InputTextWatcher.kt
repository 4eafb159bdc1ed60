/*
 * Keeps the input bar in step with the text: after every edit it refreshes the send button and
 * shows the clear icon only when the field holds more than whitespace.
 */
package app.chat2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.telrenia.android.localnews.ui.chat.ChatFragment

internal class InputTextWatcher(
    private val fragment: ChatFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSendButton()
        fragment.binding?.let {
            if (it.etInput.text.toString().trim().isEmpty()) {
                it.ivClean.visibility = View.GONE
            } else {
                it.ivClean.visibility = View.VISIBLE
            }
        }
    }
}
