package app.news.adapter

import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.NewsActionBarBinding

// Loads the favourite status of the news, then refreshes its collection state on the main thread.
suspend fun showCollectionSuspend(
    model: News,
    binding: NewsActionBarBinding,
    adapter: VideoPagerAdapter
) {
    // Builds the status request for this news item before sending it.
    val flow = FeatureManager.createRequestFlow(ClientHolder, NewsRequestAction(model, 0))

    // The result is written to the model first, so the adapter reads the new value.
    FeatureManager.requestWithDefaults(ClientHolder, flow) { response: FavorNewsStatusResp ->
        model.isCollection = response.isFavor
        // Views may only be touched on the main thread, and the response handler might run
        // elsewhere.
        withContext(Dispatchers.Main) {
            adapter.updateCollectionState(model, binding)
        }
    }
}
