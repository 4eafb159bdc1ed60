/*
 * Draws coloured gaps below the list items that a filter selects. getItemOffsets reserves the gap
 * height and onDraw paints it; both use the same end position, derived from the adapter's item
 * count and hasFooter, and the same filter answer. When the filter is a GroupFilter, isHeader()
 * picks a header style: full width, headerSpacing tall and a fixed colour resource. Otherwise the
 * gap is spacing tall, inset by leftInset and rightInset, and painted in color. Items outside the
 * range or rejected by the filter get bottomSpacing, with nothing painted.
 */
package app.view.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.util5.dpToPx
import com.telrenia.android.localnews.ui.R

/**
 * 用于按组分隔
 *
 */
internal class SectionDecoration constructor(
    private val context: Context, var spacing: Int, private val color: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * Header gap height: 6 dp converted to pixels through dpToPx.
     */
    var headerSpacing = 6.dpToPx().toInt()
    /**
     * Starts as color, but onDraw reassigns it for headers and side areas, so every draw sets it
     * again before use.
     */
    private val paint = Paint().apply {
        color = this@SectionDecoration.color
    }

    /**
     * RecyclerView底部是否有Footer
     */
    var hasFooter: Boolean = false

    /**
     * bottom spacing
     */
    var bottomSpacing: Int = 0

    /**
     * left padding of spacing color
     */
    var leftInset: Int = 0

    /**
     * right padding of spacing color
     */
    var rightInset: Int = 0

    /**
     * color of the side areas beside the spacing
     */
    var sideColor: Int = 0

    /**
     * bottom spacing of the last item
     */
    var lastBottomSpacing: Int = 0

    /**
     * @see [ItemFilter]
     */
    var filter: ItemFilter? = null

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Last position that may get a section gap. With 10 items, hasFooter true gives 9, so
        // every item qualifies; false gives 8, so the last item is left out.
        val endPosition = (parent.adapter?.itemCount ?: 0).run {
            if (hasFooter) {
                this - 1
            } else {
                this - 2
            }
        }
        if (position != RecyclerView.NO_POSITION && position <= endPosition) {
            // A null filter yields null here, which is not false, so every in-range item gets the
            // gap.
            if (filter?.accepts(position) != false) {
                // isHeader() takes no position; its answer is read right after accepts(position)
                // for the same item.
                outRect.bottom = if ((filter as? GroupFilter)?.isHeader() == true) {
                    headerSpacing
                } else {
                    spacing
                }
            } else {
                outRect.bottom = bottomSpacing
            }
        } else {
            outRect.bottom = bottomSpacing
        }
        // 设置最后一个条目的底部间隔
        if (lastBottomSpacing > 0) {
            // Applied last, so it overrides any other bottom value for the final adapter item; a
            // value of 0 leaves that item as computed above.
            parent.adapter?.apply {
                if (position == this.itemCount - 1) {
                    outRect.bottom = lastBottomSpacing
                }
            }
        }
    }


    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Every attached child is checked, including the one at the highest index; only positions
        // whose gap getItemOffsets reserves (up to the same end position) are painted.
        val childCount = parent.childCount
        val endPosition = (parent.adapter?.itemCount ?: 0).let { if (hasFooter) it - 1 else it - 2 }
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // 使用 getChildAdapterPosition(child) 获取当前的 item 索引
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && position <= endPosition) {
                if (filter?.accepts(position) != false) {
                    // 绘制分隔线
                    val isHeader = (filter as? GroupFilter)?.isHeader() == true
                    // Headers span the child's full width; other gaps are narrowed by the insets
                    // on each side.
                    val left = if (isHeader) child.left else child.left + this.leftInset
                    val right = if (isHeader) child.right else child.right - this.rightInset
                    val bottom = child.bottom + if (isHeader) headerSpacing else this.spacing
                    // The colour is set again for each gap because the side fill below changes it.
                    paint.color = if (isHeader) ContextCompat.getColor(
                        context, R.color.c1_1
                    ) else color
                    canvas.drawRect(
                        left.toFloat(),
                        child.bottom.toFloat(),
                        right.toFloat(),
                        bottom.toFloat(),
                        paint
                    )
                    // A sideColor of 0 leaves the inset strips unpainted; any other value fills
                    // them, from the child's edges to the edges of the inset gap.
                    if (sideColor != 0) {
                        paint.color = sideColor
                        // 左侧
                        canvas.drawRect(
                            child.left.toFloat(),
                            child.bottom.toFloat(),
                            left.toFloat(),
                            bottom.toFloat(),
                            paint
                        )
                        // 右侧
                        canvas.drawRect(
                            right.toFloat(),
                            child.bottom.toFloat(),
                            child.right.toFloat(),
                            bottom.toFloat(),
                            paint
                        )
                    }
                }
            }
        }
    }

    /**
     * accepts(position) is asked in both getItemOffsets and onDraw, so the reserved and painted
     * gaps only match when it answers the same way for a position in both passes.
     */
    interface ItemFilter {
        /**
         * 返回true表示该位置的Item是用来拆分组的
         */
        fun accepts(position: Int): Boolean
    }

    /**
     * Adds a header flag that switches a gap to header height, width and colour.
     */
    interface GroupFilter : ItemFilter {
        fun isHeader(): Boolean
    }
}
