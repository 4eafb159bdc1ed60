package app.home

import app.chat.NewsApi
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.rsp.NewsCategory

/**
 * The request of one page of a preference category: a first page (offset 0 or below) starts
 * without token, later pages go on from the view model's preference cursor.
 */
class PreferenceNewsLoader(
    private val offset: Int,
    private val viewModel: NewsViewModel,
    private val category: NewsCategory
) : (Any?) -> Any? {
    override fun invoke(api: Any?): Any? =
        (api as NewsApi).getCategoryNews(PreferenceNewsReq(category.id, if (offset <= 0) "" else viewModel.preferenceToken))
}
