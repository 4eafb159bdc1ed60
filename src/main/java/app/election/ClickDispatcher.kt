/*
 * A single function object whose selector picks one of two behaviours: selector 0 builds the
 * candidate-news request for the stored people id, and any other selector caches a view holder's
 * scaled bitmap and reports a big-image click for the tapped view.
 */
package app.election

import android.view.View
import app.chat.NewsApi
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import app.news.detail2.NewsImageViewHolder

class ClickDispatcher(
    private val peopleId: Int,
    private val selector: Int,
    private val context: Any?
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? = when (selector) {
        0 -> {
            val api = param as NewsApi
            val params = HashMap<String, Any>()

            // Selector 0 needs context to be an ElectionViewModel, because the token is read from
            // it and a failed cast throws.
            params["token"] = (context as ElectionViewModel).singleCandidateToken

            params["people_id"] = peopleId

            api.getUsCandidateNews(params)
        }
        else -> {
            val v = param as View
            val viewHolder = context as NewsImageViewHolder
            // The cache key joins image id and people id, so image 7 with people id 12 gives
            // "7_12".
            ImageViewerActivity.ImageViewerHelper.putCache("${viewHolder.imageId}_$peopleId", viewHolder.scaledBitmap)
            viewHolder.onClick.invoke(v, peopleId, ClickEventType.DETAIL_CLICK_VIEW_BIG_IMAGE)
            Unit
        }
    }
}
