/*
 * A floating view that can be dragged inside its parent and slides to a side edge on release. On
 * down it stops the parent from intercepting and records the parent's size. Each move then shifts
 * x and y by the raw-pointer delta, clamped so the view stays inside the parent. A release that
 * was not a drag, with the view at either side edge, counts as a click and calls onClickLister.
 */
package com.telrenia.android.localnews.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.sqrt

class DragFloatView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var lastRawX: Int = 0
    private var lastRawY: Int = 0
    private var parentWidth: Int = 0
    private var parentHeight: Int = 0
    private var dragging: Boolean = false

    /**
     * lateinit: a click before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onClickLister: () -> Unit

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                dragging = false
                parent.requestDisallowInterceptTouchEvent(true)
                lastRawX = rawX
                lastRawY = rawY
                (parent as ViewGroup?)?.let {
                    parentHeight = it.height
                    parentWidth = it.width
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Counts as a drag only if the parent had a measured size at the down event.
                dragging = parentHeight > 0 && parentWidth != 0
                val dx = rawX - lastRawX
                val dy = rawY - lastRawY
                val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()
                // Steps under 10 px are swallowed and clear dragging. lastRawX and lastRawY are
                // not updated, so small steps add up: 6 px then 5 px more on one axis moves the
                // view by 11.
                if (distance < 10) {
                    dragging = false
                    return true
                }
                val moveX = x + dx
                val moveY = y + dy // 实时偏移

                // Keeps x within 0..parentWidth-width; e.g. parent 1080, width 200, moveX 950
                // gives 880.
                x = when {
                    moveX < 0 -> 0f
                    moveX > parentWidth - width -> (parentWidth - width).toFloat()
                    else -> moveX
                }

                y = when {
                    moveY < 0 -> 0f
                    moveY + height > parentHeight -> (parentHeight - height).toFloat()
                    else -> moveY
                }

                lastRawX = rawX
                lastRawY = rawY
            }
            MotionEvent.ACTION_UP -> {
                // A click needs x exactly at an edge, which holds once a snap has finished.
                if (!dragging && (x == 0f || x == (parentWidth - width).toFloat())) {
                    isPressed = false
                    onClickLister.invoke()
                    return false
                }
                isPressed = false
                // rawX is a screen coordinate compared with half the parent's width. At or past
                // that point the view goes right, otherwise left, over 500 ms.
                if (rawX >= parentWidth / 2) {
                    // xBy moves by the gap to the right edge, e.g. x 300 with an 880 limit moves
                    // by 580.
                    animate()
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(500).xBy((parentWidth - width).toFloat() - x).start()
                } else {  //靠左吸附
                    ObjectAnimator.ofFloat(this, "x", x, 0f).apply {
                        interpolator = DecelerateInterpolator()
                        duration = 500
                    }.start()
                }
            }
        }
        return true
    }
}
