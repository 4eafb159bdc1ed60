/*
 * Handles back presses for HotNewsActivity, enabled from construction: it calls
 * ensureMainActivity, then finishes the activity.
 */
package app.hotnews

import androidx.activity.OnBackPressedCallback
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

class HotNewsBackCallback(private val activity: HotNewsActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.ensureMainActivity()
        activity.finish()
    }
}
