/*
 * Draws its text one letter at a time and gives each letter its own endless ValueAnimator, which
 * lets each letter move on its own vertical offset. The animators are built and started during
 * construction from the text set by the XML attributes. They are restarted when the view is
 * reattached and cancelled when it is detached.
 */
package com.telrenia.android.localnews.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.widget2.WaveTextAnimListener
import java.util.ArrayList

/**
 * letterOffsets holds one entry per character of the text present at construction, and onDraw
 * reads one entry per drawn character, using zero where no entry exists.
 */
class WaveTextView : AppCompatTextView {
    val animators = ArrayList<ValueAnimator>()
    val letterOffsets = ArrayList<Float>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        text.forEachIndexed { index, _ ->
            letterOffsets.add(0F)
        }
        var firstIndex = 0
        text.forEachIndexed { index, c ->
            // Keyframes lift this letter by 20px at its own step of the cycle, so the letters rise in turn
            val animator = ValueAnimator.ofFloat(*ArrayList<Float>().apply {
                add(0F)
                // The range includes text.length, so with the leading 0 there are length + 2
                // keyframes. For "abc", the first letter gets 0, -20, 0, 0, 0.
                for (i in ZERO..text.length) {
                    if (firstIndex == i) {
                        add(-20F)
                    } else {
                        add(0F)
                    }
                }
            }.toFloatArray()).apply {
                // The duration is 200 ms for each letter after the first, so "abc" gets 400 ms and
                // a single letter gets 0 ms.
                duration = (text.length - 1) * 200L
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(WaveTextAnimListener(this@WaveTextView, firstIndex))
            }
            firstIndex++
            animators.add(animator)
            animator.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling on detach clears isStarted, so this restarts every animator after a reattach.
        animators.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animators.forEach { it.cancel() }
    }


    /**
     * Replaces TextView's own drawing. Letters are laid out left to right from the left padding,
     * each one measured on its own and drawn at the baseline plus its offset, in the default text
     * color.
     */
    override fun onDraw(canvas: Canvas) {
        val color = textColors.defaultColor
        paint.color = color
        val drawString = text.toString()
        var targetX = paddingLeft.toFloat()
        val targetY = baseline.toFloat()
        canvas.save()
        var targetIndex = 0
        drawString.forEach { targetLetter ->
            val letter = targetLetter.toString()
            val preX: Float = paint.measureText(letter)
            canvas.drawText(letter, targetX, targetY.plus(letterOffsets.getOrElse(targetIndex) { 0F }), paint)
            targetX += preX
            targetIndex++
        }
        canvas.restore()
    }

    companion object {
        const val ZERO = 0
    }
}
