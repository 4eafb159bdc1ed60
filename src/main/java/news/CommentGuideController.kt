package news

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.CallbackRunnable
import app.ui.callbacks.UncopyrightCommentGuidePop
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import runnables.GuideOverlayDismisser

/**
 * Manages the "uncopyright comment guide" overlay that appears the first time
 * a user opens a news whose comments are not closed.
 *
 * The controller is a thin wrapper around the Dialog + scroll listener +
 * overlay view triple. State lives here; the host just feeds
 * callbacks (lambdas) that tell the controller where to find the RecyclerView,
 * how to open the comment page, how to advance to the next news, etc.
 */
class CommentGuideController(
    val hostActivityProvider: () -> FragmentActivity?,
    val recyclerViewProvider: () -> RecyclerView?,  /** Returns the News scheduled to show the guide, or `null` when nothing is pending. */
    val consumePending: () -> News?,
    val getCurrentClickPosition: () -> Int,
    val clearCurrentClickPosition: () -> Unit,
    val newsIdAtPosition: (Int) -> Long?,
    val autoScrollNext: () -> Unit,
    val openComment: (News) -> Unit,
) {

    var guideDialog: UncopyrightCommentGuidePop? = null
    var scrollListener: CommentGuideScrollListener? = null
    var guideOverlay: View? = null

    /**
     * Orchestrates the one-shot guide flow:
     *  - If the pending News still allows comments, the guide has not been
     *    shown yet and the clicked card still holds that News, mark the guide
     *    as shown and pop a dialog anchored to the clicked card.
     *  - Otherwise (guide already shown / click position stale / comments
     *    closed), auto-advance to the next news via [autoScrollNext].
     *
     * Returns `false` only when nothing is pending, `true` otherwise.
     */
    fun showGuideIfNeeded(): Boolean {
        // Only an empty pending slot returns false; every other path returns true, even when no
        // guide is shown.
        val target = consumePending() ?: return false
        // Closed comments skip the stored flag entirely; an exception while reading it counts as
        // not shown.
        val guideProcessed = target.isCommentClosed() || try {
            MMKV.defaultMMKV().decodeBool("has_show_uncopyright_comment_guide", false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        fun scrollToDefaultPosition(): Boolean {
            autoScrollNext()
            return true
        }

        // Each bail-out below advances to the next news instead of showing the guide.
        if (!guideProcessed) {
            val recyclerView = recyclerViewProvider() ?: return scrollToDefaultPosition()
            val position = getCurrentClickPosition()
            if (position == -1) {
                return scrollToDefaultPosition()
            }
            // A stale click position whose item no longer holds the target News skips the guide.
            val itemId = newsIdAtPosition(position)
            if (itemId != target.newsId) {
                return scrollToDefaultPosition()
            }
            try {
                // The flag is written before the activity check, so a missing activity still
                // leaves the guide marked as shown.
                MMKV.defaultMMKV().encode("has_show_uncopyright_comment_guide", true)
            } catch (e: Exception) {
                e.toString()
            }

            val activityHost = hostActivityProvider() ?: return scrollToDefaultPosition()
            // The dialog is reused across calls, so it stays bound to the first target News it was
            // built with.
            if (guideDialog == null) {
                guideDialog = UncopyrightCommentGuidePop(activityHost, NewsInvokeAction(this, target))
            }
            clearCurrentClickPosition()

            scrollListener?.let { recyclerView.removeOnScrollListener(it) }
            val newListener = CommentGuideScrollListener(this)
            recyclerView.addOnScrollListener(newListener)
            scrollListener = newListener

            val window = activityHost.window
            val rootView = window?.decorView
            (rootView as? ViewGroup)?.let { rootViewGroup ->
                // Replace any stale overlay from a previous invocation.
                guideOverlay?.let { rootViewGroup.removeView(it) }
                // The transparent full-screen overlay swallows every touch until the dismisser
                // posted 2000 ms later runs.
                val overlay = View(activityHost).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    isClickable = true
                    isFocusable = true
                    // Swallow touches while the guide is visible.
                    setOnTouchListener { _, _ -> true }
                }
                guideOverlay = overlay
                rootViewGroup.addView(overlay)
                overlay.postDelayed(GuideOverlayDismisser(8, overlay, this), 2000L)
            }

            // If the clicked card has no view holder, the RecyclerView itself becomes the anchor.
            val itemView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView ?: recyclerView
            recyclerView.post(CallbackRunnable(8, this, itemView))
            return true
        }
        return scrollToDefaultPosition()
    }

    /**
     * Dismisses the dialog, removes the scroll listener and overlay. Safe to
     * call multiple times; errors from dismissing the dialog are ignored.
     */
    fun dismissGuide() {
        // Dismiss failures are swallowed so listener and overlay cleanup below still runs.
        try {
            guideDialog?.dismiss()
        } catch (_: Throwable) {
            // Ignore failures while dismissing the dialog.
        }
        recyclerViewProvider()?.let { view -> scrollListener?.let { listener -> view.removeOnScrollListener(listener) } }
        scrollListener = null
        (hostActivityProvider()?.window?.decorView as? ViewGroup)?.let { root -> guideOverlay?.let(root::removeView) }
        scrollListener = null
        // Cleared even when no activity or root was available, so a later call never tries to
        // remove this view again.
        guideOverlay = null
    }
}
