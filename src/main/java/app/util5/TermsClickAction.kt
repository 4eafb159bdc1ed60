/*
 * Click handler that opens the privacy terms screen for TermsType.TERMS, then logs a click event
 * only when trackClicks was set at construction.
 */
package app.util5

import android.content.Context
import android.view.View
import app.privacy.TermsType
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity

class TermsClickAction(
    private val context: Context,
    private val trackClicks: Boolean,
) : (View) -> Unit {
    override fun invoke(view: View) {
        PrivacyTermsActivity.Launcher.open(context, TermsType.TERMS)
        if (trackClicks) {
            UpEventUtils.logSimpleEvent("Me_About_Service_Click")
        }
    }

}
