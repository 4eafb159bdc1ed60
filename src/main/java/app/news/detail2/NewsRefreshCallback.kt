/*
 * Relays synced news to the last-paragraph holder so its reaction chips redraw from the new
 * counts.
 */
package app.news.detail2

import app.interaction.BaseInteractionView
import com.telrenia.android.localnews.model.News

class NewsRefreshCallback(val holder: NewsLastParagraphViewHolder): BaseInteractionView.InteractionSyncDataListener {
    override fun onSyncData(news: News) {
        holder.refreshReactionCounts(news)
    }

}
