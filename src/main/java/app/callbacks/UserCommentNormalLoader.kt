/*
 * Fetches one page of a user's comments with short_video set to 0. It publishes the outcome to the
 * view model's contentPairs as a (next page, list) pair, where -1 with an empty list marks any
 * failure.
 */
package app.callbacks

import app.analytics.FeatureManager
import app.chat.ClientHolder
import kotlinx.coroutines.CoroutineScope

class UserCommentNormalLoader(
    private val viewModel: UserContentViewModel,
    private val userId: Long,
    private val page: Int
) {
    suspend fun load(scope: CoroutineScope) {
        val params = HashMap<String, Any>()
        // A userId of zero or below leaves user_id out of the request.
        if (userId > 0) params["user_id"] = userId
        params["page_no"] = page.toString()
        params["short_video"] = 0

        val result = FeatureManager.runWithRetry(ClientHolder.instance) {
            it.userCommentList(params)
        }
        val response = result.data
        val error = result.error
        val liveData = viewModel.contentPairs

        if (error == null && response != null) {
            if (response.code == 0 && response.data != null) {
                liveData.postValue(Pair(response.data.nextPage, response.data.list ?: emptyList()))
            } else {
                liveData.postValue(Pair(-1, emptyList()))
            }
        } else {
            liveData.postValue(Pair(-1, emptyList()))
        }
    }
}
