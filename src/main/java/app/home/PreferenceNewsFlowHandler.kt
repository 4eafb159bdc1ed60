package app.home

import app.chat.NewsApi
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import kotlinx.coroutines.flow.flow

/**
 * The request of one for-you page of the city named by location: offset as refresh mode and the
 * view model's for-you cursor as token (empty on a refresh).
 */
class PreferenceNewsFlowHandler(
    private val location: String,
    private val viewModel: NewsViewModel,
    private val offset: Int
) : (Any?) -> Any? {
    override fun invoke(api: Any?): Any? = flow {
        emit((api as NewsApi).getForYouNews(ForyouNewsReq(location, offset, if (offset == 0) "" else viewModel.forYouEndKey)))
    }
}
