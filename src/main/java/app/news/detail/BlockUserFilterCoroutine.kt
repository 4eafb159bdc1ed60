/*
 * Rebuilds the adapter's current paragraph list without the posts of the user named by a
 * BlockUserEvent and submits it as a new list. Only NorPostItem entries are inspected: a post is
 * dropped when its real election content exists and its userId equals the event's. All other
 * items, and posts with no such content, are kept in their original order.
 */
package app.news.detail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.CoroutineScope

/** Removes the posts of a blocked user from the fragment's paragraph list. */
class BlockUserFilterCoroutine(
    private val fragment: BaseNewsContentFragment<ViewBinding>,
    private val event: BlockUserEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val res = ArrayList<ParagraphModel>()
        val bodyAdapter = fragment.adapter
        val paragraphModels = bodyAdapter?.currentList
        if (paragraphModels != null) {
            for (paragraphModel in paragraphModels) {
                if (paragraphModel is ParagraphModel.NorPostItem) {
                    val realElectionContent = paragraphModel.news.getRealElectionContent()
                    // A null election content never matches, so such posts always stay.
                    if (realElectionContent != null && event.userId == realElectionContent.userId) {
                        continue
                    } else {
                        res.add(paragraphModel)
                    }
                } else {
                    res.add(paragraphModel)
                }
            }
        }
        // A null adapter makes this a no-op.
        fragment.adapter?.submitList(res)
    }
}
