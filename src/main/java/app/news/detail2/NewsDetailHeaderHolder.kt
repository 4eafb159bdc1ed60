/*
 * Binds the header item of the news detail list. It reuses the default news item layout by binding
 * NewsItemBinding2 to the same root view, so the base class fills the shared views. This class
 * then adds the detail-only parts: a plain-text excerpt of the article, a history-today block, and
 * a debounced click handler. Its tracking overrides log click events with "NewsDetail" as the
 * source and log no show events. updateTypeIcon also dims the excerpt once the news is read.
 */
package app.news.detail2

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import app.util5.Analytics
import app.util5.NewsContentParser
import app.util5.setDebouncedClickListener
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.R
import news.holder.DefaultNewsViewHolder
import ui.binding.ItemNewsDetailStyleBinding
import ui.binding.NewsItemBinding2

/**
 * binding and the NewsItemBinding2 passed to the base class wrap the same root, so both refer to
 * the same view tree.
 */
class NewsDetailHeaderHolder(
        context: Context,
        private val binding: ItemNewsDetailStyleBinding,
        onClickLister: (View, Any, ClickEventType) -> Unit,
        private val onFailLoadImage: (View, Any, ClickEventType) -> Unit,
) : DefaultNewsViewHolder(context, NewsItemBinding2.bind(binding.root), onClickLister, onFailLoadImage) {

    override fun bind(news: News, snte: NewsModel.SubNewTypeEnum?, text1: String?, text2: String?) {
        // The base binding runs first, so the visibility and listener settings below are applied
        // after it.
        super.bind(news, snte, text1, text2)
        binding.run {

            hotCommentView.showHotComment = true
            // The trailing 0 is passed to NewsClickHandler together with this holder and the sub
            // type.
            root.setDebouncedClickListener(NewsClickHandler(news, this@NewsDetailHeaderHolder, snte, 0))

            if (news.isCopyrighted() && !news.isNewsPostDiscuss()) {
                newsContent.visibility = View.VISIBLE
                newsContent.setOriginalText(SpannableString(if (news.isContentHtml()) NewsContentParser.stripHtml(news.content) ?: "" else news.content))
            } else {
                newsContent.visibility = View.GONE
            }
            if (news.isHistoryNews()) {
                historyTodayView.visibility = View.VISIBLE
                historyTodayView.setNewsInfo(news)
            } else {
                historyTodayView.visibility = View.GONE
            }
        }
    }


    override fun trackEditPushBannerClick() {
        Analytics.instance.logEventWithPair("EditPushBanner_Click", "From", "NewsDetail")
    }

    /**
     * Left empty, so showing the banner in the detail header logs nothing.
     */
    override fun trackEditPushBannerShow() {

    }

    override fun trackWordleNewsClick() {
        Analytics.instance.logEventWithPair("Wordle_News_Click", "From", "NewsDetail")
    }

    override fun trackWordleNewsShow() {

    }

    override fun updateTypeIcon(news: News) {
        super.updateTypeIcon(news)
        // Only isRead == 1 counts as read and gets the dimmer t3 color; any other value gets t1.
        if (news.isRead == 1) {
            binding.newsContent.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsContent.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }
}
