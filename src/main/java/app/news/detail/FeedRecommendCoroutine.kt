/*
 * Splices the cached news for the fragment's city into the detail list as RecommendCommonNews
 * rows, then resubmits the list to the adapter. If the last visible row is already a NorPostItem
 * or a recommendation, the new rows go right after it. Otherwise they go before the first such row
 * in the list. If no such row exists, nothing is inserted, but the list is still deduplicated and
 * resubmitted. Repeated recommendations are then dropped by news id, and the first one is kept.
 */
package app.news.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.util5.NewsCityCache
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment

/**
 * Request recommend information from city cache for detail .
 */
public class FeedRecommendCoroutine(
    private val fragment: BaseNewsContentFragment<ViewBinding>,
    private val recyclerView: RecyclerView
) {
    suspend operator fun invoke() {
        val cityId = fragment.getCityId()
        if (fragment.activity != null && fragment.isAdded) {
            val recommendNews = NewsCityCache.newsByCity[cityId]?.toList() ?: emptyList()
            val realData = recommendNews.map {
                ParagraphModel.RecommendCommonNews(it)
            }
            if (realData.isNotEmpty()) {
                // Despite its name, this holds the last visible position. A value of -1, from no
                // LinearLayoutManager or no visible item, ends the update.
                val firstVisibleItemIndex = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
                if (firstVisibleItemIndex != -1) {
                    val availableData = (fragment.adapter?.currentList ?: emptyList()).toMutableList()
                    val firstVisibleItem = availableData.getOrNull(firstVisibleItemIndex)
                    if (firstVisibleItem is ParagraphModel.NorPostItem
                        || firstVisibleItem is ParagraphModel.RecommendCommonNews
                    ) {
                        // Example: if the last visible index is 5 and it holds a NorPostItem, the
                        // recommendations fill indexes 6 onward.
                        availableData.addAll(
                            (firstVisibleItemIndex + 1),
                            realData
                        )
                    } else {
                        val firstRecommendIndex = availableData.indexOfFirst {
                            (it is ParagraphModel.NorPostItem) || it is ParagraphModel.RecommendCommonNews
                        }
                        if (firstRecommendIndex != -1) {
                            availableData.addAll(firstRecommendIndex, realData)
                        }
                    }
                    // Drop recommended news that already appear earlier in the list
                    val idSet = linkedSetOf<Long>()
                    // LinkedHashSet.add returns false for a newsId it already holds, so that row
                    // is filtered out. Every row that is not a RecommendCommonNews passes through
                    // the ?: true branch.
                    val finalData = availableData.filter {
                        (it as? ParagraphModel.RecommendCommonNews)?.run {
                            idSet.add(news.newsId)
                        } ?: true
                    }
                    fragment.adapter?.submitList(finalData)
                }
            }
        }
    }
}
