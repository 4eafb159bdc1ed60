package app.news.detail

import ad.control.AdController
import app.util5.DeviceUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FullContentLoader(private val news: News, private val fragment: NewsContentFragment) {

    /**
     * Updates the fragment's existing first paragraph in place and appends the remainder after the
     * current items, then loads the related news.
     */
    suspend fun load() {
        var content = news.content
        val paragraphs = NewsContentFragment.buildParagraphs(fragment)
        // The status is decided by the size before the recommendation ad is appended
        val paragraphCount = paragraphs.size
        with(paragraphs) {
            if (isNotEmpty()) {
                if (first() is ParagraphModel.FirstParagraph) {
                    content = (first() as ParagraphModel.FirstParagraph).paragraph
                }
            }
        }
        // The all check keeps out a second recommendation ad.
        if (!AdController.isAdsDisabled() && !DeviceUtils.isLowEnd3gDevice()
            && fragment.news!!.isCopyrighted()
            && paragraphs.all { it !is ParagraphModel.AdItemRecommendNews }) {
            paragraphs.add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
        }
        val fullStatus =
            if (paragraphCount == 1) "read_source" else "full_is_loaded"
        if (fragment.paragraphs.isNotEmpty() && fragment.paragraphs.first() is ParagraphModel.FirstParagraph) {
            // Dropped because its text is copied into the existing first item.
            if (paragraphs.isNotEmpty()) paragraphs.removeAt(0)
            (fragment.paragraphs.first() as ParagraphModel.FirstParagraph).run {
                status = fullStatus
                paragraph = content
            }
            withContext(Dispatchers.Main) {
                // The status goes as payload for a partial rebind of row 0.
                fragment.adapter?.notifyItemChanged(0, fullStatus)
            }
        }
        if (paragraphCount != 1) {
            fragment.paragraphs.addAll(fragment.paragraphs.size, paragraphs)
            withContext(Dispatchers.Main) {
                fragment.adapter?.submitList(fragment.paragraphs)
            }
        }
        // Then the related news, which go below the closing paragraph.
        withContext(Dispatchers.Main) { fragment.loadNewsData() }
    }
}
