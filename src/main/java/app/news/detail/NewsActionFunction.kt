/*
 * Runs one of three news actions chosen by type and casts the argument to what that action needs:
 * types 0 and 1 take a NewsApi and return its call result, and any other type takes a View and
 * returns Unit.
 */
package app.news.detail

import android.view.View
import app.chat.NewsApi
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.widget.LikeShareView

class NewsActionFunction(
    val news: News,
    val type: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val nwwApi = p1 as NewsApi
                // The comment list request parameters are keyed obj_type and news_id and take
                // their values from the bound news.
                val thirdParams = HashMap<String, Any>()
                thirdParams["obj_type"] = news.objType
                thirdParams["news_id"] = news.newsId
                nwwApi.lastCommentList(thirdParams)
            }
            1 -> {
                val newsApi = p1 as NewsApi
                val request = CommonNewsIdReq(news.newsId, news.objType)
                newsApi.unCollectNews(request)
            }
            else -> {
                val view = p1 as View
                LikeShareView.LikeShareHelper.reportDialogFragment
                LikeShareView.LikeShareHelper.showReportDialog(view.context, news, "Video")
                Unit
            }
        }
    }
}
