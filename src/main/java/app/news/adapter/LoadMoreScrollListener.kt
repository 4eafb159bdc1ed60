/*
 * Scroll listener for a RecyclerView that asks for more items near the end, moves a per-activity
 * action view aside while scrolling, and shows or hides a back-to-top view. onScrolled adds up
 * vertical distance and fades the action view aside on any vertical movement. It also posts a
 * RefreshResetEvent once per downward gesture and calls onLoadMore when few items remain past the
 * visible ones. On reaching idle, onScrollStateChanged rearms those flags, schedules the action
 * view's restore one second later, and shows the back-to-top view after two screen heights.
 * firstLoad latches between the two: a load request sets it, and idle or a larger item count
 * clears it, so repeated scroll steps near the end do not each request a load.
 */
package app.news.adapter

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyrilio.ActivityUtils
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.FrameContainerBinding3
import ui.binding.MainNavigationBinding
import ui.binding.NewsDetailFragmentBinding

open class LoadMoreScrollListener(
    private val fromTag: String,
    private val onLoadMore: () -> Unit,
    private val backToTopView: View?
) : RecyclerView.OnScrollListener() {

    private val loadThreshold = 5 // Number of items before the end to trigger load more

    /**
     * Item count recorded when growth last released the firstLoad latch; a later count above it
     * rearms loading.
     */
    var lastVisibleItem = 0
    // Load more is only triggered while this is null or false
    var loadMoreDisabled: Boolean? = null
    // The same switch as callers set it: true lets load more fire again.
    var loadEnabled: Boolean
        get() = loadMoreDisabled != true
        set(value) { loadMoreDisabled = !value }

    /**
     * Starts true, so no load fires until the first idle state or until the item count exceeds
     * lastVisibleItem.
     */
    private var firstLoad = true
    /**
     * Makes RefreshResetEvent post only once per downward drag; cleared on idle and in resetState.
     */
    var reachedEnd = false
    /**
     * Sum of every dy since creation or resetState, compared against two screen heights.
     */
    var totalScrollY = 0
    /**
     * Read once at construction from the application context; the fallback applies only if reading
     * display metrics throws, and only the height is kept.
     */
    private val screenHeight: Int = run {
        val context: Context = NewsApplication.getContext()
        val point = Point()
        try {
            val displayMetrics = context.resources.displayMetrics
            point.x = displayMetrics.widthPixels
            point.y = displayMetrics.heightPixels
        } catch (e: Exception) {
            // Fall back to a default screen size
            point.x = 1080
            point.y = 1920
        }
        point.y
    }
    /**
     * Pending delayed restore of the action view, cancelled when scrolling resumes so the view is
     * not restored mid-scroll.
     */
    private var resetJob: Job? = null
    /**
     * False while the hide animation runs, so onScrolled starts it once rather than on every
     * scroll step.
     */
    private var actionMenuVisible = true

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle ends the gesture: the next downward step may post RefreshResetEvent again, and
            // load more is rearmed.
            reachedEnd = false
            firstLoad = false

            //region 显示操作菜单
            val context = recyclerView.context
            // Finishing or destroyed activities are skipped, so no animation is scheduled on a
            // closing window.
            val activity = context?.let { ActivityUtils.findActivity(it) }
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // Determine the scope and target view based on the activity
                val (scope, targetView) = when (activity) {
                    is MainActivity -> {
                        val mScope = activity.lifecycleScope
                        val mTargetView = (activity.binding as MainNavigationBinding).toolbar.root
                        mScope to mTargetView
                    }

                    is NewsDetailActivity -> {
                        val nScope = activity.lifecycleScope
                        val nTargetView = (activity.binding as NewsDetailFragmentBinding).bottomBar.root
                        nScope to nTargetView
                    }

                    is SubjectNewsActivity -> {
                        val sScope = activity.lifecycleScope
                        val sTargetView = (activity.binding as FrameContainerBinding3).content.root
                        sScope to sTargetView
                    }

                    else -> null to null
                }

                // If we found a valid targetView, restore it after a delay
                if (targetView != null) {
                    // Only one delayed restore exists at a time; it runs in the activity's
                    // lifecycleScope and so is cancelled when that lifecycle is destroyed.
                    resetJob?.cancel()
                    resetJob = scope?.launch {
                        delay(1000)

                        // Undoes the hide from onScrolled: back to its original x offset and full
                        // opacity.
                        targetView.animate()
                            .translationX(0f)
                            .alpha(1f)
                            .setDuration(300)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                }
            }
            //endregion


            // Show back-to-top button once scrolled two screens down
            if (screenHeight > 0) {
                // Only acts while the button is hidden; for example, with a 1920 px screen it
                // appears once totalScrollY reaches 3840.
                if (backToTopView != null && (backToTopView.visibility == View.GONE || backToTopView.visibility == View.INVISIBLE)) {
                    if (totalScrollY >= 2 * screenHeight) {
                        UpEventUtils.instance.logEventWithPair("Back_Top_Show", "From", fromTag)

                        backToTopView.visibility = View.VISIBLE
                        backToTopView.animate()
                            .alpha(1f)
                            .setDuration(200)
                            .start()
                    }
                }
            }
        }
    }

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs for every scroll step, up or down, before any early return below.
        totalScrollY += dy

        // Any vertical movement, in either direction, hides the action view.
        if (dy != 0) {
            //region 隐藏操作菜单
            val context = recyclerView.context
            val activity = context?.let { ActivityUtils.findActivity(it) }
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // Determine the target view based on the activity
                val targetView = when (activity) {
                    is MainActivity -> {
                        (activity.binding as MainNavigationBinding).toolbar.root
                    }
                    is NewsDetailActivity -> {
                        (activity.binding as NewsDetailFragmentBinding).bottomBar.root
                    }
                    is SubjectNewsActivity -> {
                        (activity.binding as FrameContainerBinding3).content.root
                    }
                    else -> null
                }

                // If we found a valid targetView, slide it aside and fade it out
                if (targetView != null && actionMenuVisible) {
                    // Stops a pending restore from an earlier idle state from bringing the view
                    // back while it is being hidden.
                    resetJob?.cancel()
                    actionMenuVisible = false
                    targetView.animate()
                        .translationX(dpToPx(36))
                        .alpha(.5f)
                        .setDuration(300)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {
                            // Rearms hiding once the slide completes; the view stays shifted until
                            // onScrollStateChanged restores it.
                            actionMenuVisible = true
                        }
                        .start()
                }
            }
            //endregion
        }
        val layoutManager  = recyclerView.layoutManager

        if (dy > 0) {
            // Posted on the first downward step after each idle state or resetState.
            if (!reachedEnd) {
                val event = RefreshResetEvent()
                SharedViewModels.createViewModel()
                    ?.postEvent(false, event::class.java.name, event)
                reachedEnd = true
            }
        }

        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, get load more
        // and back-to-top hiding.
        if (layoutManager is LinearLayoutManager) {
            val visibleItemCount = recyclerView.childCount
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

            // Hides the button once the first item is visible again; only onScrollStateChanged
            // shows it.
            if (backToTopView != null && pastVisibleItems == 0 && backToTopView.visibility == View.VISIBLE) {
                backToTopView.visibility = View.INVISIBLE
            }

            if (firstLoad) {
                // New items beyond the recorded count release the latch: for example,
                // lastVisibleItem 20 and itemCount 40 clear firstLoad and record 40.
                if (totalItemCount > lastVisibleItem) {
                    firstLoad = false
                    lastVisibleItem = totalItemCount
                }
            }

            if (totalItemCount == 0 && visibleItemCount == 0) { // Empty list: reset the last item count
                lastVisibleItem = 0
                return
            }

            // Trigger load more logic when reaching near the end
            if (!firstLoad && totalItemCount - pastVisibleItems < visibleItemCount + loadThreshold) {
                if (loadMoreDisabled == null || loadMoreDisabled == false) {
                    onLoadMore()
                }

                // Latches even when onLoadMore was not called, so later steps in this gesture wait
                // for idle or a larger item count.
                firstLoad = true
            }
        }
    }

    /**
     * Sets firstLoad false, so loading is armed at once, unlike in a new instance;
     * loadMoreDisabled, the back-to-top view and the action view are left untouched.
     */
    fun resetState() {
        // Reset the scroll listener state
        firstLoad = false
        reachedEnd = false
        lastVisibleItem = 0
        totalScrollY = 0
    }

}
