/*
 * Forwards a click on any view to the holder's onClickLister callback, along with the bound news
 * item and CLICK_SOURCE.
 */
package app.newsfeed.hot

import android.view.View
import com.telrenia.android.localnews.model.News
import app.loadmore.ClickEventType

class NewsClickListener(private val holder: TopNewsViewHolder, private val news: News): View.OnClickListener{
    override fun onClick(v: View) {
        holder.onClickLister.invoke(v, news, ClickEventType.CLICK_SOURCE)
    }
}
