/*
 * Sends one of two requests for a news item, chosen by isFavored, and on success updates the
 * user's favor count and broadcasts a FavorNewsEvent. The two branches differ only in the handler
 * object that builds the request flow. Both success paths post the same event with the same
 * argument, so listeners cannot tell the outcomes apart from the event alone.
 */
package app.news.adapter

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.UserCenter
import app.ui.callbacks2.LambdaHandler
import app.video.CallbackDispatcher
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.FavorNewsResp

class FavorNewsAction(
    private val isFavored: Boolean,
    private val news: News,
) {
    /**
     * Suspends while the request runs. If no dispatcher is available, the count is still updated
     * but no event is posted.
     */
    suspend fun run(){
        if (!isFavored) {
            val request = FeatureManager.createRequestFlow(ClientHolder.instance, LambdaHandler(news, 14))
            FeatureManager.requestWithDefaults<FavorNewsResp>(
                ClientHolder.instance,
                request,
                onSuccess = {
                    UserCenter.updateFavorCount(it.favorCount)
                    news.toString()
                    val event = FavorNewsEvent(2)
                    // The event is posted under its class name
                    val dispatcher = SharedViewModels.createViewModel()
                    if (dispatcher != null) {
                        val name = FavorNewsEvent::class.java.name
                        dispatcher.postEvent(false, name, event)
                    }
                },
            )
        } else {
            // This is the same flow as the other branch, but it is built with a CallbackDispatcher
            // from the news item instead of a LambdaHandler.
            val request = FeatureManager.createRequestFlow(ClientHolder.instance, CallbackDispatcher(news, 5))
            FeatureManager.requestWithDefaults<FavorNewsResp>(
                ClientHolder.instance,
                request,
                onSuccess = {
                    UserCenter.updateFavorCount(it.favorCount)
                    news.toString()
                    val event = FavorNewsEvent(2)
                    // The event is posted under its class name
                    val dispatcher = SharedViewModels.createViewModel()
                    if (dispatcher != null) {
                        val name = FavorNewsEvent::class.java.name
                        dispatcher.postEvent(false, name, event)
                    }
                },
            )
        }
    }
}
