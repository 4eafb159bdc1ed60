/*
 * Click listener whose type selects the action and what data and extra must be. Type 0 sends
 * CLICK_LOCATION_NO through a LocationViewHolder; any other value opens a news item.
 */
package news.holder

import android.view.View
import app.loadmore.ClickEventType
import app.newsfeed.hot.TextOnlyNewsViewHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel

internal class MultiClickListener(
    private val type: Int,
    private val data: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (data as LocationViewHolder).onClickListener(view, extra as NewsModel.ForyouLocationItem, ClickEventType.CLICK_LOCATION_NO)
            else -> {
                val news = data as News
                // The news is marked read before publish info is rebound and CLICK_NEW is sent. A
                // data or extra of the wrong type throws ClassCastException.
                news.isRead = 1
                val holder = extra as TextOnlyNewsViewHolder
                holder.bindPublishInfo(news)
                holder.onClickLister(view, news, ClickEventType.CLICK_NEW)
            }
        }
    }
}
