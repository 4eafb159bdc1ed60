/*
 * Bundles several unrelated one-argument callbacks into a single function object, where the kind
 * fixed at construction picks which branch runs. Each branch casts both the stored target and the
 * argument to the types it expects. A kind paired with the wrong target or argument type therefore
 * fails with a ClassCastException only when invoked. Most branches return Unit. Kind 5 returns the
 * result of its unCollectNews call, and kinds 4 and 6 hand the work off to an activity start or a
 * coroutine.
 */
package app.video

import app.news.adapter.ChatAdapter
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.RateInvokeEvent
import com.telrenia.android.localnews.core.eventbus.TTSPlaybackStateEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.tts.ListenNewsDialog
import com.tencent.mmkv.MMKV
import com.tools.android.custom.markdownview.CustomMarkdownView
import kotlinx.coroutines.launch

// Each kind routes the argument to a different callback target.
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val event = p1 as DelCommentEvent
                val fragment = target as BaseVideoFragment
                fragment.adapter.updateCommentCount(event.newsId, false)
                Unit
            }
            1 -> {
                val text = p1 as String
                val view = target as CustomMarkdownView
                // onLinkClick may be unset, and the safe call makes a link click with no listener
                // do nothing.
                view.onLinkClick?.invoke(text)
                Unit
            }
            2 -> {
                // The cast only checks the argument's type; the event's contents are not used.
                p1 as TTSPlaybackStateEvent
                (target as ListenNewsDialog).updateCurrentNews()
                Unit
            }
            3 -> {
                val event = p1 as RateInvokeEvent
                val key = event.event.key
                // The rate dialog shows only when both stored flags allow it.
                var enabled = true
                try {
                    // decodeBool falls back to true when the key is absent, so an unset flag
                    // allows the dialog; if reading throws, enabled also stays true.
                    enabled = MMKV.defaultMMKV().decodeBool(key, true)
                } catch (e: Exception) {
                    e.toString()
                }
                if (enabled) {
                    var ready = false
                    try {
                        // Here the default is false, so the dialog appears only once the action
                        // key has been stored as true; a failed read keeps ready false.
                        ready = MMKV.defaultMMKV().decodeBool(event.event.actionKey, false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (ready) {
                        // The dialog is shown through the target's fragment manager, so kind 3
                        // needs a MainActivity target.
                        RateDialogFragment().apply {
                            this.from = event.event.from
                            event.event.toString()
                        }.showDialog((target as MainActivity).supportFragmentManager)
                    }
                }
                Unit
            }
            4 -> {
                val url = p1 as String
                val holder = target as ChatAdapter.AiViewHolder
                try {
                    // A malformed URL or one no app can open makes this throw, and the empty catch
                    // turns the click into a no-op.
                    Intent("android.intent.action.VIEW", Uri.parse(url))
                        .also(holder.itemView.context::startActivity)
                } catch (e: Exception) {
                }
                Unit
            }
            5 -> {
                val item = target as News
                val api = p1 as NewsApi
                // This branch returns the call's own result to the invoker instead of Unit.
                api.unCollectNews(CommonNewsIdReq(item.newsId, item.objType))
            }
            6 -> {
                val event = p1 as DelUserContentEvent
                val fragment = target as NewsListFragment
                // Launching in the view lifecycle scope ties the filtering work to the fragment's
                // view, so it is cancelled when that view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = NewsListFragment.DelUserContentFilter(fragment, event),
                )
                Unit
            }
            else -> {
                // Every kind outside 0 to 6 lands here; the argument must be an Int, but its value
                // is ignored.
                p1 as Int
                (target as ChatFragment).updateSendButton()
                Unit
            }
        }
    }
}
