package app.comment2

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import kotlinx.coroutines.launch

/**
 * Event bus handler for comment hide and full news updates, chosen by [index]:
 * 0 handles a hidden comment, any other value stores the loaded news.
 */
class RepliesListEventHandler(
    private val activity: RepliesListActivity,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // Unchecked cast: index 0 must only ever receive a HiddenCommentEvent.
                val event = value as HiddenCommentEvent
                activity.lifecycleScope.launch {
                    com.telrenia.android.localnews.ui.comment.HiddenCommentHandler(activity, event)()
                }
            }

            else -> {
                // A null value is accepted and clears the stored news.
                activity.news = value as News?
            }
        }
    }
}
