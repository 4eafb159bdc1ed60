/*
 * Binds one top-level comment into its row: avatar image or initial letter, name, own-user and VIP
 * badges, relative time with an optional city, hot marker, and the content view with its action
 * handlers. Every tap goes to the single onClickLister callback along with a ClickEventType, so
 * the owner decides what each tap does. A recycled holder gets bind called again, so each branch
 * sets both the shown and the hidden state.
 */
package app.comment

import android.text.SpannableString
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiActionHandler
import app.chat.UserCenter
import app.dao.ItemActionHandler
import app.util5.headerBackgroundRes
import app.util5.setDebouncedClickListener
import app.util5.timeAgo
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.network.rsp.comment.Comment
import ui.binding.ItemCommentMainBinding
import app.loadmore.ClickEventType

class CommentViewHolder(
    val binding: ItemCommentMainBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsId: Int, comment: Comment) {
        val avatarBackgroundRes = comment.userId.headerBackgroundRes()
        // The per-user colour is set first; CommentAvatarLoadListener clears it once an image
        // arrives and puts it back on failure.
        binding.avatar.setBackgroundResource(avatarBackgroundRes)
        if (comment.hasAvatar()) {
            binding.textAvatar.text = ""
            val listener =
                CommentAvatarLoadListener(comment, this, avatarBackgroundRes)
            Glide.with(binding.avatar)
                .load(comment.avatar)
                .listener(listener)
                .into(binding.avatar)
        } else {
            // Clearing the Glide request on this view stops an image from a previously bound
            // comment from landing in the recycled row.
            Glide.with(binding.avatar).clear(binding.avatar)
            if (comment.hasUserName()) {
                binding.textAvatar.text = comment.getNameAsAvatar()
            } else {
                binding.textAvatar.text = "U"
            }
        }
        binding.name.text = comment.userName
        // Shown only when a user is signed in and their id equals the author's; with no current
        // user, the null id never matches.
        binding.tvMe.visibility =
            if (UserCenter.getCurrentUser()?.id == comment.userId) View.VISIBLE else View.GONE
        if (comment.isVip == 1) {
            binding.ivVip.visibility = View.VISIBLE
        } else {
            binding.ivVip.visibility = View.GONE
        }
        if (comment.showLocation == 1) {
            // With showLocation equal to 1 the text is the timeAgo result, then two spaces, a dot,
            // two spaces and the city; any other value shows the time alone.
            binding.time.text =
                "${comment.createTime.timeAgo(binding.root.context)}  ·  ${comment.city}"
        } else {
            binding.time.text = comment.createTime.timeAgo(binding.root.context)
        }
        if (comment.isHot()) {
            binding.icHot.visibility = View.VISIBLE
        } else {
            binding.icHot.visibility = View.GONE
        }

        // newsId and comment are set before the content and handlers.
        binding.commentLikeView.apply {
            this.newsId = newsId
            this.comment = comment
            setContentData(SpannableString(comment.content))
            setOnActionComment(ItemActionHandler(2, this@CommentViewHolder, comment))
            setOnActionMenu(MultiActionHandler(5, this@CommentViewHolder, comment))
        }
        binding.root.apply {
            setOnLongClickListener(
                CommentLongClickListener(
                    this@CommentViewHolder,
                    comment
                )
            )
            // A tap on the row opens the detail, while the avatar and the name below both lead to
            // the author's user page.
            setDebouncedClickListener {
                onClickLister(it, comment, ClickEventType.CLICK_COMMENT_OPEN_DETAIL)
            }
        }
        binding.avatar.setDebouncedClickListener {
            onClickLister(it, comment, ClickEventType.CLICK_COMMENT_USER_CENTER)
        }
        binding.name.setDebouncedClickListener {
            onClickLister(it, comment, ClickEventType.CLICK_COMMENT_USER_CENTER)
        }
    }

}
