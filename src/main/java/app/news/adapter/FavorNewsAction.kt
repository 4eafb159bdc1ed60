package app.news.adapter

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.UserCenter
import app.ui.callbacks2.LambdaHandler
import app.video.CallbackDispatcher
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.model.News

/**
 * Sends one favour-related request for a news item, choosing the request by isFavored. Both
 * branches handle success identically.
 */
class FavorNewsAction(
    private val isFavored: Boolean,
    private val news: News,
) {
    suspend fun run(){
        if (!isFavored) {
            val request = FeatureManager.buildRequest(ClientHolder.instance, LambdaHandler(news, 14))
            // On success the shared favour count is set from the response value instead of being
            // adjusted locally.
            FeatureManager.requestWithDefaults(
                ClientHolder.instance,
                request,
                success = {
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
            val request = FeatureManager.buildRequest(ClientHolder.instance, CallbackDispatcher(news, 5))
            FeatureManager.requestWithDefaults(
                ClientHolder.instance,
                request,
                success = {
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
