package app.notice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dao.ClickActionHandler2
import app.news.adapter.NoticeAdapter.NoticeMenuAction
import app.ui.callbacks.ActionFunction
import app.util5.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.Notice
import ui.binding.ItemNoticeBinding

/**
 * One notice row: sender, time and the news it is about. A tap marks the notice read and opens it;
 * the more button opens the notice menu. Both go to onItemClick.
 */
class NoticeViewHolder(
    val binding: ItemNoticeBinding,
    val onItemClick: (View, Notice?, NoticeMenuAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(notice: Notice) {
        binding.tvName.text = notice.fromUserName
        binding.tvTime.text = notice.getCreateTime(binding.root.context)
        binding.tvNewsTitle.text = notice.newsTitle
        Glide.with(binding.ivAvatar).load(notice.fromUserHeaderUrl).into(binding.ivAvatar)
        if (notice.newsImg.isNullOrEmpty()) {
            binding.ivNews.visibility = View.GONE
        } else {
            binding.ivNews.visibility = View.VISIBLE
            Glide.with(binding.ivNews).load(notice.newsImg).into(binding.ivNews)
        }
        binding.viewUnread.visibility = if (notice.alreadyRead()) View.GONE else View.VISIBLE
        binding.root.setDebouncedClickListener(ActionFunction(2, this, notice))
        binding.ivMore.setDebouncedClickListener(ClickActionHandler2(6, this, notice))
    }

    /** Marks the notice read and hides its unread dot. */
    fun handleNotice(notice: Notice) {
        notice.markRead()
        binding.viewUnread.visibility = View.GONE
    }
}
