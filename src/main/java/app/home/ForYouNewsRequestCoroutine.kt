package app.home

import app.chat.ClientHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse

/** Requests one page of For You news between the view model's keys. */
class ForYouNewsRequestCoroutine(private val page: Int, private val viewModel: NewsViewModel) {
    suspend fun run(): BaseResponse<PageResponse<News>> {
        val service = ClientHolder.api.reqApi
            ?: throw IllegalArgumentException("reqApi is null,you must invoke initApi() before use")
        return service.getForYouNews(ForyouNewsReq(viewModel.forYouStartKey, page, viewModel.forYouEndKey))
    }
}
