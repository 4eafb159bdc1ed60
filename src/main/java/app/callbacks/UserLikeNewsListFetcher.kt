/*
 * Loads one page of news the user liked and posts it to userLikeNewsLiveData as a pair of the next
 * page and the items. fetch() builds the query, runs it through runWithRetry with ClientHolder,
 * and posts (-1, empty list) on any exception, null response, non-zero code or missing data.
 */
package app.callbacks

import app.chat.ClientHolder
import app.chat.NewsApi
import app.network.runWithRetry
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse

class UserLikeNewsListFetcher(
    private val viewModel: MyContentLikeViewModel,
    private val userId: Long,
    private val pageNo: Int
) {
    suspend fun fetch() {
        val map = hashMapOf<String, Any>()
        // user_id is sent only for positive ids; zero or a negative id leaves it out.
        if (userId > 0) {
            map["user_id"] = userId
        }
        map["page_no"] = pageNo.toString()
        // short_video 0 sets this list apart from the video list, which sends 1 to the same
        // endpoint.
        map["short_video"] = 0
        val result = runWithRetry(ClientHolder) { UserLikeNewsRequest(map)(it) }
        val rsp = result.value as BaseResponse<PageResponse<News>>?
        val error = result.exception
        if (error == null && rsp != null && rsp.code == 0 && rsp.data != null) {
            viewModel.userLikeNewsLiveData.postValue(Pair(rsp.data?.nextPage ?: -1, rsp.data?.list ?: emptyList()))
        } else {
            viewModel.userLikeNewsLiveData.postValue(Pair(-1, emptyList<News>()))
        }
    }

    private class UserLikeNewsRequest(private val map: HashMap<String, Any>) : suspend (NewsApi) -> Any? {
        override suspend fun invoke(api: NewsApi): Any? {
            return api.userLikeList(map)
        }
    }
}
