/*
 * Draws laid-out markdown blocks onto an Android Canvas, one block per call to drawElement, which
 * picks a branch by the block's type. Each branch reads positions the blocks already carry, such
 * as bounds, line startX/startY baselines, widths and heights, and turns them into canvas
 * coordinates. Styled runs of text inside a line go through drawSegments, which picks or builds a
 * TextPaint per style combination and keeps it in a small cache. Several branches share and
 * re-colour the same fillPaint and strokePaint, so each use sets its colour and width just before
 * drawing. When showBounds or highlightLinks is on, coloured debug rectangles are drawn under the
 * text.
 */
package com.tools.android.custom.markdownview

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import app.markdown.image.LineContainer
import app.markdown.image.TextSegment

/**
 * styleConfig may be null; in that case link-styled segments fall back to Color.BLUE.
 */
class CanvasRenderer(private val styleConfig: MarkdownStyleConfig?) {
    
    // 是否显示边界（调试用）
    var showBounds: Boolean = false

    /**
     * When true, every line with a non-null url gets a purple fill behind its text. This applies
     * to heading, paragraph, list-item and LineContainer lines.
     */
    var highlightLinks: Boolean = false
    
    // 缓存Paint对象以避免重复创建
    private val paintCache = mutableMapOf<String, TextPaint>()
    /**
     * Hash of the base paint the cache entries were built from. A different hash clears paintCache
     * before the next lookup.
     */
    private var paintHash: Int = 0
    
