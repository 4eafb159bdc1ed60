/*
 * Spaces grid and staggered-grid cells. getItemOffsets reserves a bottom gap of spacing under
 * every cell, picks side gaps from the cell's span size and column, and adds topSpacing only for
 * cells in the first row. onDrawOver then paints each cell's bottom gap with paint. Both passes
 * ask getSpanSize for span sizes by adapter position. Row numbers are rebuilt by replaying those
 * sizes from position 0, so the handler must answer for every position up to the cell being
 * measured.
 */
package app.view.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.ui.callbacks2.UiCallbackHandler

/**
 * spacing is the gap between neighbouring columns and below each row. getSpanSize is invoked with
 * an adapter position, and its result is treated as that item's span count.
 */
internal class GridItemDecoration constructor(
    private val context: Context, private val spacing: Int, private val getSpanSize: UiCallbackHandler
) : RecyclerView.ItemDecoration() {
    /**
     * Transparent fill used for the bottom-gap rectangles drawn in onDrawOver.
     */
    private val paint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * 顶部
     */
    var topSpacing: Int = 0

    /**
     * 左边距
     */
    var leftSpacing: Int = 0

    /**
     * 右边距
     */
    var rightSpacing: Int = 0

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, so they get zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val layoutManager = parent.layoutManager
        if (layoutManager == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // Any layout manager other than the two grid kinds counts as a single column.
        val spanCount: Int = when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.spanCount
            }

            is StaggeredGridLayoutManager -> {
                layoutManager.spanCount
            }

            else -> {
                1
            }
        }
        // The column the cell starts in comes from its layout params; views without grid layout
        // params get no offsets at all.
        val spanIndex: Int = when (val lp = view.layoutParams) {
            is GridLayoutManager.LayoutParams -> {
                lp.spanIndex
            }

            is StaggeredGridLayoutManager.LayoutParams -> {
                lp.spanIndex
            }

            else -> {
                outRect.set(0, 0, 0, 0)
                return
            }
        }
        val spanSize = getSpanSize(position) as Int
        var row = 0
        var currentRow = 0
        var currentRowTotalSpan = 0
        // Replays span sizes from position 0 and opens a new row whenever the next size would
        // overflow spanCount. For example, with spanCount 3 and sizes 1,1,2, positions 0 and 1
        // fill 2 spans of row 0, and position 2 needs 2+2>3 so it starts row 1. The work grows
        // with the position.
        for (i in 0..position) {
            val size = getSpanSize(i) as Int
            if (currentRowTotalSpan + size > spanCount) {
                currentRow++
                currentRowTotalSpan = 0
            }
            currentRowTotalSpan += size
            row = currentRow
        }
        // Full-width cells take the outer margins on both sides.
        if (spanSize == spanCount) {
            outRect.left = leftSpacing
            outRect.right = rightSpacing
        } else if (spanSize == 1) {
            if (spanIndex == 0) {
                // 第一列
                outRect.left = leftSpacing
                // Half the spacing on each side of an inner edge adds up to one full spacing
                // between neighbours, so spacing 10 gives 5+5. Odd values lose a pixel to integer
                // division.
                outRect.right = spacing / 2
            } else if (spanIndex == spanCount - 1) {
                // 最后一列
                outRect.left = spacing / 2
                outRect.right = rightSpacing
            } else {
                // 中间列
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        } else {
            // 自定义spanSize的处理
            outRect.left = leftSpacing
            outRect.right = rightSpacing
        }
        // Every cell reserves spacing below it, including cells in the last row; only first-row
        // cells get topSpacing above.
        outRect.bottom = spacing
        outRect.top = if (row == 0) topSpacing else 0
    }

    /**
     * Runs after the children are drawn, so the bands are painted over anything the cells drew
     * into the gap.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val spanCount: Int = when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.spanCount
            }

            is StaggeredGridLayoutManager -> {
                layoutManager.spanCount
            }

            else -> {
                1
            }
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i) ?: continue
            val layoutParams = child.layoutParams ?: continue
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val spanSize = getSpanSize(position)
            // The band starts at the child's bottom edge plus its bottom margin and is spacing
            // tall, matching the bottom offset reserved in getItemOffsets.
            val left = child.left - ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
            val right = child.right + ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            val top = child.bottom + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            val bottom = top + spacing
            // Full-span cells get a band across the parent's width inside its padding; other cells
            // get one only across their own width plus horizontal margins.
            if (spanSize == spanCount) {
                // 跨列item(满列)的分隔线
                canvas.drawRect(
                    parent.paddingLeft.toFloat(),
                    top.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(),
                    bottom.toFloat(),
                    paint
                )
            } else {
                // 普通的列分隔线
                canvas.drawRect(
                    left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint
                )
            }
        }
    }
}
