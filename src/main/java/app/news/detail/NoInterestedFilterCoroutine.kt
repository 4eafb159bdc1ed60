/*
 * Removes the news named by a NoInterestedEvent from the adapter's paragraph list and submits the
 * rebuilt list. RecommendCommonNews and NorPostItem entries whose newsId equals the event's are
 * dropped. All other items keep their order. Nothing happens when the fragment has no news or its
 * news is history news.
 */
package app.news.detail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.CoroutineScope

/** Removes the news the user is not interested in from the fragment's paragraph list. */
class NoInterestedFilterCoroutine(
    private val fragment: BaseNewsContentFragment<*>,
    private val noInterestedEvent: NoInterestedEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both early returns leave the adapter's list untouched.
        val news = fragment.news ?: return
        if (news.isHistoryNews()) {
            return
        }
        val res = ArrayList<ParagraphModel>()
        val bodyAdapter = fragment.adapter

        val paragraphModels = bodyAdapter?.currentList
        if (paragraphModels != null) {
            for (paragraphModel in paragraphModels) {
                if (paragraphModel is ParagraphModel.RecommendCommonNews) {
                    if (noInterestedEvent.newsId != paragraphModel.news.newsId) {
                        res.add(paragraphModel)
                    }
                } else if (paragraphModel is ParagraphModel.NorPostItem) {
                    // Posts are matched on the same newsId as recommended items, so one event can
                    // remove both kinds.
                    if (noInterestedEvent.newsId != paragraphModel.news.newsId) {
                        res.add(paragraphModel)
                    }
                } else {
                    res.add(paragraphModel)
                }
            }
        }

        // A null adapter makes this submit a no-op.
        fragment.adapter?.submitList(res)
    }
}
