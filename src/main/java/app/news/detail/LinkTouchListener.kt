/*
 * On a finger lift over a TextView, maps the touch point into the text layout's coordinates and
 * finds the character offset at that point. It then calls onClick on the first ClickableSpan
 * covering that offset. The text must be a Spannable or the cast throws. Every event is reported
 * as consumed.
 */
package app.news.detail

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * OnTouchListener that dispatches a tap to the [ClickableSpan] under the touch point.
 */
class LinkTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && v is TextView) {
            val textView = v
            val buffer = textView.text as Spannable
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Padding is subtracted and scroll added; e.g. touch x 120, left padding 20, scrollX
            // 30 gives layout x 130.
            x -= textView.totalPaddingLeft
            y -= textView.totalPaddingTop
            x += textView.scrollX
            y += textView.scrollY
            val layout = textView.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            if (spans.isNotEmpty()) {
                // Only the first span is clicked when several overlap the offset.
                spans[0].onClick(v)
            }
            return true
        }
        // Returning true for ACTION_DOWN too keeps the rest of the gesture coming to this
        // listener.
        return true
    }
}
