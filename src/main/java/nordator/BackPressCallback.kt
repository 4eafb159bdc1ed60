package nordator

import androidx.activity.OnBackPressedCallback
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity

/**
 * Enabled from construction, so every back press of the person detail goes through it.
 */
class BackPressCallback(private val activity: PersonDetailActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Runs before finish, while the activity is still live.
        activity.ensureMainActivity()
        activity.finish()
    }
}
