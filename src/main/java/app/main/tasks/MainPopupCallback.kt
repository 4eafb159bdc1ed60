package app.main.tasks

import com.telrenia.android.localnews.ui.MainActivity

/**
 * Load callback of MainActivity's news popup. Type 1 marks a news detail as opening, so the
 * dialog queue skips its next resume.
 */
class MainPopupCallback(
    private val activity: MainActivity,
    private val type: Int,
) : (Boolean) -> Unit {
    override operator fun invoke(loaded: Boolean) {
        if (type == 1) {
            activity.openingNewsDetail = true
        }
    }
}
