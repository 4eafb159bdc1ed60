package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.OverScroller
import kotlin.math.abs

/**
 * A vertical column of views (web view, contact row, divider, list) that scrolls as one page:
 * children are measured at their full height and the column is dragged and flung as a whole.
 */
class NestedScrollingContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val maxVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f
    private var dragging = false

    init {
        orientation = VERTICAL
    }

    /** True once the web view inside has been switched to its full height. */
    val isExpanded: Boolean
        get() = (0 until childCount).any { i ->
            val child = getChildAt(i)
            child is NestedScrollingNewsWebView && child.isFullMode ||
                child is android.view.ViewGroup && (0 until child.childCount).any {
                    (child.getChildAt(it) as? NestedScrollingNewsWebView)?.isFullMode == true
                }
        }

    override fun measureChildWithMargins(
        child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ) {
        val unbounded = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentHeightMeasureSpec), MeasureSpec.UNSPECIFIED)
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, unbounded, heightUsed)
    }

    private fun contentHeight(): Int {
        var total = paddingTop + paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as LayoutParams
            total += child.measuredHeight + lp.topMargin + lp.bottomMargin
        }
        return total
    }

    private fun scrollRange() = (contentHeight() - height).coerceAtLeast(0)

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y.coerceIn(0, scrollRange()))
    }

    override fun computeVerticalScrollRange() = contentHeight()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                dragging = !scroller.isFinished
                scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.y - lastY) > touchSlop) {
                dragging = true
                lastY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                scrollBy(0, (lastY - ev.y).toInt())
                lastY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracker.computeCurrentVelocity(1000, maxVelocity.toFloat())
                scroller.fling(0, scrollY, 0, -tracker.yVelocity.toInt(), 0, 0, 0, scrollRange())
                postInvalidateOnAnimation()
                tracker.recycle()
                velocityTracker = null
                dragging = false
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            postInvalidateOnAnimation()
        }
    }
}
