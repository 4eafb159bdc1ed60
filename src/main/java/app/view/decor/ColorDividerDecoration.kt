package app.view.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between the rows of a vertical list: [spacing] px above every row but the first,
 * painted in [color] (0 leaves the gap transparent).
 */
class ColorDividerDecoration constructor(
    private val context: Context, private val spacing: Int, private val color: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        color = this@ColorDividerDecoration.color
    }

    /**
     * Space above the first row and below the last one.
     */
    var edgeSpace = 0

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A detached view (NO_POSITION) gets no offset.
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) edgeSpace else spacing
        if (position == state.itemCount - 1) outRect.bottom = edgeSpace
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Only the gap reserved above rows after the first is painted.
            if (parent.getChildAdapterPosition(child) > 0) {
                canvas.drawRect(
                    child.left.toFloat(),
                    (child.top - spacing).toFloat(),
                    child.right.toFloat(),
                    child.top.toFloat(),
                    paint
                )
            }
        }
    }
}
