/*
 * Shows a formatted point value and, when it changes while the view is visible, draws the changed
 * digits sliding vertically from the old value to the new one over a 1.2 s decelerating animation.
 * setPoints either starts a roll right away or, if the view is hidden, shows the new text at once
 * and stores the old and new values as a pending pair. The layout, attach and visibility callbacks
 * all route into refreshAnimation, which plays that pending roll once the view is visible again;
 * rolled keeps it from playing more than once. startRolling builds per-character slots that onDraw
 * paints in place of the normal text until progress reaches 1.
 */
package com.telrenia.android.localnews.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.util5.formatNumber
import kotlin.math.max

/**
 * Points counter that rolls the changed digits vertically when the value changes
 * while the view is on screen. A change made while the view is hidden is rolled
 * once the view becomes visible again.
 */
class BonusRollingPointsTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    /**
     * Text that onDraw walks character by character; it is kept equal to the text last passed to
     * super.setText here.
     */
    private var displayText: String = ""

    /**
     * Value last presented, compared with the next setPoints argument; null until the first call
     * unless seeded from startPoints.
     */
    private var lastPoints: Long? = null
    private var currentPoints: Long = 0
    /**
     * refreshAnimation does nothing until setPoints has been called once.
     */
    private var pointsEnabled = false

    /**
     * One entry per character of displayText: a null entry is drawn unchanged, any other entry
     * rolls, and an empty list means no overlay.
     */
    private var slots: List<AnimSlot?> = emptyList()
    /**
     * Animation fraction from 0 to 1; at 1 onDraw falls back to plain text drawing.
     */
    private var progress: Float = 1f

    private var animator: ValueAnimator? = null
    /**
     * True once the current value has been presented while visible, so the repeated layout and
     * visibility callbacks don't replay the roll.
     */
    private var rolled = false

    /**
     * A value shown before this view existed; with rollFromStart, the first setPoints rolls from it.
     */
    var startPoints: Long? = null
    /**
     * Cleared by the first setPoints, and only applied if no value had been set before.
     */
    var rollFromStart = false

    fun setPoints(points: Long) {
        pointsEnabled = true
        if (rollFromStart && lastPoints == null) {
            lastPoints = startPoints
            rollFromStart = false
        }
        val text = points.formatNumber()
        // While hidden the text switches at once and the roll is deferred. Each hidden change
        // overwrites the pending pair, so 100 to 200 to 300 while hidden later rolls 200 to 300.
        if (!isVisibleOnScreen()) {
            rolled = false
            if (lastPoints != null && lastPoints != points) {
                fromPoints = lastPoints
                toPoints = points
            }
            resetAnimation()
            displayText = text
            super.setText(displayText)
            lastPoints = points
            currentPoints = points
            return
        }

        if (lastPoints != null && lastPoints != points) {
            // Direction comes from the numeric comparison rather than the text, so a larger value
            // always scrolls its digits upward.
            startRolling(lastPoints!!.formatNumber(), text, points > lastPoints!!)
        } else {
            resetAnimation()
            displayText = text
            super.setText(displayText)
        }
        lastPoints = points
        currentPoints = points
        rolled = true
    }

    override fun onDraw(canvas: Canvas) {
        // Plain drawing whenever no roll is in progress.
        if (slots.isEmpty() || progress >= 1f) {
            super.onDraw(canvas)
            return
        }
        try {
            val layout = layout ?: run {
                super.onDraw(canvas)
                return
            }

            val fm = paint.fontMetrics
            // One line height is the distance each rolling glyph travels over the whole animation.
            val lineH = fm.descent - fm.ascent
            val baseline = paddingTop.toFloat() + layout.getLineBaseline(0)

            var startX = paddingStart + layout.getLineLeft(0)
            val target = displayText
            val len = target.length
            for (i in 0 until len) {
                val toCh = target[i]
                val charWidth = paint.measureText(toCh.toString())
                val slot = slots.getOrNull(i)

                if (slot == null) {
                    canvas.drawText(toCh.toString(), startX, baseline, paint)
                } else {
                    // For an increasing value dir is -1: at progress 0 the old digit sits on the
                    // baseline and the new one a line below, clipped away; at progress 1 the old
                    // digit is a line above and the new one on the baseline. A decreasing value
                    // mirrors this.
                    val dir = if (slot.increasing) -1f else 1f
                    canvas.save()
                    // Clipping to this character's cell hides whatever part of either glyph lies
                    // outside it.
                    canvas.clipRect(startX, baseline + fm.ascent, startX + charWidth, baseline + fm.descent)

                    val fromY = baseline + dir * progress * lineH
                    val toY = baseline + dir * (progress - 1f) * lineH
                    canvas.drawText(slot.toChar.toString(), startX, toY, paint)
                    canvas.drawText(slot.fromChar.toString(), startX, fromY, paint)

                    canvas.restore()
                }

                startX += charWidth
            }
        } catch (_: Throwable) {
            // Never let animation overlay block text display.
            slots = emptyList()
            progress = 1f
            invalidate()
            super.onDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Layout, attach and both visibility callbacks all call refreshAnimation, which returns
        // early while rolled is true.
        refreshAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshAnimation()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        refreshAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        refreshAnimation()
    }

    override fun onDetachedFromWindow() {
        // Clearing rolled lets the next attach present the value again.
        resetAnimation()
        rolled = false
        super.onDetachedFromWindow()
    }

    private var fromPoints: Long? = null
    private var toPoints: Long? = null

    /**
     * Counts as visible only when shown in the hierarchy, its window is visible, it has nonzero
     * size and some part lies inside its parents' visible area; any exception counts as not
     * visible.
     */
    private fun isVisibleOnScreen(): Boolean = try {
        val rect = Rect()
        isShown &&
            windowVisibility == View.VISIBLE &&
            width > 0 &&
            height > 0 &&
            getGlobalVisibleRect(rect)
    } catch (_: Throwable) {
        false
    }

    private fun refreshAnimation() {
        if (!pointsEnabled) return
        try {
            if (!isVisibleOnScreen()) {
                resetAnimation()
                rolled = false
                return
            }

            // Already presented; layout passes during a running roll stop here.
            if (rolled) return

            val from = fromPoints
            val to = toPoints
            // A pending pair is consumed once; without one, the current value is shown statically.
            if (from != null && to != null && from != to) {
                fromPoints = null
                toPoints = null
                startRolling(from.formatNumber(), to.formatNumber(), to > from)
                currentPoints = to
                lastPoints = to
            } else {
                resetAnimation()
                displayText = currentPoints.formatNumber()
                super.setText(displayText)
            }
            lastPoints = currentPoints
            rolled = true
        } catch (_: Throwable) {
            resetAnimation()
            rolled = false
        }
    }

    private fun startRolling(from: String, to: String, increasing: Boolean) {
        resetAnimation()
        // The final text is set before animating so the layout measures and positions it; onDraw
        // draws the overlay at those positions.
        displayText = to
        super.setText(to)
        try {
            // Both strings are right-aligned by left-padding with spaces so digits of equal place
            // line up. From "99" to "100" gives " 99" and "100": all three positions roll, the
            // leading space rolling from '0'.
            val maxLen = max(from.length, to.length)
            val f = from.padStart(maxLen, ' ')
            val t = to.padStart(maxLen, ' ')

            val fromList = ArrayList<AnimSlot?>(t.length)
            var fi = 0
            for (i in t.indices) {
                val toCh = t[i]
                val fromCh = f[fi]
                fi++
                val shouldAnimate = toCh.isDigit() && fromCh != toCh
                if (!shouldAnimate) {
                    fromList.add(null)
                } else {
                    fromList.add(
                        AnimSlot(
                            fromChar = if (fromCh == ' ') '0' else fromCh,
                            toChar = toCh,
                            increasing = increasing
                        )
                    )
                }
            }

            // When the old text was longer, e.g. "100" to "99", the target " 99" has an extra
            // leading position; takeLast drops it so slot i matches displayText[i].
            val fitted = fromList.takeLast(to.length)
            // No digit changed, so the final text already set is simply shown.
            if (fitted.none { it != null }) return

            slots = fitted

            progress = 0f
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1200L
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    progress = it.animatedValue as Float
                    invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    // Cancel and end both clear the overlay so the next frame draws plain text.
                    override fun onAnimationCancel(animation: Animator) {
                        slots = emptyList()
                        progress = 1f
                        invalidate()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        slots = emptyList()
                        progress = 1f
                        invalidate()
                    }
                })
                start()
            }
        } catch (_: Throwable) {
            resetAnimation()
        }
    }

    private fun resetAnimation() {
        // Cancelling fires the listener, which also clears slots; the fields are reset here as
        // well for when no animator exists.
        animator?.cancel()
        animator = null
        slots = emptyList()
        progress = 1f
    }

    private data class AnimSlot(val fromChar: Char, val toChar: Char, val increasing: Boolean)
}
