/*
 * Renders Markdown as a list of MarkdownBlock elements painted directly on a Canvas, while
 * MarkdownContentCache does the parsing and layout and hands finished blocks back through its
 * callback into elements. Text changes (setMarkdown), style changes (setStyleConfig) and size
 * changes (onSizeChanged, onMeasure, onLayout) all mark layoutDirty and, once a width is known,
 * refresh the cache layout synchronously under the isLayouting guard. onDraw paints only the
 * blocks that intersect the view, shifting tables and code blocks by per-block horizontal offsets
 * that onTouchEvent updates during horizontal drags. Other touches go to TextSelectionController,
 * whose link and image clicks are forwarded to the public listeners. Detaching stops streaming,
 * cancels the coroutine scope and image jobs, and empties the cache.
 */
package com.tools.android.custom.markdownview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeProvider
import app.markdown.image.ImageLoader
import app.markdown.image.LineContainer
import app.markdown.image.MarkdownAccessibilityHelper
import app.markdown.image.TextBounds
import app.markdown.image.TextSelectionController
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * 自定义 Markdown 视图控件：基于 Canvas 渲染 Markdown 内容
 */
class CustomMarkdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** 流式内容回调 */
    internal var streamingCallback: ((String) -> Unit)? = null

    // === 滚动相关状态 ===
    internal var overflowRight = 0f
    /**
     * Together with overflowRight, recomputed on every onMeasure: how far the rightmost table or
     * code block edge, and the lowest block bottom, extend past the measured width and height, or
     * zero when nothing extends past them.
     */
    internal var overflowBottom = 0f

    // === 交互状态 ===
    internal var horizontalDrag = false
    /**
     * X of the previous move event; deltaX = lastX - event.x, so a finger moving left gives a
     * positive delta and increases the scroll offset.
     */
    internal var lastX = 0f
    /**
     * Set on ACTION_DOWN over a table or when a move commits to a horizontal drag; cleared on
     * down, up and cancel.
     */
    internal var activeTable: TableBlock? = null
    /**
     * Cleared on up and cancel; during a drag the move handler checks activeTable first, so a
     * table takes precedence when both are set.
     */
    internal var activeCodeBlock: CodeBlockElement? = null
    internal var downX = 0f
    internal var downY = 0f
    /**
     * Becomes true once per gesture, when a move passes touchSlop and is mostly horizontal over a
     * table or code block; after that the slop check is skipped until up or cancel.
     */
    internal var dragStarted = false
    // === 事件监听 ===
    var onLinkClick: ((String) -> Unit)? = null
    /**
     * Called from the selection controller's blockClickListener with the image src.
     */
    var onImageClick: ((String) -> Unit)? = null
    var onTextSelected: ((String) -> Unit)? = null

    /**
     * Set to true whenever layout changes and reset at the start of each onDraw.
     */
    var needsRedraw = true
    // === 样式配置 ===
    private var styleConfig: MarkdownStyleConfig? = null

    /**
     * Compares the new config against the previous one, or against the defaults when none was set.
     * It drops the renderer so the next getRenderer builds one from the new config, and pushes the
     * config with the current width into the cache. Only a change in body text size, text color or
     * a heading size triggers an immediate relayout here.
     */
    fun setStyleConfig(config: MarkdownStyleConfig) {
        val old = styleConfig ?: MarkdownStyleConfig.Defaults.createDefault(context)
        styleConfig = config
        renderer = null  // 下次 getRenderer() 时用新的
        val newWidth = this.width.toFloat()
        val cache = contentCache
        cache.updateConfig(config, newWidth)

        // 字号或颜色变化时需要重新布局
        if (old.textSize != config.textSize ||
            old.textColor != config.textColor ||
            old.h1TextSize != config.h1TextSize ||
            old.h2TextSize != config.h2TextSize ||
            old.h3TextSize != config.h3TextSize ||
            old.h4TextSize != config.h4TextSize ||
            old.h5TextSize != config.h5TextSize ||
            old.h6TextSize != config.h6TextSize) {

            layoutDirty = true
            needsRedraw = true

            // Relayout runs at once only when the view has a width and text; otherwise layoutDirty
            // stays true and onMeasure or onLayout picks it up. isLayouting prevents a nested
            // refresh from re-entering.
            if (width > 0 && cache.displayedText.isNotEmpty() && !isLayouting) {
                isLayouting = true
                try {
                    cache.refreshLayout()
                    layoutDirty = false
                } finally {
                    // Reset in finally so an exception from refreshLayout cannot leave the guard
                    // stuck and block every later layout.
                    isLayouting = false
                }
                requestLayout()
                invalidate()
            }
        }
    }
    
    // === 懒加载渲染器 ===
    private var renderer: CanvasRenderer? = null

    // === 内部组件实例 ===
    private val contentCache = MarkdownContentCache(context)
    val selectionController = TextSelectionController(context, this)
    val imageLoader = ImageLoader(context)
    val accessibilityHelper = MarkdownAccessibilityHelper(context, this)

    // === 内部状态 ===
    var elements: List<MarkdownBlock> = emptyList()
    var isLayouting = false
    private var layoutDirty = true
    /**
     * Horizontal scroll offset per table instance, filled on touch-down; a table with no entry
     * draws at offset 0.
     */
    val tableOffsets = mutableMapOf<TableBlock, Float>()
    private val codeOffsets = mutableMapOf<CodeBlockElement, Float>()
    private val backgroundPaint = Paint().apply { color = Color.TRANSPARENT; isAntiAlias = true }
    private val textBounds = TextBounds()
    /**
     * Translucent red fill for the gaps between consecutive blocks, drawn only while the
     * renderer's showBounds is on; headingPaint marks heading spacing in the same mode.
     */
    private val spacingPaint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL; color = Color.argb(200, 255, 0, 0) }
    private val headingPaint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL; color = Color.argb(200, 255, 0, 0) }

    // === 生命周期 & 协程 ===
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // === 触摸手势阈值 ===
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 2.0f

    /**
     * Wires the cache callback so each new block list replaces elements and schedules both measure
     * and draw.
     */
    init {
        // 初始化组件关系
        contentCache.callback = { blocks ->
            elements = blocks
            requestLayout()
            invalidate()
        }

        // Link taps are forwarded to onLinkClick if one is set; with no listener they are dropped.
        selectionController.linkClickListener = { url -> onLinkClick?.invoke(url) }
        // Block clicks come from images only and are forwarded with the image src.
        selectionController.blockClickListener = { src ->
            onImageClick?.invoke(src)
        }
    }

    /**
     * contentVersion is bumped only when the text actually differs, but layout is marked dirty on
     * every call. For example, passing the same string twice leaves the version unchanged yet
     * still refreshes layout when the width is known.
     */
    fun setMarkdown(text: String) {
        val cache = contentCache
        if (cache.displayedText != text) {
            cache.displayedText = text
            cache.fullText = text
            cache.contentVersion += 1L
        }
        layoutDirty = true
        if (width > 0 && text.isNotEmpty() && !isLayouting) {
            isLayouting = true
            try {
                val config = cache.styleConfig
                // The cache config is re-sent only when the view width differs from its stored
                // contentWidth.
                if (config.contentWidth != width.toFloat()) {
                    cache.updateConfig(config, width.toFloat())
                }
                cache.refreshLayout()
                layoutDirty = false
            } finally {
                isLayouting = false
            }
            requestLayout()
            invalidate()
        }
    }

    /**
     * Creates the renderer lazily from the current styleConfig, which may be null. setStyleConfig
     * discards it, so a new instance starts with its own highlightLinks and showBounds values
     * rather than those set on the previous one.
     */
    private fun getRenderer(): CanvasRenderer {
        if (renderer == null) renderer = CanvasRenderer(styleConfig)
        return renderer!!
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (needsRedraw) {
            needsRedraw = false
        }

        // 绘制背景
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

        // 绘制可见区的元素
        val visibleRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The visible rectangle is always (0, 0, width, height), and block bounds are compared
        // against it directly.
        val bounds = textBounds
        bounds.bounds = visibleRect
        for (element in elements
            .filter { RectF.intersects(bounds.bounds, it.bounds) }) {
            // Tables are drawn by translating the canvas left by their offset, so the renderer
            // keeps using laid-out coordinates; save and restore confine the shift to this block.
            if (element is TableBlock) {
                canvas.save()
                val offsetX = tableOffsets[element] ?: 0f
                canvas.translate(-offsetX, 0f)
                getRenderer().drawElement(canvas, element)
                canvas.restore()
            } else if (element is CodeBlockElement) {
                // Code blocks are drawn here, not by the renderer, so the line numbers stay fixed
                // while the code text scrolls under a clip.
                val offsetX = codeOffsets[element] ?: 0f
                val renderer = getRenderer()

                // 背景与边框
                val fillPaint = renderer.fillPaint
                fillPaint.color = element.backgroundColor
                val rect = element.bounds
                // Fill and stroke share an 8px corner radius, and both reuse the renderer's paints
                // after recoloring them.
                canvas.drawRoundRect(rect, 8f, 8f, fillPaint)
                val strokePaint = renderer.strokePaint
                strokePaint.color = element.borderColor
                strokePaint.strokeWidth = 1f
                canvas.drawRoundRect(rect, 8f, 8f, strokePaint)

                val padding = element.padding
                // The text area starts at left + 2 * padding + textSize. For example, with left 0,
                // padding 8 and text size 36 it starts at 52, while line numbers sit at x = 8
                // inside that gutter.
                val gutter = 2 * padding
                val codePaint = element.paint
                val contentLeft = codePaint.textSize + (rect.left + gutter)
                val lines = element.lines

                // 行号
                lines.forEachIndexed { index, line ->
                    val startY = line.startY
                    // Lines with a NaN or infinite startY are skipped and logged rather than drawn
                    // at an undefined position.
                    if (!startY.isNaN() && !startY.isInfinite()) {
                        // A gray copy of the code paint is made for each number, so the shared
                        // codePaint keeps its own color.
                        val numberPaint: Paint = TextPaint(codePaint)
                        numberPaint.color = Color.parseColor("#999999")
                        numberPaint.textSize = codePaint.textSize
                        // startY is a baseline offset measured from the block top plus padding.
                        canvas.drawText((index + 1).toString(), rect.left + padding, rect.top + padding + startY, numberPaint)
                    } else {
                        Log.e("CanvasRenderer", "错误：代码块行[$index]的startY值无效: $startY")
                    }
                }

                // 代码内容，按横向偏移裁剪绘制
                canvas.save()
                // The clip stops scrolled code from painting over the line-number gutter or past
                // the block's right edge.
                canvas.clipRect(RectF(contentLeft, rect.top, rect.right, rect.bottom))
                lines.forEach { line ->
                    if (!line.startY.isNaN() && !line.startY.isInfinite()) {
                        val baseline = rect.top + padding + line.startY
                        // Subtracting offsetX scrolls the text left. For example, offset 100 moves
                        // a line that starts at 52 to -48, and the clip hides the part left of 52.
                        val lineX = codePaint.textSize + (rect.left + gutter) + line.startX - offsetX
                        val linePaint = line.paint
                        // With showBounds on, each code line gets a yellow box from its font
                        // ascent to its descent.
                        if (renderer.showBounds) {
                            val fontMetrics = linePaint.fontMetrics
                            canvas.drawRect(
                                RectF(lineX, fontMetrics.ascent + baseline, line.width + lineX, fontMetrics.descent + baseline),
                                renderer.yellowPaint
                            )
                        }
                        canvas.drawText(line.text, lineX, baseline, linePaint)
                    }
                }
                canvas.restore()
            } else {
                // Every other block type is drawn entirely by the renderer.
                getRenderer().drawElement(canvas, element)
                
                // 绘制段落间距可视化
                if (getRenderer().showBounds) {
                    // indexOf is a linear search for each visible block. The takeIf range excludes
                    // the last index, so the last block has no next block and gets no gap overlay.
                    val currentIndex = elements.indexOf(element)
                    val nextElement = currentIndex.takeIf { it in 0 until elements.size - 1 }?.let { elements[it + 1] }
                    
                    if (nextElement != null) {
                        val currentBottom = element.bounds.bottom
                        val nextTop = nextElement.bounds.top
                        val gapHeight = nextTop - currentBottom
                        
                        // Only positive gaps are painted, so touching or overlapping blocks draw
                        // nothing.
                        if (gapHeight > 0) {
                            canvas.drawRect(
                                RectF(
                                    0f,
                                    currentBottom,
                                    width.toFloat(),
                                    nextTop
                                ),
                                spacingPaint
                            )
                        }
                    }
                }
                
                // 绘制标题后的间距
                if (getRenderer().showBounds && element is HeadingElement) {
                    val headingBottom = element.bounds.bottom
                    // The heading overlay uses the cache config's headingSpacing measured from the
                    // heading's bottom edge.
                    val textStart = headingBottom + contentCache.styleConfig.headingSpacing
                    canvas.drawRect(
                        RectF(0f, headingBottom, width.toFloat(), textStart),
                        headingPaint
                    )
                }
            }
        }

        // 绘制选区
        val anchor = selectionController.anchorOffset
        val cursor = selectionController.cursorOffset
        // The selection is drawn only when both offsets are set (not -1) and differ. Setting color
        // on the shared fillPaint also resets its alpha, so the 100 alpha used here does not carry
        // into the next code-block fill.
        if (anchor != -1 && cursor != -1 && anchor != cursor) {
            val selectionPaint = getRenderer().fillPaint
            selectionPaint.color = Color.parseColor("#4CAF50")
            selectionPaint.alpha = 100
            canvas.drawRect(selectionController.selectionRect, selectionPaint)
        }
    }

    /**
     * The spec size is used as the width whatever the mode, and layout reruns when it is dirty or
     * no blocks exist yet.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)

        // 需要时按当前宽度重新布局
        val cache = contentCache
        if (measuredWidth > 0 && cache.displayedText.isNotEmpty() && (layoutDirty || elements.isEmpty()) && !isLayouting) {
            isLayouting = true
            try {
                cache.updateConfig(cache.styleConfig, measuredWidth.toFloat())
                cache.refreshLayout()
                layoutDirty = false
                needsRedraw = true // 在解析完成后设置需要重绘
            } finally {
                isLayouting = false
            }
        }

        // 计算总高度（包含所有元素 + 上下 padding）
        val measuredHeight = if (elements.isEmpty()) {
            // 空白模式：显示占位高度
            val baseHeight = (cache.styleConfig.textSize * 1.5f).toInt()
            // The empty placeholder is 1.5 times the text size plus vertical padding. For example,
            // a 16px size with no padding gives 24, which is then raised to the spec height if
            // that is larger.
            val placeholderHeight = paddingTop + baseHeight + paddingBottom
            maxOf(
                placeholderHeight,
                MeasureSpec.getSize(heightMeasureSpec)
            ) // 至少占满可用高度
        } else {
            // Height is the lowest block bottom, rounded up, plus padding. For example, a bottom
            // of 812.3 gives 813.
            val contentHeight = elements.maxOfOrNull { it.bounds.bottom } ?: 0f
            paddingTop + ceil(contentHeight.toDouble()).toInt() + paddingBottom
        }

        // 溢出检测
        overflowRight = 0f
        overflowBottom = 0f
        // Only tables and code blocks contribute to overflowRight; other block types are checked,
        // but their result is not stored.
        elements.forEach { element ->
            when (element) {
                is TableBlock -> {
                    val right = element.bounds.right
                    if (right > measuredWidth && (right - measuredWidth) > 0f)
                        overflowRight = max(overflowRight, right - measuredWidth)
                }

                is CodeBlockElement -> {
                    val right = element.bounds.right
                    if (right > measuredWidth && (right - measuredWidth) > 0f)
                        overflowRight = max(overflowRight, right - measuredWidth)
                }

                else -> {
                    // 其他类型的块不计入横向溢出
                    if (element.bounds.right - measuredWidth > 0f) {
                        element::class.simpleName
                    }
                }
            }
            // Bottom overflow considers every block type and compares against the height just
            // measured.
            if ((element.bounds.bottom - measuredHeight) > 0f)
                overflowBottom = max(overflowBottom, element.bounds.bottom - measuredHeight)
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * The cache width is updated even when there is no text; layoutDirty is cleared either way,
     * and the refresh runs only for non-empty text.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val cache = contentCache
        if (layoutDirty && width > 0 && !isLayouting) {
            isLayouting = true
            try {
                cache.updateConfig(cache.styleConfig, width.toFloat())
                // 在 onLayout 中也刷新布局
                if (cache.displayedText.isNotEmpty()) {
                    cache.refreshLayout()
                }
                layoutDirty = false
            } finally {
                isLayouting = false
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // contentWidth follows any size change, but a height-only change triggers no relayout.
        if (w != oldw || h != oldh) {
            val newWidth = w.toFloat()
            val cache = contentCache
            val config = cache.styleConfig
            if (config.contentWidth != newWidth) {
                cache.styleConfig = config.copy(contentWidth = newWidth)
            }
            // 仅宽度变化时重新布局
            if (w != oldw) {
                layoutDirty = true
                needsRedraw = true
                if (w > 0 && cache.displayedText.isNotEmpty() && !isLayouting) {
                    isLayouting = true
                    try {
                        val current = cache.styleConfig
                        if (current.contentWidth != newWidth) {
                            cache.updateConfig(current, newWidth)
                        }
                        cache.refreshLayout()
                        layoutDirty = false
                    } finally {
                        isLayouting = false
                    }
                }
                requestLayout()
                invalidate()
            }
        }
    }

    /**
     * Returns the first block in list order whose laid-out bounds contain the point; table and
     * code offsets are not applied to the test.
     */
    internal fun findElementAt(x: Float, y: Float): MarkdownBlock? =
        elements.firstOrNull { it.bounds.contains(x, y) }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val selection = selectionController
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The down position is recorded for the slop and direction checks, and each drag
                // flag is reset for the new gesture.
                downX = event.x; downY = event.y; lastX = event.x
                downY = event.y; horizontalDrag = false; dragStarted = false; activeTable = null
                val element = findElementAt(event.x, event.y)
                // A touch on a table or code block claims the gesture at once by stopping the
                // parent from intercepting before the direction is known.
                if (element is TableBlock) {
                    activeTable = element
                    if (!tableOffsets.containsKey(element)) tableOffsets[element] = 0f
                    parent?.requestDisallowInterceptTouchEvent(true); true
                } else if (element is CodeBlockElement) {
                    activeCodeBlock = element
                    if (!codeOffsets.containsKey(activeCodeBlock)) codeOffsets[activeCodeBlock!!] = 0f
                    parent?.requestDisallowInterceptTouchEvent(true); true
                } else {
                    // For other blocks the selection controller gets the event first, with default
                    // View handling as the fallback.
                    if (selection.onTouchEvent(event)) true else super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Distance is Euclidean. For example, with a slop of 32, dx 30 and dy 10 (31.6) is
                // still undecided, while dx 30 and dy 15 (33.5) commits to a horizontal drag
                // because dx > dy.
                val dx = abs(event.x - downX); val dy = abs(event.y - downY)
                if (sqrt(dx * dx + dy * dy) > touchSlop && !dragStarted) {
                    // The block is found at the down point, not the current point, so the drag
                    // belongs to the block where it started.
                    when (val block = findElementAt(downX, downY)) {
                        is TableBlock -> {
                            if (dx > dy) {
                                dragStarted = true; horizontalDrag = true; activeTable = block
                                parent?.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // A mostly vertical move hands the gesture back to the parent so
                                // it can scroll, and this view returns false.
                                parent?.requestDisallowInterceptTouchEvent(false)
                                return false
                            }
                        }

                        is CodeBlockElement -> {
                            if (dx > dy) {
                                dragStarted = true; horizontalDrag = true; activeCodeBlock = block
                                parent?.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent?.requestDisallowInterceptTouchEvent(false)
                                return false
                            }
                        }
                    }
                }
                if (horizontalDrag && dragStarted) {
                    val deltaX = lastX - event.x
                    when {
                        activeTable != null -> {
                            val currentOffset = tableOffsets[activeTable] ?: 0f
                            // A table can scroll up to its right edge minus the view width. For
                            // example, a right edge of 1500 in a 1080px view allows 420.
                            val maxScroll = (activeTable!!.bounds.right - width).takeIf { it > 0f } ?: 0f
                            val newOffset = (currentOffset + deltaX).coerceIn(0f, maxScroll)
                            // invalidate is skipped when clamping leaves the offset unchanged,
                            // such as when pushing past either end.
                            if (newOffset != currentOffset) {
                                tableOffsets[activeTable!!] = newOffset
                                invalidate()
                            }
                        }

                        activeCodeBlock != null -> {
                            val currentOffset = codeOffsets[activeCodeBlock!!] ?: 0f
                            // 滚动边界基于代码行的最大宽度
                            val maxScroll = activeCodeBlock!!.lines.maxOfOrNull { it.width } ?: 0f
                            val contentStartX = 2 * activeCodeBlock!!.padding
                            val availableWidth = activeCodeBlock!!.bounds.width() - contentStartX - activeCodeBlock!!.paint.textSize
                            // The limit is the longest line's width minus the visible width (block
                            // width, minus the gutter of twice the padding, minus the text size).
                            // For example, a 900px line in a 600px block with 8px padding and a
                            // 36px text size: 600 - 16 - 36 = 548, so the limit is 352.
                            val maxOffset = (maxScroll - availableWidth).takeIf { it > 0f } ?: 0f
                            val newOffset = (currentOffset + deltaX).coerceIn(0f, maxOffset)
                            if (newOffset != currentOffset) {
                                codeOffsets[activeCodeBlock!!] = newOffset
                                invalidate()
                            }
                        }
                    }
                    // lastX moves forward after each applied move so the next delta is
                    // incremental, not measured from the down point.
                    lastX = event.x
                    true
                } else if (!horizontalDrag) super.onTouchEvent(event) else true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up and cancel clear every drag flag and release the parent before the selection
                // controller sees the event.
                horizontalDrag = false; dragStarted = false; activeTable = null; activeCodeBlock = null
                parent?.requestDisallowInterceptTouchEvent(false)
                if (selection.onTouchEvent(event)) true else super.onTouchEvent(event)
            }

            else -> {
                // While a horizontal drag is active, other actions are consumed so they do not
                // reach default handling.
                if (horizontalDrag) true else super.onTouchEvent(event)
            }
        }
    }

    override fun getAccessibilityNodeProvider(): AccessibilityNodeProvider? {
        // A new provider object is returned on each call.
        return accessibilityHelper.AccessibilityNodeProviderImpl()
    }

    fun getElementCount(): Int = elements.size
    /**
     * Content height uses the last block's bottom, while onMeasure uses the largest bottom of any
     * block.
     */
    fun getContentHeight(): Float = if (elements.isEmpty()) 0f else elements.last().bounds.bottom
    fun getDisplayedMarkdownText(): String = contentCache.displayedText

    /**
     * Rebuilds plain text with one newline between blocks. Line containers join their lines with
     * newlines, and table rows are joined by newlines with cells separated by tabs. Images give
     * their alt text or a bracketed src. For example, paragraph "a" followed by a 2x2 table gives
     * "a\nx\ty\nz\tw".
     */
    fun getDisplayedText(): String {
        if (elements.isEmpty()) return ""
        val sb = StringBuilder()
        elements.forEach { element ->
            when (element) {
                is LineContainer -> {
                    if (sb.isNotEmpty()) sb.append("\n")
                    val lines = element.lines
                    sb.append(lines.takeIf { it.isNotEmpty() }?.joinToString("\n") { line ->
                        line.text
                    } ?: "")
                }

                is TableBlock -> {
                    if (sb.isNotEmpty()) sb.append("\n")
                    val table = element
                    table.rows.forEachIndexed { index, row ->
                        sb.append(row.cells.joinToString("\t") { it.text })
                        if (index < table.rows.size - 1) sb.append("\n")
                    }
                }

                is ImageElement -> {
                    if (sb.isNotEmpty()) sb.append("\n")
                    // Alt text is preferred over src; when both are empty, only the separating
                    // newline is added.
                    if (element.alt.isNotEmpty()) sb.append(element.alt)
                    else if (element.src.isNotEmpty()) sb.append("[图片: ${element.src}]")
                }
            }
        }
        return sb.toString()
    }

    /**
     * Returns the same displayedText as getDisplayedMarkdownText.
     */
    fun getFullStreamingContent(): String = contentCache.displayedText
    fun getStreamingProgress(): Float {
        val cache = contentCache
        // Displayed text length over full text length, or 0 when there is no full text. It is 1
        // right after setMarkdown, which sets both to the same text.
        return if (cache.fullText.isEmpty()) 0f
        else cache.displayedText.length.toFloat() / cache.fullText.length.toFloat()
    }

    fun setOnLinkClickListener(listener: (String) -> Unit) { onLinkClick = listener }
    fun setOnImageClickListener(listener: (String) -> Unit) { onImageClick = listener }
    fun setShowLinkGuides(show: Boolean) { getRenderer().highlightLinks = show; invalidate() }
    /**
     * showBounds also turns on the gap, heading and code-line overlays in onDraw.
     */
    fun setShowSpacingGuides(show: Boolean) { getRenderer().showBounds = show; invalidate() }
    fun setOnTextSelectedListener(listener: (String) -> Unit) { onTextSelected = listener }
    fun setStreamingCallback(callback: (String) -> Unit) { streamingCallback = callback }

    // 流式速度当前不生效
    fun setStreamingSpeed(speedMs: Long) {}

    /**
     * Stops streaming and bumps contentVersion if streaming was active, marks layout dirty, then
     * releases everything this view owns. A cancelled CoroutineScope stays cancelled, so this
     * scope cannot launch new work after a detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val cache = contentCache

        // 暂停流式输出
        val state = cache.streamingState
        if (state.isActive) {
            state.isActive = false
            cache.contentVersion += 1L
        }
        layoutDirty = true
        needsRedraw = true
        requestLayout()
        invalidate()

        scope.cancel()

        // 取消所有图片加载任务
        val jobs = imageLoader.pendingJobs
        // Each pending image job is cancelled before the map is cleared.
        jobs.values.forEach { it.cancel() }
        jobs.clear()

        // 清空内容缓存
        cache.parsedCache.evictAll()
        cache.layoutCache.evictAll()
        cache.displayedText = ""
        cache.fullText = ""
        cache.clearLayout()
        cache.streamingState = MarkdownContentCache.StreamingState()
        cache.displayedText = ""
        cache.fullText = ""
    }
}
