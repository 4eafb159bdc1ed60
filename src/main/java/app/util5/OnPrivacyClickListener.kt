/*
 * Click handler, usable as a function-typed listener, that opens the privacy terms screen and logs
 * an analytics event afterwards when trackClick is set.
 */
package app.util5

import android.content.Context
import android.view.View
import app.privacy.TermsType
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity

class OnPrivacyClickListener(
    val context: Context,
    val trackClick: Boolean = false
): (View) -> Unit {

    override fun invoke(view: View) {
        PrivacyTermsActivity.Launcher.open(context, TermsType.PRIVACY)
        if (trackClick) {
            Analytics.instance.logEvent("Me_About_Privacy_Click")
        }
    }

}
