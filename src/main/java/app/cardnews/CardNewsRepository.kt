/*
 * Keeps one shared, paged list of card news and fills it one page at a time from the client, using
 * the server's token as the cursor for the next page. A refresh clears the token, the list and
 * hasMore before it fetches the first page.
 */
package app.cardnews

import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CardNewsRepository {

    private var token = ""
    var hasMore = true

    val cards = mutableListOf<News>()

    suspend fun loadCardNews(refresh: Boolean): Boolean {
        var hasNews = false
        if (refresh) {
            token = ""
            cards.clear()
            hasMore = true
        }
        // Once a page reports no next page, later non-refresh calls make no request and return
        // false.
        if (hasMore) {
            withContext(Dispatchers.IO) {
                val rsp = FeatureManager.runWithRetry(ClientHolder.instance) {
                    this.krCardNews(
                        hashMapOf<String, Any>().apply {
                            put("refresh_mode", if (!refresh) 1 else 0)
                            put("token", token)
                        },
                    )
                }
                val data = rsp.data?.data()
                // On a failed response or one with no data, token and hasMore stay as they were,
                // so the next call asks for the same page again.
                if (data != null && rsp.data?.isCodeOk() == true) {
                    // The token of the last page is kept for fetching the next one
                    if (data.hasNext()) {
                        hasMore = true
                        token = data.token
                    } else {
                        hasMore = false
                    }
                    (data.list ?: emptyList()).apply {
                        cards.addAll(this)
                        hasNews = this.isNotEmpty()
                    }
                }
            }
        }
        return hasNews
    }
}
