package app.news.detail

import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp

/**
 * Fetches newsId's favourite status and publishes it with postValue, which works from any thread,
 * marked as checked so that the screen keeps it without a toast.
 */
suspend fun favorCheckCoroutine(newsId: Long?, type: Int, viewModel: NewsDetailViewModel) {
    val b = ClientHolder.instance
    val flow = FeatureManager.createRequestFlow(
        b,
        AiPopupClickAction(type, 0, newsId)
    )
    FeatureManager.requestWithDefaults(b, flow) { res: FavorNewsStatusResp ->
        viewModel.favorChecked = true
        viewModel.favorState.postValue(res.isFavor)
    }
}
