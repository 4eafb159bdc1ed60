/*
 * Runs one of eight actions on a single receiver, chosen by opcode: a record insert on a
 * connection, a coroutine launch, click handling for comment, video, reaction and popup items, and
 * unchecking a preference category. Each branch casts receiver, target and payload to the types it
 * expects, so a mismatch throws ClassCastException when invoked rather than when the handler is
 * built. Any opcode outside 0 to 6 reaches the category branch.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.comment.CommentViewHolder
import app.loadmore.ClickEventType
import app.news.adapter.PreferenceCheckAdapter
import app.news.detail2.NewsMediaViewHolder
import app.news.detail2.ReactionViewHolder
import app.popup.MostCommentPop
import app.util5.UpEventUtils
import app.util5.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushNewsRecord
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import kotlinx.coroutines.launch

// Shared item callback; the opcode selects which action runs on target and payload.
class ItemActionHandler(
    val opcode: Int,
    val target: Any?,
    val payload: Any?
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (opcode) {
            0 -> {
                val _connection = receiver as SQLiteConnection
                val _arg = payload as com.telrenia.android.localnews.model.PushNewsRecord
                (target as PushNewsRecordDaoImpl).`insertAdapter`.insert(_connection,
                    _arg)
            }
            1 -> {
                val news = receiver as News
                target as UserReactionAndPostFragment

                // The coroutine is tied to the fragment's lifecycleScope, so invoke returns at
                // once and the payload function is cancelled if the fragment's lifecycle is
                // destroyed before it finishes.
                target.lifecycleScope.launch {
                    (payload as suspend (News) -> Unit).invoke(news)
                }
            }
            2 -> {
                val it = receiver as View
                target as CommentViewHolder
                val expandableBinding = target.binding.commentLikeView.binding
                // The panel resets are skipped when the like view has no binding, but the click is
                // still forwarded below with CLICK_COMMENT.
                if (expandableBinding != null) {
                    expandableBinding.thirdPanel.setBackgroundColor(0)
                }
                if (expandableBinding != null) {
                    expandableBinding.firstPanel.setBackgroundResource(0)
                }
                target.onClickLister.invoke(it, payload as Comment, ClickEventType.CLICK_COMMENT)

            }
            3 -> {
                val it = receiver as View
                NewsLinkActivity.Launcher.openVideo((target as NewsMediaViewHolder).context,
                    (payload as News).videoId)
            }
            4 -> {
                val it = receiver as View
                target as News
                payload as ReactionViewHolder
                // The animation plays unless the news already has an active ANGRY reaction,
                // meaning interactionType equals ANGRY.type and isReAction() is true;
                // onReactionClick below runs in both cases.
                if (target.interactionType != DockEmojiEnum.ANGRY.type || !target.isReAction()) {
                    ReactionViewHolder.playLikeAnimation(payload.binding.ivAngry, payload.binding.labelAngry)
                }
                payload.onReactionClick(DockEmojiEnum.ANGRY, target)
            }
            5 -> {
                val it = receiver as View
                (target as MostCommentPop).showNewsDialog(payload as News)
                UpEventUtils.logEventWithPair("MostCommentPop_News_Click", "From", "News")
            }
            6 -> {
                val it = receiver as View
                VideoDetailActivity.Launcher.start(target as Activity, payload as News, "QuoteVideo")
            }
            else -> {
                val category = receiver as NewsCategory
                payload as PreferenceCheckAdapter
                // A list of exactly one element blocks the uncheck and only shows a toast. With
                // three elements, the category's isCheck becomes false and selectListener receives
                // (category, false). An empty list also takes the uncheck path.
                if ((target as List<*>).size == 1) {
                    showToast(payload.context.getString(R.string.App_Interest_Must_Choose))
                } else {
                    category.isCheck = false
                    payload.selectListener.invoke(category, false)

                }

            }

        }
    }
}
