/*
 * Binds one reply row: avatar image or initial, name, badges, time with an optional city, an
 * optional quoted parent text, and the content with the replied-to user's name in bold. All taps
 * go to onClickLister with a ClickEventType. Each branch writes both shown and hidden states, so a
 * recycled holder keeps nothing from its previous reply.
 */
package app.comment

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.UserCenter
import app.dao.ActionLambda
import app.dao.ActionLambda2
import app.util5.BlockUserHelper
import app.util5.headerBackgroundRes
import app.util5.setDebouncedClickListener
import app.util5.timeAgo
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.ItemCommentSecondaryBinding
import app.loadmore.ClickEventType

class ReplyViewHolder(
    val binding: ItemCommentSecondaryBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * The reply this holder last showed; it is set at the start of bind and stays null until the
     * first bind.
     */
    var boundReply: ReplyComment? = null

    fun bind(newsId: Int, comment: ReplyComment, isSecLvl: Boolean, isMultipleLines: Boolean) {

        boundReply = comment

        val avatarBackgroundRes = comment.userId.headerBackgroundRes()
        binding.avatar.setBackgroundResource(avatarBackgroundRes)
        // Cleared before branching so a recycled row never shows a stale initial while the new
        // image loads.
        binding.avatarText.text = ""
        if (comment.hasAvatar()) {
            val listener = ReplyAvatarLoadListener(comment, this)
            Glide.with(binding.avatar)
                .load(comment.avatar)
                .listener(listener)
                .into(binding.avatar)
        } else {
            Glide.with(binding.avatar).clear(binding.avatar)
            if (comment.hasUserName()) {
                binding.avatarText.text = comment.getNameAsAvatar()
            } else {
                binding.avatarText.text = "U"
            }
        }
        binding.nameText.text = comment.userName
        binding.meText.visibility =
            if (UserCenter.getCurrentUser()?.id == comment.userId) View.VISIBLE else View.GONE
        if (comment.isVip == 1) {
            binding.vipIcon.visibility = View.VISIBLE
        } else {
            binding.vipIcon.visibility = View.GONE
        }

        if (comment.showLocation == 1) {
            binding.timeText.text =
                "${comment.createTime.timeAgo(binding.root.context)}  ·  ${comment.city}"
        } else {
            binding.timeText.text = comment.createTime.timeAgo(binding.root.context)
        }

        binding.referContentText.apply {
            // The quoted text appears only for second-level replies that actually quote something;
            // otherwise it is emptied and hidden.
            if (isSecLvl && comment.referContent.isNotEmpty()) {
                // When the quoted user is blocked and the row is not in multi-line mode, a
                // struck-through hint in the t3 colour replaces their words.
                if (BlockUserHelper.isUserBlocked(comment.referUserId) && !isMultipleLines) {
                    try {
                        val spannableString = SpannableString(context.getString(R.string.App_Comment_Hint))
                        spannableString.setSpan(
                            StrikethroughSpan(), 0, spannableString.length, 0
                        )
                        text = spannableString
                        setTextColor(ContextCompat.getColor(context, UiR.color.t3))
                    } catch (e: Throwable) {
                        e.message
                    }
                } else {
                    text = comment.referContent
                    setTextColor(ContextCompat.getColor(context, UiR.color.t1))
                }
                visibility = View.VISIBLE
            } else {
                text = ""
                visibility = View.GONE
            }
            // The listener is attached even when this view is gone, where it cannot be tapped.
            setDebouncedClickListener {
                onClickLister(it, comment, ClickEventType.CLICK_COMMENT_REFER_CONTENT)
            }
        }

        binding.likeView.apply {
            this.newsId = newsId
            this.comment = comment
            // With no replied-to name, the content is shown unchanged.
            if (comment.referUserName.isEmpty())
                setContentData(SpannableString(comment.content))
            else {
                // Example: referUserName Ann and content hi give "@Ann hi"; length is 3 + 1 = 4,
                // so the bold span covers indices 0 to 3, exactly "@Ann".
                val showContent = "@${comment.referUserName} ${comment.content}"
                val spannableString = SpannableString(showContent)
                val length = comment.referUserName.length + 1
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setContentData(spannableString)
            }
            setOnActionComment(ActionLambda(6, this@ReplyViewHolder, comment))
            setOnActionMenu(ActionLambda2(2, this@ReplyViewHolder, comment))
        }
        // A long press opens the menu through ReplyLongClickListener, and a tap opens the detail;
        // the avatar and the name lead to the user's page.
        binding.root.apply {
            setOnLongClickListener(
                ReplyLongClickListener(
                    comment,
                    this@ReplyViewHolder
                )
            )
            setDebouncedClickListener {
                onClickLister(it, comment, ClickEventType.CLICK_COMMENT_OPEN_DETAIL)
            }
        }
        binding.avatar.setDebouncedClickListener {
            onClickLister(it, comment, ClickEventType.CLICK_COMMENT_USER_CENTER)
        }
        binding.nameText.setDebouncedClickListener {
            onClickLister(it, comment, ClickEventType.CLICK_COMMENT_USER_CENTER)
        }
    }
}
