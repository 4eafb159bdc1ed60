/*
 * Shows one paragraph of news text in a list row, with a caller-chosen text size.
 */
package app.news.detail2

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import util.setScaledTextSize
import com.telrenia.android.localnews.model.News
import ui.binding.ParagraphContentBinding

class NewsContentViewHolder(
    context: FragmentActivity,
    val binding: ParagraphContentBinding
) : RecyclerView.ViewHolder(binding.root) {

    /** The news of the first paragraph bound here, for exposure reports; null for later paragraphs. */
    var news: News? = null

    /**
     * Sets the size before the text. Content that is exactly one newline is shown as empty, while
     * any other string, even several newlines, is shown unchanged.
     */
    fun setMoreContent(moreContentSize: Int, newsContent: String) {
        binding.apply {
            setScaledTextSize(moreContent, moreContentSize, 17)
            this.moreContent.text =
                if (TextUtils.equals("\n", newsContent)) "" else newsContent

        }
    }
}
