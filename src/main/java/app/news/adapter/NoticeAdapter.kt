package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.news.handlers.NewsItemHandler
import app.notice.NoticeViewHolder
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.NoticeModel
import ui.binding.ItemNoticeBinding
import ui.binding.NewsNoticeItemBinding

/**
 * The notice list: notices, a divider before the older ones, the banned tip and the row that asks
 * to turn notifications on. Every click goes to clickListener with its action.
 */
class NoticeAdapter(
    val activity: FragmentActivity,
    val clickListener: (View, Notice?, NoticeMenuAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class NoticeMenuAction {
        SPAN,
        OPEN,
        MORE,
        DISABLE_NOTICE_ITEM,
        APPEAL
    }

    /** 1 for the posts tab, 0 for mentions. */
    var contentType = 0

    /** The rows shown, empty before setData. */
    var dataList: List<NoticeModel> = emptyList()

    val items: List<NoticeModel>
        get() = dataList

    fun setData(list: List<NoticeModel>) {
        dataList = list
        notifyDataSetChanged()
    }

    fun onAction(view: View, notice: Notice?, action: NoticeMenuAction) {
        clickListener.invoke(view, notice, action)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is NoticeModel.NoticeItem -> R.layout.item_notice
        is NoticeModel.NoticeDividerItem -> R.layout.item_notice_divider
        is NoticeModel.RecommendNewsNotice -> R.layout.item_news_notice
        is NoticeModel.BannedTipItem -> R.layout.item_banned_tip
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_notice -> NoticeViewHolder(ItemNoticeBinding.inflate(inflater, parent, false), clickListener)
            R.layout.item_news_notice -> BindingHolder(NewsNoticeItemBinding.inflate(inflater, parent).root)
            else -> BindingHolder(inflater.inflate(viewType, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is NoticeModel.NoticeItem -> (holder as NoticeViewHolder).bind(item.notice)
            is NoticeModel.RecommendNewsNotice -> holder.itemView.setDebouncedClickListener {
                NewsClickHandler(this, 0).invoke(it, item, ClickEventType.CLICK_NOTICE_OPEN)
            }
            is NoticeModel.BannedTipItem -> holder.itemView.setDebouncedClickListener {
                NewsItemHandler(this, 1).invoke(it, item, ClickEventType.CLICK_BANNED_TIP)
            }
            is NoticeModel.NoticeDividerItem -> {}
        }
    }

    class BindingHolder(view: View) : RecyclerView.ViewHolder(view)
}
