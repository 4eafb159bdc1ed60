/*
 * After 500 ms, posts a runnable made from the fragment to its recycler view; nothing happens
 * while the binding is null.
 */
package app.comment2

import com.telrenia.android.localnews.ui.comment.CommentListFragment
import ui.binding.RefreshListWithHeaderBinding

class ScrollToCommentLambda(private val fragment: CommentListFragment) {
    suspend operator fun invoke() {
        fragment.binding
            ?.recyclerView
            ?.postDelayed(androidx.media3.exoplayer.video.j(fragment, 14), 500L)
    }
}
