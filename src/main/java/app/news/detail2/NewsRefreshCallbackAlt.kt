/*
 * Same relay as NewsRefreshCallback: each synced news redraws the holder's reaction chips and
 * their highlight.
 */
package app.news.detail2

import app.interaction.BaseInteractionView
import com.telrenia.android.localnews.model.News

class NewsRefreshCallbackAlt(val holder: NewsLastParagraphViewHolder): BaseInteractionView.InteractionSyncDataListener {
    override fun onSyncData(news: News) {
        holder.refreshReactionCounts(news)
    }

}
