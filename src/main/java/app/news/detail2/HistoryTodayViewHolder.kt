/*
 * Binds one compact news card that can also show the article text and a history-today strip. The
 * superclass gets a NewsCardBinding2 built on the same root view, so super.bind and
 * super.bindExtras fill the shared card before this class adjusts the extra views of the compact
 * layout. Each optional part is set to VISIBLE or GONE on every bind, so a recycled holder never
 * keeps a part from its earlier news.
 */
package app.news.detail2

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import app.loadmore.ClickEventType
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R
import news.holder.CompactNewsViewHolder
import ui.binding.NewsCardBinding2
import ui.binding.NewsDetailCompactItemBinding

class HistoryTodayViewHolder(
    context: Context,
    private val compactBinding: NewsDetailCompactItemBinding,
    onClickLister: (View, Any, ClickEventType) -> Unit,
) : CompactNewsViewHolder(context, NewsCardBinding2.bind(compactBinding.root), onClickLister) {
    override fun bind(news: News, scenario: String?, keyword: String?) {
        super.bind(news, scenario, keyword)

        compactBinding.hotCommentView.showHotComment = true
        // Tapping anywhere on the card reports the whole news with News_Click.
        compactBinding.root.setDebouncedClickListener {
            onClickLister.invoke(compactBinding.root, news, ClickEventType.News_Click)
        }

        if (news.isCopyrighted() && !news.isNewsPostDiscuss()) {
            compactBinding.contentView.visibility = View.VISIBLE
            compactBinding.contentView.setOriginalText(SpannableString(news.content))
        } else {
            compactBinding.contentView.visibility = View.GONE
        }


        if (news.isHistoryNews()) {
            compactBinding.historyTodayView.visibility = View.VISIBLE
            compactBinding.historyTodayView.setNewsInfo(news)
        } else {
            compactBinding.historyTodayView.visibility = View.GONE
        }

    }

    override fun bindExtras(news: News) {
        super.bindExtras(news)
        // Read news (isRead equal to 1) gets text color t3; any other value gets t1.
        if (news.isRead == 1) {
            compactBinding.contentView.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            compactBinding.contentView.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }

}
