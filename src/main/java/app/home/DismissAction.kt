package app.home

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Closes the dialog fragment that holds the clicked view (the "not now" button of a permission
 * dialog, which does not close by itself).
 */
class DismissAction(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        FragmentManager.findFragment<DialogFragment>(view).dismissAllowingStateLoss()
    }
}
