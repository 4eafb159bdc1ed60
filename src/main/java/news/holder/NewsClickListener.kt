/*
 * Marks the tapped news item read and forwards it. Type 0 treats target as a NewsViewHolder and
 * calls its onClickListener with CLICK_NEW. Any other type treats target as the callback itself
 * and sends CLICK_NEW_LOCAL_TOP.
 */
package news.holder

import android.view.View
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.News

class NewsClickListener(
    val type: Int,
    val news: News,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The item is marked read before bindStatus, so the holder rebinds from the
                // updated flag.
                news.isRead = 1
                (target as NewsViewHolder).let {
                    it.bindStatus(news)
                    it.updateAdapterPosition()
                    view!!.let {_ ->
                        it.onClickListener.invoke(
                            view,
                            news,
                            ClickEventType.CLICK_NEW
                        )
                    }
                }
            }
            else -> {
                news.isRead = 1
                (target as (View, Any, ClickEventType) -> Unit).invoke(
                    view!!,
                    news,
                    ClickEventType.CLICK_NEW_LOCAL_TOP
                )
            }
        }
    }
}
