/*
 * Back-press handler for NoticeActivity, enabled from creation. It calls ensureMainActivity before
 * finishing the activity, so that step runs before the activity is finished.
 */
package app.notice2

import androidx.activity.OnBackPressedCallback
import com.telrenia.android.localnews.ui.me.notice.NoticeActivity

class NoticeBackCallback(private val activity: NoticeActivity) : OnBackPressedCallback(true) {
    /**
     * Callback for handling the [OnBackPressedDispatcher.onBackPressed] event.
     *
     * @see OnBackPressedDispatcher.onBackPressed
     */
    override fun handleOnBackPressed() {
        activity.ensureMainActivity()
        activity.finish()
    }


}
