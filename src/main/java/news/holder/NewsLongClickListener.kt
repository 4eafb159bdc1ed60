/*
 * Forwards a long press on a news row to the holder's click callback as LONG_CLICK_MENU and
 * consumes the event; a null view would throw.
 */
package news.holder

import android.view.View
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.News

class NewsLongClickListener(
    val holder: NormalNewsViewHolder,
    val news: News
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        holder.onClickLister.invoke(
            view!!,
            news, ClickEventType.LONG_CLICK_MENU
        )
        return true
    }
}
