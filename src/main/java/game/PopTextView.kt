/*
 * A letter cell that draws its own text centred and scaled, and pops in by animating that scale
 * from 0 to 1 whenever non-empty text is set. Setting state picks the tile background for the
 * rating. The text colour is mirrored into a field because onDraw paints with the view's paint
 * rather than through the normal text drawing.
 */
package game

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.game.word.KeyState
import com.telrenia.android.localnews.R
import app.util5.dpToPx

// ── Pop text view ────────────────────────────────────────────────────────────
class PopTextView(context: Context) : AppCompatTextView(context, null, 0) {
        /**
         * Holds the last colour given to setTextColor(Int); onDraw paints with it.
         */
        var color = 0
        /**
         * Draw scale about the centre, where 1 is full size; the pop animation drives it from 0 to
         * 1 through AnimUpdateListener.
         */
        var scale = 1f
        /** The cell's rating: a rated cell gets its tile and white text. */
        var state: KeyState = KeyState.NORMAL
            set(value) {
                field = value
                setBackgroundResource(when (value) {
                    KeyState.CORRECT -> R.drawable.bg_key_correct
                    KeyState.WRONG_POSITION -> R.drawable.bg_key_wrong_position
                    KeyState.WRONG -> R.drawable.bg_key_wrong
                    KeyState.NORMAL -> R.drawable.bg_key_normal
                })
                // NORMAL leaves the text colour as it was, so going back to NORMAL does not undo
                // the white.
                if (value != KeyState.NORMAL) setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        init { gravity = Gravity.CENTER }
        override fun onDraw(canvas: Canvas) {
            // super.onDraw is skipped, so only this text is drawn, and null text draws nothing.
            val text = text?.toString() ?: return
            paint.color = color
            canvas.save()
            canvas.scale(scale, scale, width / 2f, height / 2f)
            val w = paint.measureText(text)
            val fm = paint.fontMetrics
            val h = fm.bottom - fm.top
            // The baseline centres a box of height bottom minus top, steps up by bottom and lifts
            // 3dp. For example, height 100, top -30 and bottom 8 give (100+38)/2 - 8 = 61, minus
            // 3dp.
            canvas.drawText(text, (width - w) / 2f, (height + h) / 2f - fm.bottom - dpToPx(3f).toInt(), paint)
            canvas.restore()
        }
        override fun setText(text: CharSequence?, type: TextView.BufferType?) {
            super.setText(text, type)
            // Null or empty text skips the pop, so nothing animates.
            if (!text.isNullOrEmpty()) {
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 150L
                    interpolator = DecelerateInterpolator()
                    addUpdateListener(AnimUpdateListener(this@PopTextView, 0))
                    start()
                }
            }
        }
        override fun setTextColor(color: Int) { super.setTextColor(color); this.color = color }
    }
