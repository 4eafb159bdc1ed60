package app.news.adapter

import app.analytics.createRequestFlow
import app.analytics.requestWithDefaults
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
    val flow = ClientHolder.createRequestFlow(NewsRequestAction(model, 0))

    ClientHolder.requestWithDefaults(flow) { response: FavorNewsStatusResp ->
        model.collection = response.isFavor
        // The view refresh runs on the main thread because the response callback may run
        // elsewhere.
        withContext(Dispatchers.Main) {
            adapter.updateCollectionState(model, binding)
        }
    }
}
