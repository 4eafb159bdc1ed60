package app.ui.callbacks

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi

/**
 * Keeps a form above the keyboard on API 30 and later: the view's bottom padding follows the
 * keyboard or system bar inset, whichever is larger. The insets are passed on unconsumed.
 */
@RequiresApi(Build.VERSION_CODES.R)
class InsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bottom = insets.getInsets(WindowInsets.Type.ime() or WindowInsets.Type.systemBars()).bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        return insets
    }
}
