/*
 * Requests a short share URL for one news item, sending its object type, news id, the share
 * channel and an empty fourth field. The request goes through runWithRetry on the shared client
 * instance.
 */
package app.share

import app.chat.ClientHolder
import app.network.runWithRetry
import com.telrenia.android.localnews.network.req.GetShareUrlReq

class ShareBeanNewsUrlCoroutine(
    private val bean: ShareBeanNews,
    private val channel: String
) {

    suspend fun realGetShareUrl(): String {
        val newsId = bean.news.newsId
        val objType = bean.news.objType
        val response = runWithRetry(ClientHolder.instance) {
            val result = getShortShareUrl(GetShareUrlReq(objType, newsId, channel, ""))
            result
        }
        val data = response.data?.data
        response.error?.toString()
        data?.shareUrl
        // A missing response body or share URL yields an empty string.
        return data?.shareUrl ?: ""
    }


}
