/*
 * Returns a value chosen by kind: 0 gives a new LoadingDialogFragment, 1 gives the app package
 * name with a widget click action suffix, 2 logs an analytics event and returns Unit, and any
 * other kind gives the device name.
 */
package app.callbacks

import android.os.Build
import app.util5.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import java.util.Locale

class LazyValueSupplier(val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return LoadingDialogFragment()
            }

            1 -> {
                return NewsApplication.Companion.appContext().packageName +
                    ".WIDGET_CLICK_ACTION"
            }

            2 -> {
                UpEventUtils.instance.logEvent("NoAD_Icon_Click", "From", "Local")
                return Unit
            }

            else -> {
                // Locale.ROOT keeps the lowercasing the same whatever the device language is set
                // to.
                return Build.DEVICE.lowercase(Locale.ROOT)
            }
        }
    }
}
