/*
 * Inserts fetched related news into the article's paragraph list, then asks the fragment to
 * request related news again. It edits and submits a copy of the adapter's list and mirrors the
 * insertion into fragment.paragraphs; the adapter list must contain a NewsLastParagraph item to
 * serve as the anchor.
 */
package app.news.detail

import androidx.lifecycle.Observer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment

public class RelatedNewsObserver(
    val fragment: BaseNewsContentFragment<*>,
) : Observer<List<News>?> {
    public override fun onChanged(data: List<News>?) {
        val currentNews: News? = fragment.news
        if (currentNews != null) {
            if (data != null) {
                // An item is added for AI news when the list is non-empty, and for other news only
                // when the list has at least two entries; one entry for a non-AI article is
                // skipped.
                if (data.isNotEmpty() && (data.size >= 2 || currentNews.isAiNews())) {
                    val fragmentAdapter = fragment.adapter
                    if (fragmentAdapter != null) {
                        val adapterParagraphList = fragmentAdapter.currentList

                        // A new list instance is needed because ListAdapter ignores a resubmission
                        // of the same list.
                        val adapterMutableItems = adapterParagraphList.toMutableList()

                        val newsLastParagraphIndex: Int = adapterMutableItems.indexOfFirst { item -> item is ParagraphModel.NewsLastParagraph }

                        // Returning here also skips the requestRelatedNews call below.
                        if (newsLastParagraphIndex == -1) {
                            return
                        }

                        try {
                            val relatedNewsItem = ParagraphModel.RelatedNewsItem(data, currentNews.isAiNews())

                            val fragmentParagraphs = fragment.paragraphs

                            try {
                                if (currentNews.isAiNews()) {
                                    if (!adapterMutableItems.isEmpty()) {
                                        // For AI news the block goes just before the last
                                        // paragraph; the fragment list gets it only if that list
                                        // also holds the marker.
                                        adapterMutableItems.add(newsLastParagraphIndex, relatedNewsItem)

                                        val paragraphsLastParagraphIndex: Int = fragmentParagraphs.indexOfFirst { itemInParagraphs -> itemInParagraphs is ParagraphModel.NewsLastParagraph }

                                        if (paragraphsLastParagraphIndex != -1) {
                                            fragmentParagraphs.add(paragraphsLastParagraphIndex, relatedNewsItem)
                                        }
                                    }
                                } else {
                                    // Other news appends the block at the end with its line
                                    // hidden, and the fragment paragraphs get it only when they
                                    // are non-empty.
                                    relatedNewsItem.hideLine = true
                                    adapterMutableItems.add(adapterMutableItems.size, relatedNewsItem)

                                    if (!fragmentParagraphs.isEmpty()) {
                                        val paragraphsSize = fragmentParagraphs.size
                                        fragmentParagraphs.add(paragraphsSize, relatedNewsItem)
                                    }
                                }

                                // If an insertion throws, the exception is printed and this submit
                                // is skipped, so the shown list stays unchanged.
                                fragmentAdapter.submitList(adapterMutableItems)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                e.message
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            e.message
                        }
                    }
                }
            }
            fragment.requestRelatedNews()
        }
    }
}
