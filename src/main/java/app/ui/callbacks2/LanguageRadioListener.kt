/*
 * Turns a language radio selection into an app language change: the checked id picks "en" or "fr",
 * and any other id picks "es". The loading dialog and the view model update run only when the
 * picked code differs from the current entry's uploadLocal, so reselecting the active language
 * does nothing.
 */
package app.ui.callbacks2

import android.widget.RadioGroup
import app.location.LocationUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity

class LanguageRadioListener(
    private val activity: SelectLanguageActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_en -> {
                if (LocationUtils.getCurrentLanguageEntry().uploadLocal != "en") {
                    activity.showLoadingDialog()
                    activity.viewModel.updateAppLanguage("en")
                }
            }
            R.id.rb_fr -> {
                if (LocationUtils.getCurrentLanguageEntry().uploadLocal != "fr") {
                    activity.showLoadingDialog()
                    activity.viewModel.updateAppLanguage("fr")
                }
            }
            else -> {
                if (LocationUtils.getCurrentLanguageEntry().uploadLocal != "es") {
                    activity.showLoadingDialog()
                    activity.viewModel.updateAppLanguage("es")
                }
            }
        }
    }
}
