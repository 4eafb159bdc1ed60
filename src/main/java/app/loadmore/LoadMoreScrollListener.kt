/*
 * Scroll listener for a RecyclerView that drives paging and the action menu of the hosting screen.
 * Each scroll reports whether the list is at the top and slides the toolbar of a MainActivity, or
 * the bottom bar of a NewsDetailActivity, to the side at half opacity. It also posts one
 * RefreshResetEvent per downward gesture while loadMoreEnabled, and calls loadMore when the last
 * visible item nears the end. When scrolling goes idle, a coroutine in that activity's
 * lifecycleScope runs ActionMenuResetCoroutine on the same view. Subclasses supply the paging
 * state and the load itself through the abstract methods.
 */
package app.loadmore

import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import cyrilio.ActivityUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util5.dpToPx

abstract class LoadMoreScrollListener(
    private val layoutManager: RecyclerView.LayoutManager?,
    private val threshold: Int
) :
    RecyclerView.OnScrollListener() {
    /**
     * Set on the first qualifying downward scroll and cleared when scrolling goes idle, so at most
     * one event is posted between idle states.
     */
    private var eventSent = false
    /**
     * False while the slide-out animation runs. Its end action sets it back, so repeated
     * onScrolled calls don't restart the animation.
     */
    private var canAnimate = true
    /**
     * While false, no RefreshResetEvent is posted, though the loadMore check below still runs.
     */
    var loadMoreEnabled = false
    abstract fun loadMore()
    abstract fun isLoading(): Boolean
    abstract fun isLastPage(): Boolean
    abstract fun setAtTop(atTop: Boolean)
    /**
     * The pending reset coroutine. It is cancelled before each new reset and when a slide-out
     * starts, so an older reset cannot move the menu back mid-scroll.
     */
    private var job: Job? = null

    final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            eventSent = false
            // This is set only for the two known activity types. For any other activity the menu
            // root is null and nothing is launched.
            var lifecycleCoroutineScope: LifecycleCoroutineScope? = null
            // No activity, or one that is finishing or destroyed, yields null and skips the reset.
            val actionMenuRoot = recyclerView.context?.let { ActivityUtils.findActivity(it) }?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    val rootView = when (it) {
                        is MainActivity -> {
                            lifecycleCoroutineScope = it.lifecycleScope
                            it.binding.toolbar.root
                        }
                        is NewsDetailActivity -> {
                            lifecycleCoroutineScope = it.lifecycleScope
                            it.binding.bottomBar.root
                        }
                        else -> {
                            null
                        }
                    }

                    rootView
                } else {
                    null
                }
            }

            if (actionMenuRoot != null) {
                job?.cancel()
                job = lifecycleCoroutineScope?.launch {
                    // The cast requires both bars to have a ConstraintLayout root. Any other root
                    // throws ClassCastException inside the coroutine.
                    ActionMenuResetCoroutine(actionMenuRoot as androidx.constraintlayout.widget.ConstraintLayout).resetActionMenu()
                }
            }
        }
    }

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(-1) is false once the list cannot scroll further up, which means it
        // is at the top.
        setAtTop(!recyclerView.canScrollVertically(-1))
        // Only real vertical movement slides the menu. A dy of 0 leaves it alone.
        if (dy != 0) {
            val actionMenuRoot = recyclerView.context?.let { ActivityUtils.findActivity(it) }?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    var v = when (it) {
                        is MainActivity -> {
                            it.binding.toolbar.root
                        }
                        is NewsDetailActivity -> {
                            it.binding.bottomBar.root
                        }
                        else -> {
                            null
                        }
                    }
                    v
                } else {
                    null
                }
            }

            if (actionMenuRoot != null) {
                if (canAnimate) {
                    job?.cancel()
                    canAnimate = false
                    // The menu moves right by 36 dp converted to pixels and fades to half opacity
                    // over 300 ms.
                    val edge = 36
                    val dimen = edge.dpToPx()

                    actionMenuRoot.animate()
                        .translationX(dimen)
                        .alpha(0.5f)
                        .setDuration(300)
                        .withEndAction { canAnimate = true }
                        .setInterpolator(DecelerateInterpolator()).start()
                }

            }
        }
        // Only downward scrolls (dy > 0) post the event.
        if (dy > 0 && !eventSent && loadMoreEnabled) {
            eventSent = true
            val event = RefreshResetEvent()
            SharedViewModels.get()?.post(false, RefreshResetEvent::class.java.name, event)
        }

        // Without a layout manager, only the menu and event handling above run, and paging never
        // triggers.
        if (layoutManager == null) {
            return
        }
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        // Each branch gives the adapter position of the last visible item. GridLayoutManager must
        // be tested before LinearLayoutManager because it is a subclass of it.
        val lastVisibleItemPosition: Int = when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // A staggered grid returns one last position per span, and the loop keeps the
                // largest; for example, [17, 19, 18] gives 19.
                val lastItems = layoutManager.findLastVisibleItemPositions(null)
                var maxSize = lastItems[0]
                for (i in lastItems.indices) {
                    if (i == 0) {
                        maxSize = lastItems[i]
                        continue
                    }
                    if (lastItems[i] > maxSize) {
                        maxSize = lastItems[i]
                    }
                }
                maxSize
            }
            is LinearLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            else -> {
                // 未知类型的layoutManager
                return
            }
        }

        isLoading()
        isLastPage()
        if (!isLoading() && !isLastPage()) {
            // Adding visibleItemCount makes this fire earlier than a plain distance-from-end test.
            // With 6 visible, last position 12, threshold 3 and 20 items, 6 + 12 + 3 = 21 >= 20,
            // so loadMore runs.
            if (visibleItemCount + lastVisibleItemPosition + threshold >= totalItemCount) {
                """load more condition match visibleItemCount $visibleItemCount + lastVisibleItemPosition $lastVisibleItemPosition + threshold $threshold >= totalItemCount $totalItemCount"""
                // This runs on every scroll event while the condition holds, so isLoading must
                // turn true as soon as a load starts to avoid duplicate loads.
                loadMore()
            } else {
                """condition not match visibleItemCount $visibleItemCount + lastVisibleItemPosition $lastVisibleItemPosition + threshold $threshold < totalItemCount $totalItemCount"""
            }
        } else {
            "not load more is last or loading"
        }
    }
}