    // Paint对象
    val fillPaint = Paint().apply { 
        isAntiAlias = true
    }
    /**
     * Shared stroke paint. Code block, table, quote, rule and placeholder drawing each set its
     * colour and width before use.
     */
    val strokePaint = Paint().apply { 
        isAntiAlias = true 
        style = Paint.Style.STROKE
    }
    /**
     * Used only for the link underline. Its colour and width are reset on every LinkElement draw.
     */
    private val underlinePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }
    /**
     * Semi-transparent debug fill for the gap between one paragraph line's descent and the next
     * line's ascent.
     */
    private val greenPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.argb(120, 0, 180, 0)
    }
    /**
     * Semi-transparent debug fill for the part of a heading line's height beyond descent minus
     * ascent.
     */
    private val bluePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.argb(120, 0, 122, 255)
    }
    /**
     * Semi-transparent debug fill for the heading's bounds.
     */
    private val redPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.argb(120, 255, 0, 0)
    }
    /**
     * Semi-transparent debug fill for each line's ascent-to-descent box. Heading, paragraph, code,
     * link and list lines use it.
     */
    val yellowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.argb(90, 255, 235, 59)
    }

    /**
     * Draws the segments left to right on one baseline y. Each segment's measured width moves x
     * on, so segment order in the list is drawing order. Styles are never inherited between
     * segments; each one is judged on its own flags.
     */
    fun drawSegments(canvas: Canvas, segments: List<TextSegment>, x: Float, y: Float, paint: TextPaint) {
        // x is the start of the first segment; later segments start where the previous measureText
        // width ended.
        var currentX = x
        for (i in 0 until segments.size) {
            val span = segments[i]
            val spanStyles = listOf(span)
            // A non-null url counts as underline. Underline branches also swap the text colour for
            // the link colour.
            val hasUnderline = spanStyles.any { it.url != null }
            val hasBold = spanStyles.any { it.isBold }
            val hasItalic = spanStyles.any { it.isItalic }
            val hasStrikethrough = spanStyles.any { it.isStrikethrough }
            // 计算paint hash用于缓存
            val paintHash = paint.hashCode()
            // The cache is tied to one base paint. When a line with a different paint arrives, the
            // cached paints are discarded because they copied size and colour from the old one.
            if (paintHash != this.paintHash) {
                paintCache.clear()
                this.paintHash = paintHash
            }
            // 获取特殊格式的paint
            val cacheKey = "${paint.textSize}_${paint.color}_${hasUnderline}_${hasBold}_${hasItalic}_${hasStrikethrough}"
            
            // The key holds the base textSize, base colour and the four flags. A bold link at size
            // 16 gives a key like "16.0_<color>_true_true_false_false", and later bold links at
            // the same size and colour reuse that paint.
            var specialPaint = paintCache[cacheKey]
            if (specialPaint == null) {
                // Branches are checked top to bottom, so all combinations with a url come first
                // and use the link colour. The non-link branches keep paint.color. Italic comes
                // from Typeface.defaultFromStyle(ITALIC), and bold is faked with isFakeBoldText.
                specialPaint = when {
                    // All four flags set; the same combination at smaller counts appears in the
                    // branches below in decreasing order.
                    hasUnderline && hasBold && hasItalic && hasStrikethrough -> {
                        // 下划线+粗体+斜体+删除线
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = styleConfig?.linkColor ?: Color.BLUE
                            isUnderlineText = true
                            isFakeBoldText = true
                            typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                            isStrikeThruText = true
                        }
                    }
                    hasUnderline && hasBold && hasItalic -> {
                        // 下划线+粗体+斜体
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = styleConfig?.linkColor ?: Color.BLUE
                            isUnderlineText = true
                            isFakeBoldText = true
                            typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                        }
                    }
                    hasUnderline && hasBold && hasStrikethrough -> {
                        // 下划线+粗体+删除线
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = styleConfig?.linkColor ?: Color.BLUE
                            isUnderlineText = true
                            isFakeBoldText = true
                            typeface = Typeface.DEFAULT
                            isStrikeThruText = true
                        }
                    }
                    hasUnderline && hasItalic && hasStrikethrough -> {
                        // 下划线+斜体+删除线
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = styleConfig?.linkColor ?: Color.BLUE
                            isUnderlineText = true
                            typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                            isStrikeThruText = true
                        }
                    }
                    hasUnderline && hasBold -> {
                        // 下划线+粗体
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = styleConfig?.linkColor ?: Color.BLUE
                            isUnderlineText = true
                            isFakeBoldText = true
                            typeface = Typeface.DEFAULT
                        }
                    }
                    hasUnderline && hasItalic -> {
                        // 下划线+斜体
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = styleConfig?.linkColor ?: Color.BLUE
                            isUnderlineText = true
                            typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                        }
                    }
                    hasUnderline && hasStrikethrough -> {
                        // 下划线+删除线
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = styleConfig?.linkColor ?: Color.BLUE
                            isUnderlineText = true
                            isStrikeThruText = true
                        }
                    }
                    // A link with no other style gets only the underline and link colour.
                    hasUnderline -> {
                        // 纯下划线
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = styleConfig?.linkColor ?: Color.BLUE
                            isUnderlineText = true
                        }
                    }
                    // From here on no url is present, so the text keeps the base paint's colour.
                    hasBold && hasItalic && hasStrikethrough -> {
                        // 粗体+斜体+删除线
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = paint.color
                            typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                            isFakeBoldText = true
                            isStrikeThruText = true
                        }
                    }
                    hasBold && hasItalic -> {
                        // 粗体+斜体
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = paint.color
                            typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                            isFakeBoldText = true
                        }
                    }
                    hasBold && hasStrikethrough -> {
                        // 粗体+删除线
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = paint.color
                            typeface = Typeface.DEFAULT
                            isFakeBoldText = true
                            isStrikeThruText = true
                        }
                    }
                    hasItalic && hasStrikethrough -> {
                        // 斜体+删除线
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = paint.color
                            typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                            isStrikeThruText = true
                        }
                    }
                    hasBold -> {
                        // 纯粗体
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = paint.color
                            typeface = Typeface.DEFAULT
                            isFakeBoldText = true
                        }
                    }
                    hasItalic -> {
                        // 纯斜体
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = paint.color
                            typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                        }
                    }
                    hasStrikethrough -> {
                        // 纯删除线
                        TextPaint().apply {
                            isAntiAlias = true
                            textSize = paint.textSize
                            color = paint.color
                            isStrikeThruText = true
                        }
                    }
                    else -> {
                        // 普通文本，使用原始paint
                        paint
                    }
                }
                // 当创建新的paint时，保存到缓存
                if (specialPaint != paint) {
                    // Only newly built paints are stored. A plain segment maps to the base paint
                    // itself and is never cached, so its lookup misses every time and falls
                    // through to else again.
                    paintCache[cacheKey] = specialPaint
                    // 限制缓存大小，防止内存溢出
                    if (paintCache.size > 32) {
                        // mutableMapOf keeps insertion order, so the first key is the earliest
                        // inserted. Once a 33rd entry is added, that one is dropped, which holds
                        // the cache at 32 entries.
                        val oldestKey = paintCache.keys.iterator().next()
                        paintCache.remove(oldestKey)
                    }
                }
            }
            val spanUrl = span.url
            val spanTextContent = span.text
            val spanPaintColor = String.format("#%08X", specialPaint.color)
            val spanPaintIsUnderlineText = specialPaint.isUnderlineText
            val spanPaintIsFakeBoldText = specialPaint.isFakeBoldText
            val spanPaintTypefaceStyle = specialPaint.typeface?.style
            val spanPaintIsStrikeThruText = specialPaint.isStrikeThruText
            // 绘制当前span
            canvas.drawText(spanTextContent, currentX, y, specialPaint)
            // 更新x坐标
            val spanWidth = specialPaint.measureText(spanTextContent)
            // Example: segments "ab" and "cd" measuring 20 and 22 from x=10 draw at x=10 and x=30,
            // and currentX ends at 52.
            currentX += spanWidth
        }
    }
    
    /**
     * Draws one block. Line coordinates are offsets from the block's bounds: bounds.left + startX
     * gives x, and bounds.top + startY gives the baseline y passed to drawText. Debug and link
     * rectangles are drawn before the text so the text stays on top.
     */
    fun drawElement(canvas: Canvas, element: MarkdownBlock) {
        // A block type not listed here draws nothing.
        when (element) {
            is HeadingElement -> {
                val headingText = element.text
                val headingBounds = element.bounds
                headingBounds.toString()
                val headingBoundsTop = headingBounds.top
                val headingLines = element.lines
                // 1. 绘制 heading 的 bounds
                if (showBounds) {
                    // The red box uses the first line's text height (descent minus ascent) from
                    // the heading's top. With no lines, the whole bounds rectangle is used
                    // instead.
                    val firstMetrics = headingLines.firstOrNull()?.paint?.fontMetrics
                    val paint = redPaint
                    if (firstMetrics != null) {
                        // Example: ascent -24 and descent 6 give a box 30 tall starting at
                        // bounds.top.
                        val headingHeight = firstMetrics.descent - firstMetrics.ascent
                        canvas.drawRect(RectF(headingBounds.left, headingBounds.top, headingBounds.right, headingBounds.top + headingHeight), paint)
                    } else {
                        canvas.drawRect(headingBounds, paint)
                    }
                }
                // Each heading line is drawn at its own baseline offset inside the heading bounds.
                for ((lineIndex, line) in headingLines.withIndex()) {
                    // startX and startY are relative to the heading bounds, not to the canvas.
                    val lineX = headingBounds.left + line.startX
                    val lineY = headingBounds.top + line.startY
                    line.toString()
                    val lineWidth = line.width
                    val linePaint = line.paint
                    // 2. 绘制 heading 每个 line 的超链接 bounds
                    if (line.url != null && highlightLinks) {
                        // A new purple paint is made for each highlighted line.
                        val paint = Paint().apply {
                            color = Color.parseColor("#800080")
                            style = Paint.Style.FILL
                        }
                        // The highlight spans baseline+ascent to baseline+descent, with the width
                        // the line reports.
                        val metrics = linePaint.fontMetrics
                        val top = lineY + metrics.ascent
                        val bottom = lineY + metrics.descent
                        val linkRect = RectF(lineX, top, lineX + lineWidth, bottom)
                        canvas.drawRect(linkRect, paint)
                        line.toString()
                        linkRect.toString()
                    }
                    // 3. 绘制每个 line 的 bounds
                    if (showBounds) {
                        val metrics = linePaint.fontMetrics
                        val top = lineY + metrics.ascent
                        val bottom = lineY + metrics.descent
                        val lineRect = RectF(lineX, top, lineX + lineWidth, bottom)
                        canvas.drawRect(lineRect, yellowPaint)
                    }
                    val lineSegments = line.segments
                    // Lines with styled segments go through drawSegments with the line paint as
                    // the base. Otherwise the whole text is drawn with the line paint.
                    if (lineSegments != null && lineSegments.isNotEmpty()) {
                        drawSegments(canvas, lineSegments, lineX, lineY, line.paint)
                    } else {
                        canvas.drawText(line.text, lineX, lineY, linePaint)
                    }
                    // 4. 绘制行高超出文字高度的部分
                    if (showBounds) {
                        // Blue marks any height the line reserves beyond its glyph height.
                        val metrics = linePaint.fontMetrics
                        val textHeight = metrics.descent - metrics.ascent
                        // Example: line.height 30 with ascent -20 and descent 5 gives textHeight
                        // 25, so a 5-tall band is drawn. A line shorter than its glyphs is clamped
                        // to 0 and draws nothing.
                        val extraHeight = (line.height - textHeight).coerceAtLeast(0f)
                        if (extraHeight > 0) {
                            // The band starts at the same bounds.top + startY used as the
                            // baseline, shifted down by textHeight, and it spans the full heading
                            // width.
                            val lineTop = headingBounds.top + line.startY
                            canvas.drawRect(RectF(headingBounds.left, lineTop + textHeight, headingBounds.right, lineTop + line.height), bluePaint)
                        }
                    }
                }
            }
            
            is ParagraphElement -> {
                // Draw paragraph with proper line breaks
                val paragraphBounds = element.bounds
                // Paragraph lines follow the same baseline scheme as headings, plus a green gap
                // marker between lines.
                for ((lineIndex, line) in element.lines.withIndex()) {
                    val lineX = paragraphBounds.left + line.startX
                    // lineY is the baseline. The debug and link boxes derive their top and bottom
                    // from it through font metrics.
                    val lineY = paragraphBounds.top + line.startY
                    val lineSegments = line.segments
                    val lineSegmentsSize = lineSegments?.size
                    val lineWidth = line.width
                    val linePaint = line.paint
                    // 2. 绘制每个 line 的超链接 bounds
                    if (line.url != null && highlightLinks) {
                        // Purple link highlight, same geometry as the heading branch.
                        val metrics = linePaint.fontMetrics
                        val top = lineY + metrics.ascent
                        val bottom = lineY + metrics.descent
                        val linkRect = RectF(lineX, top, lineX + lineWidth, bottom)
                        val paint = Paint().apply {
                            color = Color.parseColor("#800080")
                            style = Paint.Style.FILL
                        }
                        canvas.drawRect(linkRect, paint)
                        line.toString()
                        linkRect.toString()
                    }
                    // 3. 绘制每个 line 的 bounds
                    if (showBounds) {
                        val metrics = linePaint.fontMetrics
                        val top = lineY + metrics.ascent
                        val bottom = lineY + metrics.descent
                        val lineRect = RectF(lineX, top, lineX + lineWidth, bottom)
                        val paint = yellowPaint
                        canvas.drawRect(lineRect, paint)
                    }
                    // 如果该行有内联样式，分别绘制每个片段
                    if (lineSegments != null && lineSegments.isNotEmpty()) {
                        drawSegments(canvas, lineSegments, lineX, lineY, line.paint)
                    } else {
                        canvas.drawText(line.text, lineX, lineY, linePaint)
                    }
                    // 绘制当前行与下一行之间的间距
                    if (showBounds) {
                        // The last line has no next line, so no gap is drawn after it.
                        val nextLine = element.lines.getOrNull(lineIndex + 1)
                        if (nextLine != null) {
                            // Bottom of the current glyphs: baseline plus descent.
                            val currentLineBottom = lineY + linePaint.fontMetrics.descent
                            // Top of the next line's glyphs: its baseline plus its (negative)
                            // ascent, measured with the next line's own paint.
                            val nextLineTop = paragraphBounds.top + nextLine.startY + nextLine.paint.fontMetrics.ascent
                            // Example: baseline 20 with descent 5 ends at 25, and a next baseline
                            // 50 with ascent -18 starts at 32, giving a 7-tall green band across
                            // the full paragraph width.
                            val textHeight = nextLineTop - currentLineBottom
                            
                            // 只在间距大于0时绘制
                            if (textHeight > 0) {
                                val textHeightBounds = RectF(
                                    paragraphBounds.left,
                                    currentLineBottom,
                                    paragraphBounds.right,
                                    nextLineTop
                                )
                                canvas.drawRect(textHeightBounds, greenPaint)
                            }
                        }
                    }
                }
            }
            
            is CodeBlockElement -> {
                // The save and clipRect below are undone by the restore at the end of this branch.
                // Every drawing step in between, including the line loop, is clipped to the block
                // bounds.
                val codeBlockElement = element
                // 先裁剪画布，防止背景和内容溢出
                canvas.save()
                // Clipping keeps long code lines and the rounded background inside the block.
                canvas.clipRect(codeBlockElement.bounds)
                // Draw background
                fillPaint.color = codeBlockElement.backgroundColor
                // Background and border share the 8-pixel corner radius and the same bounds.
                canvas.drawRoundRect(codeBlockElement.bounds, 8f, 8f, fillPaint)
                // Draw border
                strokePaint.color = codeBlockElement.borderColor
                strokePaint.strokeWidth = 1f
                canvas.drawRoundRect(codeBlockElement.bounds, 8f, 8f, strokePaint)
                // 绘制行号分隔线
                val lines = codeBlockElement.lines
                // The gutter is as wide as the widest line number, measured as the digit string of
                // the line count. For 120 lines it is the width of "120" in the block's paint.
                val maxLineNumberWidth = codeBlockElement.paint.measureText(lines.size.toString())
                // 8dp converted to pixels with the system display metrics. It is used on both
                // sides of the divider.
                val lineNumberPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
                // The divider sits at left + padding + gutter width + 8dp. Code text starts a
                // further 8dp to the right.
                val codeStartX = codeBlockElement.bounds.left + codeBlockElement.padding + (lineNumberPadding + maxLineNumberWidth)
                // 绘制分隔线
                val dividerPaint = Paint().apply {
                    // A new divider paint is built on each draw.
                    color = Color.parseColor("#E0E0E0")
                    strokeWidth = 1f
                }
                // The divider runs from top padding to bottom padding at codeStartX.
                canvas.drawLine(
                    codeStartX,
                    codeBlockElement.bounds.top + codeBlockElement.padding,
                    codeStartX,
                    codeBlockElement.bounds.bottom - codeBlockElement.padding,
                    dividerPaint
                )
                // Draw lines
                val totalLines = lines.size
                // The line number is index + 1, so a skipped line still uses up its number.
                lines.forEachIndexed { i, line ->
                    // 检查 startY 是否有效
                    if (line.startY.isNaN() || line.startY.isInfinite()) {
                        // A line whose startY is NaN or infinite is only logged. Neither its
                        // number nor its text is drawn.
                        Log.e("CanvasRenderer", "错误：代码块行[$i]的startY值无效: ${line.startY}")
                    } else {
                        // 1. 绘制行号
                        val lineNumber = (i + 1).toString()
                        // Draw line number
                        val lineNumberPaint = TextPaint(codeBlockElement.paint).apply {
                            // Line numbers copy the block paint, so they share its size and
                            // typeface, and are drawn in grey.
                            color = Color.parseColor("#999999")
                            textSize = codeBlockElement.paint.textSize
                        }
                        // Numbers start at left + padding, left of the divider.
                        val lineNumX = codeBlockElement.bounds.left + codeBlockElement.padding
                        // Numbers and code share one baseline per line, offset by the block's top
                        // padding.
                        val lineNumY = codeBlockElement.bounds.top + codeBlockElement.padding + line.startY
                        canvas.drawText(lineNumber, lineNumX, lineNumY, lineNumberPaint)
                        // 2. 绘制代码文本
                        val codeText = line.text
                        // Example: with codeStartX 60 and 8dp equal to 24px, a line with startX 0
                        // draws at x=84.
                        val codeX = codeStartX + lineNumberPadding + line.startX
                        val codeY = codeBlockElement.bounds.top + codeBlockElement.padding + line.startY
                        val linePaint = line.paint
                        // 3. 绘制每个 line 的 bounds
                        if (showBounds) {
                            val metrics = linePaint.fontMetrics
                            val top = codeY + metrics.ascent
                            val bottom = codeY + metrics.descent
                            val lineRect = RectF(codeX, top, codeX + line.width, bottom)
                            val paint = yellowPaint
                            canvas.drawRect(lineRect, paint)
                        }
                        // Code text uses the line's own paint, not the block paint.
                        canvas.drawText(codeText, codeX, codeY, linePaint)
                    }
                }
                // 恢复画布状态
                canvas.restore()
            }
            
            is TableBlock -> {
                // Draw order is background, header band, cell text, then border lines on top of
                // everything.
                val tableBlockElement = element
                val tableBlockElementBounds = tableBlockElement.bounds
                tableBlockElementBounds.toString()
                val tableBlockElementBoundsTop = tableBlockElementBounds.top
                // draw table block bg color
                val tableBlockBgPaint = fillPaint.apply {
                    // apply returns fillPaint itself, so the shared fill paint is re-coloured and
                    // left in FILL style.
                    color = tableBlockElement.backgroundColor
                    style = Paint.Style.FILL
                }
                // The background fills the whole table bounds.
                canvas.drawRect(
                    tableBlockElementBounds,
                    tableBlockBgPaint
                )
                // draw header cell bg color
                tableBlockElement.rows.forEachIndexed { rowIndex, row ->
                    if (row.isHeader) {
                        // The same shared fillPaint is re-coloured for the header band.
                        val headerBgPaint = fillPaint.apply {
                            color = tableBlockElement.headerBackgroundColor
                            style = Paint.Style.FILL
                        }
                        // 计算表头的整体bounds：从第一个表头单元格的top到最后一个表头单元格的bottom，宽度覆盖整个表格
                        val rowCells = row.cells
                        // first() and last() throw on an empty list, so a header row needs at
                        // least one cell here.
                        val firstRowCell = rowCells.first()
                        val lastRowCell = rowCells.last()
                        // The band spans the table's full width, vertically from the first cell's
                        // top to the last cell's bottom.
                        val headerBounds = RectF(
                            tableBlockElementBounds.left,  // 从表格左边界开始
                            firstRowCell.bounds.top,       // 从第一个单元格的top开始
                            tableBlockElementBounds.right, // 到表格右边界结束
                            lastRowCell.bounds.bottom      // 到最后一个单元格的bottom结束
                        )
                        canvas.drawRect(headerBounds, headerBgPaint)
                    }
                }
                // draw cell content
                tableBlockElement.rows.forEachIndexed { rowIndex, row ->
                    row.cells.forEachIndexed { cellIndex, cell ->
                        val cellBounds = cell.bounds
                        // Draw cell content
                        val lines = cell.lines
                        // Cells with no lines draw no text.
                        if (lines.isNotEmpty()) {
                            // 计算所有行的总高度
                            var heightSum = 0.0
                            // The text block height is the sum of the line heights.
                            lines.forEach { line ->
                                heightSum += line.height
                            }
                            // The accumulator is a Double and is converted once here.
                            val totalTextHeight = heightSum.toFloat()
                            // 垂直居中对齐
                            val startY = cellBounds.top + (cellBounds.height() - totalTextHeight) / 2f
                            // Both branches give the same value: the block's top offset so it sits
                            // centred in the cell.
                            val adjustedStartY = if (lines.size > 1) {
                                // 多行文本居中对齐到单元格中央
                                cellBounds.top + (cellBounds.height() - totalTextHeight) / 2f
                            } else {
                                // 单行文本居中对齐
                                startY
                            }
                            // Each line is centred in its own height slot, stacked from
                            // adjustedStartY.
                            lines.forEachIndexed { lineIndex, line ->
                                val x = cellBounds.left + cell.padding
                                // 计算当前行的Y位置
                                var previousHeight = 0.0
                                // Sums the heights of all earlier lines to find where this line's
                                // slot begins.
                                for (i in 0 until lineIndex) {
                                    previousHeight += lines[i].height
                                }
                                var currentY = previousHeight.toFloat() + adjustedStartY
                                // 调整以获取文字的中心偏移
                                currentY += line.height / 2f
                                // 调整以获取基线位置
                                val baseline = currentY - (line.paint.fontMetrics.ascent + line.paint.fontMetrics.descent) / 2f
                                // 绘制当前行
                                canvas.drawText(line.text, x, baseline, line.paint)
                            }
                        }
                    }
                }
                // draw table border
                val borderPaint = strokePaint.apply {
                    // 浅色表体分割线
                    color = Color.parseColor("#33141519")
                    // The stroke width is 1dp in pixels and is used both for the lines and for the
                    // inset below.
                    strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f,
                        Resources.getSystem().displayMetrics
                    )
                    style = Paint.Style.STROKE
                }

                // 只绘制表格的外边框（四条边）
                val borderWidth = borderPaint.strokeWidth
                // A stroke is centred on its path. Insetting by half its width keeps the outer
                // border inside the table bounds.
                val halfBorder = borderWidth / 2f
                // Example: 1dp at density 3 is 3px, so each side moves in by 1.5px.
                val borderRect = RectF(
                    tableBlockElementBounds.left + halfBorder,
                    tableBlockElementBounds.top + halfBorder,
                    tableBlockElementBounds.right - halfBorder,
                    tableBlockElementBounds.bottom - halfBorder
                )
                // Draws only the outer border. The inner lines follow.
                canvas.drawRect(borderRect, borderPaint)

                // 绘制行分隔线（水平线）
                tableBlockElement.rows.forEachIndexed { rowIndex, row ->
                    if (rowIndex > 0) { // 不在第一行上方画线
                        // Each row separator sits at the top of that row's first cell and spans
                        // the full table width. Row 0 gets none because the outer border covers
                        // it.
                        val firstCell = row.cells.first()
                        // first() throws if the row has no cells.
                        val lineY = firstCell.bounds.top
                        canvas.drawLine(
                            tableBlockElementBounds.left,
                            lineY,
                            tableBlockElementBounds.right,
                            lineY,
                            borderPaint
                        )
                    }
                }

                // 绘制列分隔线（垂直线）
                if (tableBlockElement.rows.isNotEmpty()) {
                    // Column separators come from the first row's cell left edges and run the full
                    // table height. This assumes the columns line up in every row.
                    val firstRow = tableBlockElement.rows.first()
                    // The first cell is skipped because the outer border already draws the left
                    // edge.
                    firstRow.cells.forEachIndexed { cellIndex, cell ->
                        if (cellIndex > 0) { // 不在第一列左边画线
                            // Each separator is a vertical line at that cell's left edge.
                            val lineX = cell.bounds.left
                            canvas.drawLine(
                                lineX,
                                tableBlockElementBounds.top,
                                lineX,
                                tableBlockElementBounds.bottom,
                                borderPaint
                            )
                        }
                    }
                }
            }
            
            is ImageElement -> {
                // A bitmap, when present, takes priority over the loading and error flags.
                val imageElement = element
                val bitmap = imageElement.bitmap
                // A null source rect draws the whole bitmap scaled into the element bounds.
                if (bitmap != null) {
                    // Draw actual image
                    canvas.drawBitmap(bitmap, null, imageElement.bounds, null)
                } else {
                    // Draw loading or error state
                    when {
                        // Loading is checked before error, so an element flagged both ways shows
                        // "Loading...".
                        imageElement.isLoading -> {
                            drawImagePlaceholder(canvas, imageElement, "Loading...")
                        }
                        imageElement.hasError -> {
                            drawImagePlaceholder(canvas, imageElement, "Error loading image")
                        }
                        else -> {
                            drawImagePlaceholder(canvas, imageElement, "Image")
                        }
                    }
                }
            }
            
            is LinkElement -> {
                // Link text is drawn first; underlines go in a second pass over the same lines.
                val linkElement = element
                val linkBounds = linkElement.bounds
                // Draw link text
                for ((lineIndex, line) in linkElement.lines.withIndex()) {
                    // Same offset-from-bounds baseline scheme as the other text blocks.
                    val lineX = linkBounds.left + line.startX
                    val lineY = linkBounds.top + line.startY
                    val linePaint = line.paint
                    // 3. 绘制每个 line 的 bounds
                    if (showBounds) {
                        val metrics = linePaint.fontMetrics
                        val top = lineY + metrics.ascent
                        val bottom = lineY + metrics.descent
                        val lineRect = RectF(lineX, top, lineX + line.width, bottom)
                        val paint = yellowPaint
                        canvas.drawRect(lineRect, paint)
                    }
                    canvas.drawText(line.text, lineX, lineY, linePaint)
                }
                // Draw underline
                val underlinePaint = underlinePaint
                // underlinePaint is re-coloured and re-sized on each link draw.
                underlinePaint.color = linkElement.underlineColor
                underlinePaint.strokeWidth = 1f
                for (line in linkElement.lines) {
                    val lineX = linkBounds.left + line.startX
                    // The underline sits 2 pixels below the baseline and spans the line's reported
                    // width.
                    val lineY = linkBounds.top + line.startY + 2f
                    canvas.drawLine(lineX, lineY, lineX + line.width, lineY, underlinePaint)
                }
            }
            
            is ListItemElement -> {
                // The bullet and the text are placed separately. The bullet is indented by nesting
                // level, and the text starts after the bullet's width plus a gap.
                val listItemElement = element
                val listItemElementText = listItemElement.text
                val listItemElementBounds = listItemElement.bounds
                listItemElementBounds.toString()
                val listItemElementBoundsTop = listItemElementBounds.top

                // These lines are drawn from textX, not from bounds.left + startX as in the other
                // blocks.
                val lines = listItemElement.lines

                // 符号默认与第一行基线对齐
                var titleTextY = lines.firstOrNull()?.let { firstLine ->
                    listItemElementBounds.top + firstLine.startY
                } ?: listItemElementBounds.top

                // 绘制项目符号/数字
                val bulletPaint = listItemElement.bulletPaint
                // Top-level bullets use this width. Nested levels measure again with the smaller
                // paint below.
                val bulletWidth = bulletPaint.measureText(listItemElement.bulletText)
                // Each level indents the bullet 40 pixels after a fixed 8-pixel margin. Level 2
                // places it at left + 88.
                val bulletX = listItemElementBounds.left + 8f + (listItemElement.level * 40f)
                var customBulletPaint: Paint = bulletPaint
                // 子列表缩小符号
                if (listItemElement.level > 0) {
                    //修改子列表符号大小
                    customBulletPaint = TextPaint(bulletPaint).apply {
                        // Nested bullets are drawn at a quarter of the bullet text size. A 40px
                        // bullet paint becomes 10px.
                        textSize = bulletPaint.textSize / 4f
                    }
                }
                // The bullet width used to place the text comes from the paint the bullet is drawn
                // with.
                val finalBulletWidth = if (listItemElement.level > 0) {
                    customBulletPaint.measureText(listItemElement.bulletText)
                } else {
                    bulletWidth
                }
                // Nested items leave six spaces of the small paint after the bullet; top-level
                // items leave one space of the full paint.
                val spaceWidth = if (listItemElement.level > 0) {
                    customBulletPaint.measureText(" ") * 6
                } else {
                    customBulletPaint.measureText(" ")
                }
                // Example: level 1 with a bullet 6 wide and a gap 18 wide gives textX = left + 40
                // + 6 + 18 + 8 = left + 72.
                var textX = listItemElementBounds.left + ((listItemElement.level * 40f) + (finalBulletWidth + spaceWidth + 8f))
                // 子列表项符号 Y 坐标与文字第一行对齐
                if (listItemElement.level > 0) {
                    // For nested items the bullet baseline becomes top + half the first line's
                    // height instead of the first line's baseline. With no lines it stays at
                    // bounds.top.
                    val firstLine = lines.firstOrNull()
                    if (firstLine != null) {
                        // 让符号 Y 坐标与文字第一行的中心对齐
                        titleTextY = listItemElementBounds.top + firstLine.height / 2f
                    }
                }

                customBulletPaint = if (listItemElement.level > 0) customBulletPaint else bulletPaint

                // The bullet is drawn at bulletX, independent of textX.
                canvas.drawText(
                    listItemElement.bulletText,
                    bulletX,
                    titleTextY,
                    customBulletPaint
                )
                
                // 绘制列表项文本
                for (line in lines) {
                    // Each line is offset from textX, so wrapped lines line up under the first
                    // line's text rather than the bullet.
                    val lineX = textX + line.startX
                    val lineY = listItemElementBounds.top + line.startY
                    val lineSegments = line.segments
                    val lineUrl = line.url
                    val lineWidth = line.width
                    val linePaint = line.paint
                    
                    // 2. 绘制每个 line 的超链接 bounds
                    if (lineUrl != null && highlightLinks) {
                        val paint = Paint().apply {
                            color = Color.parseColor("#800080")
                            style = Paint.Style.FILL
                        }
                        val metrics = linePaint.fontMetrics
                        val top = lineY + metrics.ascent
                        val bottom = lineY + metrics.descent
                        val linkRect = RectF(lineX, top, lineX + lineWidth, bottom)
                        canvas.drawRect(linkRect, paint)
                        line.toString()
                        linkRect.toString()
                    }
                    
                    // 3. 绘制每个 line 的 bounds
                    if (showBounds) {
                        val metrics = linePaint.fontMetrics
                        val top = lineY + metrics.ascent
                        val bottom = lineY + metrics.descent
                        val lineRect = RectF(lineX, top, lineX + lineWidth, bottom)
                        val paint = yellowPaint
                        canvas.drawRect(lineRect, paint)
                    }

                    if (lineSegments != null && lineSegments.isNotEmpty()) {
                        drawSegments(canvas, lineSegments, lineX, lineY, line.paint)
                    } else {
                        canvas.drawText(line.text, lineX, lineY, linePaint)
                    }
                }
            }
            
            is QuoteElement -> {
                // Draws the background, then a left bar, then the text shifted down so the text
                // block sits vertically centred inside the padding.
                val quoteElement = element
                // Draw quote background
                fillPaint.color = quoteElement.backgroundColor
                canvas.drawRect(quoteElement.bounds, fillPaint)
                // Draw left border
                strokePaint.color = quoteElement.borderColor
                // The bar width comes from the element, and the shared strokePaint keeps that
                // width until the next use.
                strokePaint.strokeWidth = quoteElement.borderWidth
                // The bar runs the full height of the quote along its left edge.
                canvas.drawLine(
                    quoteElement.bounds.left,
                    quoteElement.bounds.top,
                    quoteElement.bounds.left,
                    quoteElement.bounds.bottom,
                    strokePaint
                )
                // --- 垂直居中逻辑 ---
                val totalTextHeight = if (quoteElement.lines.isEmpty()) {
                    0f
                } else {
                    // The text height is measured from the first line's startY to the last line's
                    // startY + height. With no lines it is 0.
                    val firstLine = quoteElement.lines.first()
                    val lastLine = quoteElement.lines.last()
                    // 总高度可以简单近似为从第一行顶部到最后一行底部的距离
                    (lastLine.startY + lastLine.height) - firstLine.startY
                }
                // 计算垂直偏移量：确保文本块在总高度中居中
                val verticalOffset = if (totalTextHeight < quoteElement.bounds.height() - 2 * quoteElement.padding) {
                    (quoteElement.bounds.height() - 2 * quoteElement.padding - totalTextHeight) / 2
                } else {
                    // If the text fills or overflows the padded area, no shift is applied, and the
                    // text runs from the top padding as laid out.
                    0f // 文本太高，不需要偏移
                }
                // Example: bounds height 100 with padding 10 leaves 80. Text 50 tall gets a
                // verticalOffset of 15.
                for (line in quoteElement.lines) {
                    // x is offset by padding as well as startX.
                    val lineX = quoteElement.bounds.left + quoteElement.padding + line.startX
                    // 在原始 Y 坐标基础上加上垂直偏移量
                    val lineY = quoteElement.bounds.top + quoteElement.padding + line.startY + verticalOffset
                    // 处理文本样式段
                    val lineSegments = line.segments
                    if (lineSegments != null && lineSegments.isNotEmpty()) {
                        drawSegments(canvas, lineSegments, lineX, lineY, line.paint)
                    } else {
                        canvas.drawText(line.text, lineX, lineY, line.paint)
                    }
                }
            }
            
            is HrElement -> {
                // Draws one horizontal rule through the vertical centre of its bounds.
                val hrElement = element
                strokePaint.color = hrElement.color
                strokePaint.strokeWidth = hrElement.thickness
                // A thicker rule grows equally above and below this centre line.
                val y = hrElement.bounds.centerY()
                canvas.drawLine(hrElement.bounds.left, y, hrElement.bounds.right, y, strokePaint)
            }
            
            is SpacerBlock -> {
                // SpacerBlock 不需要绘制任何内容，只是占据空间
                val spacerHeight = element.height
            }
            
            is LineContainer -> {

                // Generic line blocks draw like paragraphs, with link highlight but no showBounds
                // boxes.
                for ((lineIndex, line) in element.lines.withIndex()) {
                    // Coordinates are relative to the container's bounds.
                    val lineX = element.bounds.left + line.startX
                    val lineY = element.bounds.top + line.startY
                    // Purple highlight covering ascent to descent over the line's width.
                    if (line.url != null && highlightLinks) {
                        val linePaint = line.paint
                        val metrics = linePaint.fontMetrics
                        val top = lineY + metrics.ascent
                        val bottom = lineY + metrics.descent
                        val lineRect = RectF(lineX, top, lineX + line.width, bottom)
                        val paint = Paint().apply {
                            color = Color.parseColor("#800080")
                            style = Paint.Style.FILL
                        }
                        canvas.drawRect(lineRect, paint)
                        line.toString()
                        lineRect.toString()
                    }
                    line.segments?.size
                    val lineSegments = line.segments
                    if (lineSegments != null && lineSegments.isNotEmpty()) {
                        drawSegments(canvas, lineSegments, lineX, lineY, line.paint)
                    } else {
                        canvas.drawText(line.text, lineX, lineY, line.paint)
                    }
                }
            }
        }
    }
    
    /**
     * Fills the image bounds with the error or placeholder colour, outlines them in grey, and
     * centres the label. It is shared by the loading, error and default cases in drawElement.
     */
    private fun drawImagePlaceholder(canvas: Canvas, imageElement: ImageElement, text: String) {
        // Draw placeholder background
        fillPaint.color = if (imageElement.hasError) {
            // The error colour is chosen by hasError alone, so a loading element that also has an
            // error gets the error colour with the "Loading..." label.
            imageElement.errorColor
        } else {
            imageElement.placeholderColor
        }
        // Same 8-pixel corner radius as code blocks.
        canvas.drawRoundRect(imageElement.bounds, 8f, 8f, fillPaint)
        // Draw border
        strokePaint.color = Color.GRAY
        // The placeholder outline is fixed at 2 pixels and grey.
        strokePaint.strokeWidth = 2f
        canvas.drawRoundRect(imageElement.bounds, 8f, 8f, strokePaint)
        // Draw text
        val textPaint = android.text.TextPaint().apply {
            isAntiAlias = true
            // The size is 14 raw pixels, not scaled by display density.
            textSize = 14f
            color = Color.GRAY
            textAlign = Paint.Align.CENTER
        }
        // getTextBounds fills this with the tight pixel box of the label.
        val textBounds = Rect()
        // Only the height is used, to centre the label vertically.
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        
        // With Align.CENTER the x passed to drawText is the label's horizontal centre.
        val textX = imageElement.bounds.centerX()
        // Moving the baseline down by half the text height roughly centres the glyphs. Example:
        // centerY 100 with a 10-tall label draws the baseline at 105.
        val textY = imageElement.bounds.centerY() + textBounds.height() / 2f
        
        canvas.drawText(text, textX, textY, textPaint)
    }
}
