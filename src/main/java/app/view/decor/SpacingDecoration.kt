/*
 * Leaves a horizontal gap before each item except the first and fills it with color.
 * getItemOffsets adds spacing to the left of positions from startIndex on, and onDraw paints a
 * strip of that width just left of each such child. The first item can get its own left offset,
 * firstItemSpacing, which is not painted.
 */
package app.view.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 在两个item之间填充间距
 */
internal class SpacingDecoration constructor(
    private val context: Context, private val spacing: Int, private val color: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Position 0 never gets the painted gap.
     */
    private val startIndex = 1
    private val paint = Paint().apply {
        color = this@SpacingDecoration.color
    }

    /**
     * 第一个item左边填充距离
     */
    var firstItemSpacing = 0

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The base call clears outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (firstItemSpacing > 0 && position == 0)
            outRect.left = firstItemSpacing
        if (position >= startIndex) outRect.left = spacing
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Detached views report NO_POSITION, which is below startIndex, so they are skipped.
            if (parent.getChildAdapterPosition(child) >= startIndex) {
                val right = child.left - spacing
                paint.color = color
                canvas.drawRect(
                    right.toFloat(),
                    child.top.toFloat(),
                    child.left.toFloat(),
                    child.bottom.toFloat(),
                    paint
                )
            }
        }
    }
}
