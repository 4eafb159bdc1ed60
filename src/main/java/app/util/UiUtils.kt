package app.util

import android.view.View
import app.util5.setDebouncedClickListener
import app.util5.showToastRes

/** View and toast helpers of app.util5 under the object name some callers use. */
object UiUtils {
    fun setClickListener(view: View, block: (View) -> Any?) = view.setDebouncedClickListener(block)

    fun showToast(resId: Int) = showToastRes(resId)
}
