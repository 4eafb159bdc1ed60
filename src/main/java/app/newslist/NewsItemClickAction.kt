package app.newslist

import android.view.View
import app.loadmore.ClickEventType
import app.news.ui.ReadMode
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import news.holder.NormalNewsViewHolder

/**
 * Click on a row of the read list: in NORMAL_MODE the news goes to the holder's click listener;
 * in the edit modes the row's check is toggled, and SINGLE_MODE passes its pick on with the row
 * position (or -1 when unpicked) as the view's tag.
 */
class NewsItemClickAction(
    private val mode: ReadMode,
    private val holder: NormalNewsViewHolder,
    private val news: News,
    private val flag: Boolean,
    private val item: SmallNews.Item,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (mode == ReadMode.NORMAL_MODE) {
            holder.onClickLister(view, news, ClickEventType.CLICK_NEW)
            return
        }
        item.select = !item.select
        holder.binding.checkView.setImageResource(
            if (item.select) R.drawable.check_adopt else R.drawable.check_adopt_normal
        )
        if (mode == ReadMode.SINGLE_MODE) {
            view.tag = if (item.select) position else -1
            holder.onClickLister(view, news, ClickEventType.CLICK_NEW)
        }
    }
}
