/*
 * Requests a page of video news and passes the response, or null on a failed first page, to the
 * view model along with the id of the news being viewed.
 */
package app.video2

import android.text.TextUtils
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.flow.catch
import app.analytics.FeatureManager

suspend fun LoadNewsFeedCoroutine(viewModel: RecommendVideoViewModel, newsId: Long) {

    val clientHandle = ClientHolder.instance
    val req = FeatureManager.createRequestFlow(clientHandle, VideoRequestBuilder(viewModel, newsId))
        .catch { th ->
            val msg = th.message
            // On a failed first page, publish whatever is already loaded
            if (TextUtils.isEmpty(viewModel.channel)) {
                // An empty channel means no paging token has been stored yet.
                viewModel.onNewsLoaded(null, newsId)
            }
        }

    // No error callback is passed; errors from the request flow are handled by the catch above.
    FeatureManager.requestWithDefaults(clientHandle, req, null) { resp: PageResponse<News> ->
        viewModel.onNewsLoaded(resp, newsId)
    }
}
