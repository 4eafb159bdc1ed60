/*
 * Fetches one page of a user's content list and publishes it to MyContentViewModel.postsResult as
 * a (next page, news list) pair. It posts Pair(-1, emptyList()) when the call errors, returns
 * nothing, has a nonzero code or lacks data.
 */
package app.callbacks

import app.analytics.FeatureManager
import app.chat.ClientHolder
import kotlinx.coroutines.CoroutineScope

class UserContentPostLoader(
    private val viewModel: MyContentViewModel,
    private val userId: Long,
    private val page: Int
) {
    suspend fun load(scope: CoroutineScope) {
        val params = HashMap<String, Any>()
        if (userId > 0) params["user_id"] = userId
        params["page_no"] = page.toString()

        val result = FeatureManager.runWithRetry(ClientHolder.instance) {
            it.userContentList(params)
        }
        val response = result.data
        val error = result.error
        val liveData = viewModel.postsResult

        if (error == null && response != null) {
            if (response.code == 0 && response.data != null) {
                // 初始化newsid
                response.data.list?.forEach {
                    if (it.newsId == 0L) {
                        it.newsId = it.userContent?.newsId ?: it.electionContent?.newsId ?: 0
                    }
                }
                liveData.postValue(Pair(response.data.nextPage, response.data.list ?: emptyList()))
            } else {
                liveData.postValue(Pair(-1, emptyList()))
            }
        } else {
            liveData.postValue(Pair(-1, emptyList()))
        }
    }
}
