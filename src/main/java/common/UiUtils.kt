package common

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object UiUtils {

    /** Hides the soft keyboard if a view of [activity] has focus. */
    fun hideSoftKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
