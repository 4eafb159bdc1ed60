/*
 * Packs four unrelated callbacks into one Function1, chosen by mode, with the untyped first and
 * second fields cast to a different type in each mode. Modes 0 and 1 receive a NewsApi and build a
 * hash-map request for a news-list call. Mode 2 reports a header retry to a chat header holder,
 * and any other mode sends a read-step claim to a bonus adapter. The secondary constructor only
 * reorders the parameters.
 */
package app.news.detail

import app.chat.NewsApi
import app.news.adapter.ChatAction
import app.news.adapter.ChatAdapter
import app.redemption.ui.BonusAdapter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.rsp.points.TaskItem

class NewsRequestFunction(
    private val first: Any?,
    private val number: Int,
    private val second: Any?,
    private val mode: Int
) : Function1<Any?, Any?> {

    constructor(first: Any?, second: Any?, number: Int, mode: Int) : this(first, number, second, mode)

    override fun invoke(api: Any?): Any? = when (mode) {
        0 -> {
            val newsApi = api as NewsApi
            val news = first as News
            val vm = second as NewsDetailViewModel
            // The branches are checked in order, so AI news wins over the post check. For example,
            // AI news sends only news_id and token to eventNewsList. Non-post news adds obj_type
            // and number as source for getTypeNews. A post sends news_id and token to
            // queryLastContent. Every branch reads the view model's nextToken at call time.
            when {
                news.isAiNews() -> {
                    val req = hashMapOf<String, Any>()
                    val newsId = news.newsId
                    req["news_id"] = newsId
                    val token = vm.nextToken
                    req["token"] = token
                    newsApi.eventNewsList(req)
                }
                !news.isNewsPost() -> {
                    val req = hashMapOf<String, Any>()
                    val newsId = news.newsId
                    req["news_id"] = newsId
                    val objType = news.objType
                    req["obj_type"] = objType
                    val scene = number
                    req["source"] = scene
                    val token = vm.nextToken
                    req["token"] = token
                    newsApi.getTypeNews(req)
                }
                else -> {
                    val req = hashMapOf<String, Any>()
                    val newsId = news.newsId
                    req["news_id"] = newsId
                    val token = vm.nextToken
                    req["token"] = token
                    newsApi.queryLastContent(req)
                }
            }
        }
        1 -> {
            val newsApi = api as NewsApi
            val news = first as News?
            val scene = number
            val filterList = second as List<String>?
            if (news == null) {
                val req = hashMapOf<String, Any>()
                req["scene"] = scene
                if (filterList != null) {
                    req["filter_news_list"] = filterList
                }
                newsApi.popupRecommendV2(req)
            } else {
                val req = hashMapOf<String, Any>()
                req["scene"] = scene
                val newsId = news.newsId
                req["news_id"] = newsId
                val categoryId = news.categoryId
                req["category_id"] = categoryId
                if (filterList != null) {
                    req["filter_news_list"] = filterList
                }
                val objType = news.objType
                req["obj_type"] = objType
                newsApi.popupRecommendV2(req)
            }
        }
        2 -> {
            val holder = first as ChatAdapter.HeaderViewHolder
            val onAction = holder.onAction
            val position = number
            val message = second as ChatMessage.Header
            onAction?.invoke(ChatAction.HeaderRetry, position, message)
            Unit
        }
        else -> {
            val taskItem = first as TaskItem
            val action = taskItem.adsMultiplier
            // A null or empty multiplier becomes null, so the claim carries no multiplier.
            val multiplier = if (!action.isNullOrEmpty()) {
                val adsMultiplier = taskItem.adsMultiplier
                adsMultiplier
            } else {
                null
            }
            val adapter = second as BonusAdapter
            val onActionListener = adapter.onActionClick
            val position = number
            val claim = BonusAdapter.BonusAction.ClaimReadStep(position, multiplier)
            onActionListener?.invoke(claim)
            Unit
        }
    }
}
