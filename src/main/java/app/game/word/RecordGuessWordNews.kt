/*
 * Pairs a news item with a timestamp as one record.
 */
package app.game.word

import com.telrenia.android.localnews.model.News

data class RecordGuessWordNews(val timestamp: Long, val news: News)
