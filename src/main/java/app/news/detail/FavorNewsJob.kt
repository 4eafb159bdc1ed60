/*
 * Sends a favor or unfavor request for one news item through FeatureManager. The unfavor flag,
 * fixed at construction, chooses between a ClickHandler and a ClickAction request body. In the
 * response callback it updates the user's favorite count and posts the new state to the view
 * model's favorState: 1 after favoring, 0 after unfavoring. favorNews is a suspend function, so it
 * must run inside a coroutine.
 */
package app.news.detail

import com.telrenia.android.localnews.network.rsp.FavorNewsResp

import actions.ClickAction
import actions.ClickHandler
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.UserCenter

class FavorNewsJob(
    private val unfavor: Boolean,
    private val newsId: Long?,
    private val source: Int?,
    private val viewModel: NewsDetailViewModel
) {

    suspend fun favorNews() {
        if (!unfavor) {
            // newsId and source may be null and are passed into the request unchanged.
            FeatureManager.requestWithDefaults<FavorNewsResp>(ClientHolder.instance, FeatureManager.createRequestFlow(ClientHolder.instance,
                ClickHandler(
                    2,
                    newsId,
                    source
                )
            )) { response ->
                UserCenter.updateFavorCount(response.favorCount)
                viewModel.favorState.postValue(1)
            }
        } else {
            // This branch mirrors the one above except for the request type and the posted state.
            FeatureManager.requestWithDefaults<FavorNewsResp>(ClientHolder.instance, FeatureManager.createRequestFlow(ClientHolder.instance,
                ClickAction(
                    2,
                    newsId,
                    source
                )
            )) { response ->
                UserCenter.updateFavorCount(response.favorCount)
                viewModel.favorState.postValue(0)
            }
        }
    }
}
