/*
 * On dismiss, launches a coroutine on the IO dispatcher that runs NewsTagsUpdateCoroutine for the
 * fragment, so the tag sync runs off the caller's thread.
 */
package app.ui.callbacks

import app.main.tasks.Dismissible
import com.telrenia.android.localnews.ui.dialog.NewsTagsDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsTagsDismissListener(val fragment: NewsTagsDialogFragment) :
    Dismissible {
    override fun dismiss() {
        CoroutineScope(Dispatchers.IO).launch {
            NewsTagsUpdateCoroutine(fragment).run()
        }
    }
}
