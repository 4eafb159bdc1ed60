/*
 * Returns a new LoadingDialogFragment for kinds 0, 1 and 3, the app's package name plus the
 * SHORTCUT_PUSH_DELETED suffix for kind 2, and the lowercased Build.PRODUCT for any other kind.
 */
package app.ui.callbacks

import android.os.Build
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import java.util.Locale

// Produces one of several values, chosen by [kind].
class ValueFactory(val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> return LoadingDialogFragment()
            1 -> return LoadingDialogFragment()

            2 -> {
                return (
                    NewsApplication.appContext().packageName +
                    ".SHORTCUT_PUSH_DELETED"
                )
            }

            3 -> return LoadingDialogFragment()
            else -> {
                return Build.PRODUCT.lowercase(Locale.ROOT)
            }
        }
    }
}
