package app.ui.callbacks2

import android.widget.RadioGroup
import app.location.LocationUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity

/**
 * Switches the app language from the radio group; any checked id other than rb_en or rb_fr is
 * treated as Spanish.
 */
class LanguageRadioListener(
    private val activity: SelectLanguageActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_en -> {
                // Skipped when the language is already current, so re-checking it shows no loading
                // and sends no update.
                if (LocationUtils.getCurrentLanguageEntry().languageCode != "en") {
                    activity.showLoading()
                    activity.userInfoViewModel.value.updateAppLanguage("en")
                }
            }
            R.id.rb_fr -> {
                if (LocationUtils.getCurrentLanguageEntry().languageCode != "fr") {
                    activity.showLoading()
                    activity.userInfoViewModel.value.updateAppLanguage("fr")
                }
            }
            else -> {
                if (LocationUtils.getCurrentLanguageEntry().languageCode != "es") {
                    activity.showLoading()
                    activity.userInfoViewModel.value.updateAppLanguage("es")
                }
            }
        }
    }
}
