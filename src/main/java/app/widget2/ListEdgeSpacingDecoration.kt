package app.widget2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For a horizontal list: edge px before the first item and after the last, inner px between items.
 */
class ListEdgeSpacingDecoration(private val edge: Int, private val inner: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) edge else inner
        if (position == count - 1) {
            outRect.right = edge
        }
    }
}
