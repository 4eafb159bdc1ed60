/*
 * Scroll listener for the article list that feeds scroll state back into NewsContentHtmlFragment.
 * On every state change it stores the first and last visible positions. When scrolling stops it
 * also reports visibility, marks the article read past one screen height and rechecks visible
 * items. It then shows or hides the floating voice control. onScrolled adds each dy into the
 * IntRef shared with the fragment, caches the heights of rows 0 and 1, and derives readProgress
 * from them.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.NewsContentBinding
import kotlin.jvm.internal.Ref

class ScrollListener(
    private val offsetY: Ref.IntRef,
    private val fragment: NewsContentHtmlFragment,
    private val binding: NewsContentBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // pendingCount holds the first visible position, which isViewFullyVisible needs to be
            // 0.
            fragment.pendingCount = layoutManager.findFirstVisibleItemPosition()
            fragment.lastIndex = layoutManager.findLastVisibleItemPosition()
            // The value passed as a count is the last visible index, not the item total.
            val itemCount = fragment.lastIndex
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.reportFeedVisible(fragment.pendingCount, itemCount, layoutManager, recyclerView)
            }
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val screenHeight = fragment.screenHeight
            // A screenHeight of 0 skips the check; otherwise, with a 1920px screen, the read is
            // marked once the offset reaches 1920.
            if (screenHeight != 0) {
                val currentBinding = fragment.binding as NewsContentBinding?
                if (currentBinding != null && currentBinding.listContent.computeVerticalScrollOffset() >= screenHeight) {
                    fragment.markReadCompleted()
                }
            }

            fragment.checkVisibleItems(recyclerView, offsetY.element)
        }

        // If the voice header shows with row 0 at the top, the floating guide is hidden; otherwise
        // a gone floating view is shown with the playing animation or the pause icon, depending on
        // the player.
        fragment.voiceBinding?.root?.let { rootView ->
            if (fragment.isViewFullyVisible(rootView)) {
                fragment.hideVoiceGuide()
            } else {
                (fragment.binding as NewsContentBinding?)?.let { currentBinding ->
                    val dragFloatView = currentBinding.dragFloatView
                    fragment.voiceBinding?.root?.let { voiceRoot ->
                        if (fragment.isViewFullyVisible(voiceRoot).not() && dragFloatView.visibility == View.GONE) {
                            dragFloatView.visibility = View.VISIBLE
                            // With no player, the floating view is shown without changing the
                            // animation or the icon.
                            fragment.player?.let {
                                if (it.isPlaying) {
                                    currentBinding.playAnimation.visibility = View.VISIBLE
                                    currentBinding.playAnimation.playAnimation()
                                    currentBinding.pauseIcon.visibility = View.GONE
                                } else {
                                    currentBinding.playAnimation.visibility = View.GONE
                                    currentBinding.playAnimation.pauseAnimation()
                                    currentBinding.pauseIcon.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
            fragment.isViewFullyVisible(rootView)
        }

        // True only when the list cannot scroll up, that is at the top, so detail-show is reported
        // on each state change there.
        if (!binding.listContent.canScrollVertically(-1)) {
            fragment.reportDetailShow()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Running sum of dy since the listener was added; the fragment reads the same IntRef as
        // its offset.
        offsetY.element += dy
        fragment.checkVisibleItems(
            recyclerView,
            offsetY.element
        )

        fragment.handleScroll(recyclerView)

        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstCompletelyVisibleItemPosition =
                layoutManager.findFirstVisibleItemPosition()
            val lastCompletelyVisibleItemPosition =
                layoutManager.findLastVisibleItemPosition()
            // The range includes partly visible rows; it records heights for positions 0 and 1 and
            // breaks at the first position of 2 or more, keeping earlier heights.
            for (position in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
                val child = layoutManager.findViewByPosition(position)
                when (position) {
                    0 -> {
                        fragment.firstItemHeight =
                            child?.height ?: 0
                    }
                    1 -> {
                        fragment.secondItemHeight =
                            child?.height ?: 0
                    }
                    else -> {
                        break
                    }
                }
            }

            // 根据前两个条目的高度计算阅读进度
            if (fragment.firstItemHeight != 0 && fragment.secondItemHeight != 0) {
                // For example, an offset of 600, a list height of 1800 and row heights of 400 +
                // 4000 give rint(2400 * 100 / 4400) = rint(54.5) = 55.
                var progress = Math.rint(
                    (offsetY.element + recyclerView.height) * 100.0
                            / (fragment.firstItemHeight + fragment.secondItemHeight)
                ).toInt()
                if (progress > 100) {
                    progress = 100
                }
                // Progress only rises, so scrolling back up never lowers readProgress.
                if (fragment.readProgress < progress) {
                    fragment.readProgress = progress
                }
            }
        }
    }
}
