/*
 * Performs one of two deferred actions picked by mode: counting a finished animation toward six,
 * or storing acceptance of the community guidelines and then updating a search bar.
 */
package app.game.word

import android.view.View
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import ui.binding.SearchBarBinding3
import app.dispatch.DispatchRunnable2

class GuessWordAction(val mode: Int, val target: Any, val argument: Any) : (()-> Unit) {
    override fun invoke(): Unit {
        when (mode) {
            0 -> {
                val counter = target as Ref.IntRef
                counter.element++
                if (counter.element >= 6) {
                    val callback = argument as SetFlagCheckFunction
                    callback()
                }
            }
            else -> {
                // A storage failure is swallowed, so the label is still hidden and the follow-up
                // still posted.
                try {
                    MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                } catch (e: Exception) {
                    e.toString()
                }
                val binding = target as SearchBarBinding3
                // The label then takes no space.
                binding.thirdLabel.setVisibility(View.GONE)
                // The follow-up is posted to the input view and runs 500 ms later.
                binding.searchInput.postDelayed(DispatchRunnable2(14, argument as NewsCommentActivity, binding), 500L)
            }
        }
    }
}
