/*
 * Lets child views get taps but turns a drag into a dismiss signal. onInterceptTouchEvent records
 * the down point and takes over the gesture once the pointer moves past touchSlop, setting
 * intercepted. onTouchEvent then calls the listener's onDismiss for every event it receives while
 * that flag is set.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class AdContainerFrameLayout(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    /**
     * Compared directly with pixel coordinates, so this is 8 raw pixels and is not scaled by
     * density.
     */
    private val touchSlop = 8
    private var intercepted: Boolean = false
    private var downX: Float = 0f
    private var downY: Float = 0f
    var mAdScrollDismissListener: ScrollDismissListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                intercepted = false
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val dX = abs(ev.x - downX)
                val dY = abs(ev.y - downY)
                // Either axis alone can trigger this, e.g. a 9 px horizontal move with no vertical
                // move intercepts.
                if (dX > touchSlop || dY > touchSlop) {
                    intercepted = true
                    return true
                }
            }
            // A plain tap leaves intercepted false, so the up event still reaches the child.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> return intercepted
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // true, touch dismiss, dont react touch event
        if (intercepted) {
            mAdScrollDismissListener?.onDismiss()
            return true
        }
        return super.onTouchEvent(event)
    }

    interface ScrollDismissListener {
        fun onDismiss()
    }
}
