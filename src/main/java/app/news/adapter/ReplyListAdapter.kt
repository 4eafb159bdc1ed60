/*
 * Renders a comment thread as rows of main comments, replies and a "no more" hint, choosing the
 * row kind from the CommentModel subtype. The view type numbers are layout resource ids, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the same three ids.
 * setData swaps in a whole new list and redraws every row. Each holder receives onClickLister, and
 * binding attaches handler objects built from the holder and the comment.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickHandler
import app.chat.UserCenter
import app.comment.CommentNameLoadListener
import app.comment.MoreViewHolder
import app.comment.ReplyViewHolder
import app.comment.SectionViewHolder
import app.dao.ViewActionHandler
import app.news.detail.ActionHandler
import app.news.feed.ItemActionHandler
import app.util5.headerBackgroundRes
import app.util5.setDebouncedClickListener
import app.util5.timeAgo
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CommentModel
import ui.binding.ItemCommentBinding
import ui.binding.ItemCommentSecondaryBinding
import ui.binding.NoMoreHintBinding

class ReplyListAdapter(val newsId: Int, val onClickLister: ItemActionHandler): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order. onBindViewHolder also uses the size of this list to find the last
     * row.
     */
    val originData = mutableListOf<CommentModel>()
    /**
     * Reply rows are flagged when their referUserId appears here. setData empties this list along
     * with the rows.
     */
    val referredUserIds = mutableListOf<Long>()

    fun setData(data: List<CommentModel>) {
        originData.clear()
        referredUserIds.clear()
        originData.addAll(data)
        // Redraws every row, with no item-level change events.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return originData.size
    }

    /**
     * Any subtype other than main or hint, including CommentSecondary, maps to the secondary
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = originData[position]
        return when (item) {
            is CommentModel.CommentMain -> R.layout.item_comment_main
            is CommentModel.CommentNoMoreHint -> R.layout.item_comment_no_more_hint
            else -> R.layout.item_comment_secondary
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {

        val item = originData[p]
        // The type is recomputed from the same item, and the cast to each holder class relies on
        // onCreateViewHolder building that class for that id. A mismatch throws a
        // ClassCastException.
        when (getItemViewType(p)) {
            R.layout.item_comment_main -> {
                holder as SectionViewHolder
                if (item is CommentModel.CommentMain) {

                    val comment = item.comment
                    val avatarBg = comment.userId.headerBackgroundRes()
                    holder.binding.avatar.setBackgroundResource(avatarBg)
                    // Holders are recycled, so initials left over from an earlier comment are
                    // cleared before this one is filled in.
                    holder.binding.avatarText.text = ""

                    // avatar
                    if (comment.hasAvatar()) {
                        // show avatar
                        Glide.with(holder.binding.avatar).load(comment.avatar).listener(
                            CommentNameLoadListener(comment,holder)).into(holder.binding.avatar)
                    } else {
                        // Clearing cancels any pending load on this recycled view, so an earlier
                        // comment's image cannot appear after the rebind.
                        Glide.with(holder.binding.avatar).clear(holder.binding.avatar)
                        when {
                            comment.hasUserName() -> {
                                holder.binding.avatarText.text = comment.getNameAsAvatar()
                            }
                            else -> {
                                // "U" is the fallback initial when the comment has neither an
                                // avatar nor a user name.
                                holder.binding.avatarText.text = "U"
                            }
                        }
                    }
                    holder.binding.nameText.text = comment.userName
                    // The "me" tag shows only when the comment's userId equals the current user's
                    // id. With no current user, the id is null and the tag stays hidden.
                    holder.binding.meText.isVisible = comment.userId == UserCenter.getCurrentUser()?.id
                    // Only an isVip value of exactly 1 shows the icon.
                    holder.binding.vipIcon.isVisible = if (comment.isVip == 1) true else false
                    holder.binding.timeText.text = comment.createTime.timeAgo(holder.binding.root.context)
                    holder.binding.commentText.text = comment.content
                    // card click
                    holder.binding.root.setDebouncedClickListener(ActionHandler(5,holder, comment))

                    // avatar click
                    holder.binding.avatar.setDebouncedClickListener(ClickHandler(4,holder, comment))

                    // nick click
                    holder.binding.nameText.setDebouncedClickListener(ViewActionHandler(8,holder, comment))

                    // Only the final row gets the bottom spacer, and every other row hides it
                    // again after recycling.
                    if (p == originData.size - 1) {
                        holder.binding.spaceBottom.isVisible = true
                    } else {
                        holder.binding.spaceBottom.isVisible = false
                    }
                }
            }
            R.layout.item_comment_secondary -> {
                holder as ReplyViewHolder
                if (item is CommentModel.CommentSecondary) {

                    // The last argument is true when this reply's referUserId is in
                    // referredUserIds.
                    holder.bind(newsId , item.comment, true, referredUserIds.contains(item.comment.referUserId))

                    val lastPosition = originData.size - 1

                    if (p == lastPosition) {
                        holder.binding.spaceBottom.isVisible = true
                    } else {
                        holder.binding.spaceBottom.isVisible = false
                    }
                }
            }
            R.layout.item_comment_no_more_hint -> {
                holder as MoreViewHolder
                when (item) {
                    is CommentModel.CommentNoMoreHint -> {
                        item.hint
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val  holder = when (type) {
            R.layout.item_comment_main -> {
                // The main type is keyed by item_comment_main, but the layout actually inflated is
                // item_reply_list_comment_main.
                SectionViewHolder(ItemCommentBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_reply_list_comment_main, parent, false)), onClickLister)
            }
            R.layout.item_comment_no_more_hint -> {
                MoreViewHolder(NoMoreHintBinding.inflate(LayoutInflater.from(parent.context), parent),onClickLister)
            }

            else -> {
                ReplyViewHolder(ItemCommentSecondaryBinding.inflate(LayoutInflater.from(parent.context), parent),onClickLister)
            }
        }
        return holder
    }
}
