/*
 * A function object whose action depends on kind. Kind 0 takes an AddCommentEvent and only sets
 * the fragment's pendingReactionScroll flag. Any other kind takes the clicked View, logs
 * "Me_Notice_Click", clears the notice badge in a background coroutine and opens NoticeActivity.
 */
package app.home

import android.content.Intent
import android.view.View
import app.util5.AppScopes
import app.util5.UpEventUtils
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.me.notice.NoticeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MeFragmentClickHandler2(private val fragment: MeFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // The cast throws if the argument's type does not match kind.
                val e = p1 as AddCommentEvent
                fragment.pendingReactionScroll = true
            }
            else -> {
                val it = p1 as View
                UpEventUtils.instance.logSimpleEvent("Me_Notice_Click")
                val viewModel = fragment.viewModel
                // Clearing runs on its own Default-dispatcher scope, so the activity starts
                // without waiting for it.
                CoroutineScope(Dispatchers.Default + AppScopes.handler).launch {
                    viewModel.cleanNoticeBadge()
                }

                val context = fragment.requireContext()
                val intent = Intent(context, NoticeActivity::class.java)
                intent.putExtra("ext_open_type", 0)
                context.startActivity(intent)
            }
        }
    }
}
