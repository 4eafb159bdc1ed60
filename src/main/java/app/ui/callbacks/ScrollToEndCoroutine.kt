/*
 * Scrolls the rate dialog's scroll view all the way to its bottom.
 */
package app.ui.callbacks

import android.view.View
import ui.binding.RateDialogBinding

private suspend fun scrollToEndCoroutine(binding: RateDialogBinding) {
    binding.scrollView.fullScroll(View.FOCUS_DOWN)
}
