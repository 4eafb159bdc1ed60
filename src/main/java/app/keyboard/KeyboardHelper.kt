package app.keyboard

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Shows the soft keyboard for an input field.
 */
class KeyboardHelper {
    fun showKeyboard(view: EditText) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(view, 0)
    }
}
