package nordator

import androidx.activity.OnBackPressedCallback
import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity

/**
 * Enabled from construction, so every back press of the missing-child detail goes through it.
 */
class NordaTorBackCallback(private val activity: ChildDetailActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Runs before finish, while the activity is still live.
        activity.ensureMainActivity()
        activity.finish()
    }
}
