/*
 * Kind 0 forwards a media-source click from a TileViewHolder. Any other kind marks a News as read,
 * rebinds its publish info and forwards it as a news click.
 */
package ui.home.holder

import android.view.View
import app.loadmore.ClickEventType
import app.newsfeed.hot.TopNewsViewHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2

class NewsItemClickListener(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                target as TileViewHolder
                target.onClickListener.invoke(view!!, extra as NewsMediaV2, ClickEventType.CLICK_MEDIA_SOURCE)
            }
            else -> {
                val news = target as News
                // The flag is set before bindPublishInfo, so the rebinding already sees the item
                // as read.
                news.isRead = 1
                extra as TopNewsViewHolder
                extra.bindPublishInfo(news)
                extra.onClickLister.invoke(view!!, news, ClickEventType.CLICK_NEW)
            }

        }
    }
}
