/*
 * Suspend block for a coroutine scope that closes the fragment's loading dialog if it is showing,
 * then passes code 0 and the news, which may be null, to the callback.
 */
package app.callbacks

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import kotlinx.coroutines.CoroutineScope

class FullContentNewsContinuation(
    private val fragment: UserReactionAndPostFragment,
    private val callback: (code: Int, News?) -> Unit,
    private val news: News?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadingDialog.value.apply {
            if (isDialogShowing()) {
                dismissAllowingStateLoss()
            }
        }
        callback.invoke(0, news)
    }
}
