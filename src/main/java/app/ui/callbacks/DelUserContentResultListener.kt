/*
 * Fragment-result callback for DelUserContentDialog. It reads the integer stored under "result".
 */
package app.ui.callbacks

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import kotlinx.coroutines.launch

class DelUserContentResultListener(private val dialog: DelUserContentDialog): (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        // A result of 0 only closes the dialog, and -1 starts deletion. Any other value, including
        // a missing key, does nothing.
        when (bundle.getInt("result")) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }

            -1 -> {
                // Launched in the activity's lifecycleScope, so the request is tied to the
                // activity rather than to the dialog.
                dialog.requireActivity().lifecycleScope.launch {
                    DelUserContentCoroutine(dialog)
                }
            }
        }
    }
}
