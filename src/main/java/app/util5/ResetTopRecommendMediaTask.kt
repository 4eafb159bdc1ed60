/*
 * Fetches top recommended media through FeatureManager.runWithRetry with the shared client and
 * stores the returned list in KvStore under key_top_recommend_media_cache.
 */
package app.util5

import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse

class ResetTopRecommendMediaTask {
    suspend fun run() {
        val result = FeatureManager.runWithRetry(ClientHolder.instance) {
            getTopRecommendMedia()
        }.value

        val response = result?.data
        // A null result, data or list leaves the stored cache unchanged.
        response?.let {
            response.list?.let {
                KvStore.putList(
                    "key_top_recommend_media_cache", it
                )
            }
        }

    }
}
