package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space between the items of a vertical list, painted in color, and borderGap above the
 * first item and below the last.
 */
class SpaceItemDecoration(context: Context, private val space: Int, color: Int) : RecyclerView.ItemDecoration() {

    var borderGap = 0

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) borderGap else space
        if (position == state.itemCount - 1) outRect.bottom = borderGap
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) > 0) {
                canvas.drawRect(
                    parent.paddingLeft.toFloat(), (child.top - space).toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), child.top.toFloat(), paint
                )
            }
        }
    }
}
