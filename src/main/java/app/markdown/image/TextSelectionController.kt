/*
 * Turns touches over a list of markdown blocks into either a tap or a drag selection. A tap
 * reports a link url or an image source through the listeners. A drag selection is tracked as an
 * anchor offset, a cursor offset and a rectangle. ACTION_DOWN stores the press point, and a move
 * of more than 10 px starts a selection anchored at the character under that point. Later moves,
 * and the final up or cancel, move the cursor and recompute selectionRect. Offsets count
 * characters across all lines of one LineContainer: charOffsetAt maps a point to an offset and
 * offsetToPosition maps it back.
 */
package app.markdown.image

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import com.tools.android.custom.markdownview.CustomMarkdownView
import com.tools.android.custom.markdownview.HeadingElement
import com.tools.android.custom.markdownview.HrElement
import com.tools.android.custom.markdownview.ImageElement
import com.tools.android.custom.markdownview.LinkElement
import com.tools.android.custom.markdownview.ListItemElement
import com.tools.android.custom.markdownview.MarkdownBlock
import com.tools.android.custom.markdownview.ParagraphElement
import com.tools.android.custom.markdownview.QuoteElement
import com.tools.android.custom.markdownview.SpacerBlock
import com.tools.android.custom.markdownview.TableBlock
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class TextSelectionController(val context: Context, view: CustomMarkdownView)  {

    /**
     * Searched in list order by blockAt, so when bounds overlap the earliest block wins.
     */
    var blocks: List<MarkdownBlock> = emptyList()
    var blockClickListener: ((String) -> Unit)? = null
    var linkClickListener: ((String) -> Unit)? = null
    private var isSelecting = false
    /**
     * Stays -1 until a drag starts, and updateSelectionRect does nothing while either offset is
     * -1. Ending a drag does not reset it.
     */
    var anchorOffset = -1
    var cursorOffset = -1
    /**
     * Updated in place and spans only the two offset positions. Each position sits at its line's
     * startY, so a selection within one line has zero height.
     */
    val selectionRect = RectF()

    /**
     * Press point, used both for the drag threshold and for the anchor offset.
     */
    private var downX = 0f
    private var downY = 0f

    data class Position(val x: Float, val y: Float)

    companion object {
        /**
         * With lines "abc" and "de", target 3 ends the first line and target 4 lands after "d". A
         * target past the end maps to the end of the last line. A target below zero makes
         * substring throw.
         */
        fun offsetToPosition(container: LineContainer, target: Int): Position {
            var current = 0
            for (line in container.lines) {
                if (target <= current + line.text.length) {
                    val posX = container.bounds.left + line.startX + line.paint.measureText(line.text.substring(0, target - current))
                    val posY = container.bounds.top + line.startY
                    return Position(posX, posY)
                }
                current += line.text.length
            }
            val lastLine = container.lines.lastOrNull()
            return if (lastLine != null)
                Position(container.bounds.left + lastLine.startX + lastLine.width, container.bounds.top + lastLine.startY)
            else
                Position(container.bounds.left, container.bounds.top)
        }
    }

    /**
     * The result counts characters from the start of the first line. If no line spans y it returns
     * 0, and if x is past the text it returns the offset of the hit line's end.
     */
    private fun charOffsetAt(container: LineContainer, x: Float, y: Float): Int {
        val localX = x - container.bounds.left
        val localY = y - container.bounds.top
        // A line matches when y falls between startY and startY + height. No matching line gives
        // offset 0.
        val line = container.lines.firstOrNull { localY >= it.startY && localY <= it.startY + it.height } ?: return 0
        // Uses identity (!==), so equal data-class lines earlier in the list are still counted
        // separately.
        val base = container.lines.takeWhile { it !== line }.sumOf { it.text.length }
        val relX = localX - line.startX
        // Returns the first character whose measured prefix width reaches relX. With widths 10 and
        // 20 and relX 15, the result is base + 1. A negative relX gives base.
        for (i in line.text.indices) {
            val w = line.paint.measureText(line.text.substring(0, i + 1))
            if (relX <= w) return base + i
        }
        return base + line.text.length
    }

    /**
     * Treats startY as a baseline, building each hit rectangle from the font's ascent to its
     * descent. Returns the first line that contains the point.
     */
    private fun lineAt(container: LineContainer, x: Float, y: Float): TextLine? {
        val localX = x - 0f
        val localY = y - 0f
        for (line in container.lines) {
            val metrics = line.paint.fontMetrics
            val lineRect = RectF(
                container.bounds.left + line.startX,
                container.bounds.top + line.startY + metrics.ascent,
                container.bounds.left + line.startX + line.width,
                container.bounds.top + line.startY + metrics.descent
            )
            val contained = lineRect.contains(localX, localY)
            if (contained) {
                return line
            }
        }
        return null
    }

    private fun blockAt(x: Float, y: Float): MarkdownBlock? {
        val localX = x - 0f
        val localY = y - 0f
        val hit = blocks.firstOrNull {
            val contained = it.bounds.contains(localX, localY)
            contained
        }
        return hit
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        // Reads action without masking. Any action not listed returns false, and handled ones
        // return true.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A selection starts only if the press point lies inside a LineContainer.
                // Otherwise every later move checks again.
                if (!isSelecting && hypot(event.x - downX, event.y - downY) > 10f) {
                    val line = blockAt(downX, downY) as? LineContainer
                    if (line != null) {
                        isSelecting = true
                        anchorOffset = charOffsetAt(line, downX, downY)
                        cursorOffset = anchorOffset
                    }
                }
                if (isSelecting) {
                    // A move outside every LineContainer leaves the cursor and the rectangle
                    // unchanged.
                    val line = blockAt(event.x, event.y) as? LineContainer
                    if (line != null) {
                        cursorOffset = charOffsetAt(line, event.x, event.y)
                        updateSelectionRect(line)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                when {
                    // With no drag, the release is a tap, hit-tested at the release point, not the
                    // press point.
                    !isSelecting -> {
                        val block = blockAt(event.x, event.y)
                        // Branches are tried in order, so a block matching an earlier type never
                        // reaches a later branch.
                        when (block) {
                            is LinkElement -> {
                                linkClickListener?.invoke(block.url)
                            }
                            is ImageElement -> {
                                blockClickListener?.invoke(block.src)
                            }
                            is LineContainer -> {
                                // Only a line that carries a url reports a click. A tap on plain
                                // text does nothing.
                                val ln = lineAt(block, event.x, event.y)
                                ln?.url?.let {
                                    linkClickListener?.invoke(it)
                                }
                            }
                            is HeadingElement, is ParagraphElement, is ListItemElement, is QuoteElement -> {
                                val line = lineAt(block as LineContainer, event.x, event.y)
                                line?.url?.let {
                                    linkClickListener?.invoke(it)
                                }
                            }
                            is HrElement, is SpacerBlock, is TableBlock -> {
                                // Not interactive
                            }
                            null -> {
                                // Nothing was hit
                            }
                        }
                    }
                    // Applies a last cursor update, then ends selecting while keeping the offsets
                    // and the rectangle.
                    isSelecting -> {
                        val line = blockAt(event.x, event.y) as? LineContainer
                        if (line != null) {
                            cursorOffset = charOffsetAt(line, event.x, event.y)
                            updateSelectionRect(line)
                        }
                        isSelecting = false
                    }
                }
            }
            else -> return false
        }
        return true
    }

    private fun updateSelectionRect(container: LineContainer) {
        // Needs both offsets set, which happens only after a drag has started.
        if (anchorOffset == -1 || cursorOffset == -1) return
        // The order is normalized: anchor 5 and cursor 2 give start 2 and end 5.
        val start = min(anchorOffset, cursorOffset)
        val end = max(anchorOffset, cursorOffset)
        // An empty range clears the rectangle instead of leaving a stale one.
        if (start == end) {
            selectionRect.setEmpty()
            return
        }
        val startPos = offsetToPosition(container, start)
        val endPos = offsetToPosition(container, end)
        selectionRect.set(
            min(startPos.x, endPos.x),
            min(startPos.y, endPos.y),
            max(startPos.x, endPos.x),
            max(startPos.y, endPos.y)
        )
    }
}
