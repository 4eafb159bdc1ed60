/*
 * Rebuilds the adapter's current paragraph list without the content of the media named by a
 * BlockMediaEvent, keeping the order, and submits the result. Single recommended items whose news
 * mediaId matches the event are dropped. Related-news groups are rebuilt with only the
 * non-matching news. All other paragraph types pass through unchanged.
 */
package app.news.detail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.CoroutineScope

/** Removes the news of a blocked media from the fragment's paragraph list. */
class BlockMediaFilterCoroutine(
    private val fragment: BaseNewsContentFragment<ViewBinding>,
    private val event: BlockMediaEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val res = ArrayList<ParagraphModel>()
        val bodyAdapter = fragment.adapter
        // With no adapter the loop is skipped, and the final submit is a no-op as well.
        val paragraphModels = bodyAdapter?.currentList
        if (paragraphModels != null) {
            for (paragraphModel in paragraphModels) {
                if (paragraphModel is ParagraphModel.RecommendCommonNews) {
                    if (event.mediaId != paragraphModel.news.mediaId) {
                        res.add(paragraphModel)
                    }
                } else if (paragraphModel is ParagraphModel.RelatedNewsItem) {
                    // A new item is built rather than the old list being edited; the isAiNews flag
                    // is carried over.
                    val relatedNewsFiltered = ArrayList<News>()
                    for (news in paragraphModel.list) {
                        if (event.mediaId != news.mediaId) {
                            relatedNewsFiltered.add(news)
                        }
                    }
                    // Example: a group of three news with two from the blocked media keeps one; if
                    // all three match, the whole group is removed.
                    if (relatedNewsFiltered.isNotEmpty()) {
                        res.add(ParagraphModel.RelatedNewsItem(relatedNewsFiltered, paragraphModel.isAiNews))
                    }
                } else {
                    res.add(paragraphModel)
                }
            }
        }
        fragment.adapter?.submitList(res)
    }
}
