/*
 * Turns Markdown text into positioned blocks, and keeps both stages in LRU caches sized from
 * device memory so that laying out unchanged text again skips the work. refreshLayout drives the
 * path. needRelayout decides whether anything changed, and parseElements turns the current text
 * into blocks through the parser: fullText while streaming, displayedText otherwise.
 * layoutElements then stacks those blocks vertically from the configured padding, and the result
 * goes to layoutedElements and the callback. updateConfig feeds style and width changes in, and
 * bumps styleVersion and clears the caches only when a field other than width differs. Callers set
 * the text fields and the configuration before calling refreshLayout; the cache size is rechecked
 * on each parse, layout and style change.
 */
package com.tools.android.custom.markdownview

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.Log
import android.util.LruCache
import android.util.TypedValue
import app.markdown.image.LineContainer
import app.markdown.image.TextLine

// MarkdownContentCache 缓存解析和布局结果，支持流式传输
class MarkdownContentCache(private val context: Context) {

    // 解析器实例，用于 Markdown 文本解析
    private val parser = SimpleMarkdownParser(context)

    // 动态计算缓存容量
    private var MAX_CACHE_SIZE = computeCacheSize()
    // LRU缓存，存储解析后的 MarkdownBlock 列表，按文本哈希和 styleConfig 哈希组合键
    @Volatile var parsedCache = LruCache<String, List<MarkdownBlock>>(MAX_CACHE_SIZE)

    // LRU缓存，存储布局后的 MarkdownBlock 列表，按元素特征、styleConfig 哈希和 contentWidth 组合键
    @Volatile var layoutCache = LruCache<String, List<MarkdownBlock>>(MAX_CACHE_SIZE)

    // 流式传输状态类，记录解析和布局的中间结果
    data class StreamingState(
        var isActive: Boolean = false,          // 是否处于流式传输状态
        val fullText: String = "",              // 完整文本
        val displayedText: String = "",         // 当前显示文本
        var lastParsedLength: Int = 0,          // 最后解析的文本长度
        var parsedElements: List<MarkdownBlock> = emptyList(),  // 已解析的元素列表
        var layoutedElements: List<MarkdownBlock> = emptyList() // 已布局的元素列表
    )

    // 存储流式传输的中间状态
    var streamingState = StreamingState()

    // 主线程 Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // 缓存版本号，用于标识内容变化
    var contentVersion: Long = 0

    // 样式版本号，用于标识样式变化
    private var styleVersion: Long = 0

    // 当前显示文本
    var displayedText = ""

    // 完整文本
    var fullText = ""

    // 样式配置，初始化为默认配置
    var styleConfig: MarkdownStyleConfig = MarkdownStyleConfig.Defaults.createDefault(this@MarkdownContentCache.context)
    // 布局后的元素列表
    var layoutedElements: List<MarkdownBlock> = emptyList()
    // 布局时的样式版本
    private var layoutedStyleVersion: Long = -1
    // 布局时的内容宽度
    var layoutedWidth: Float = -1f

     // 回调函数，用于通知布局结果
     var callback: ((List<MarkdownBlock>) -> Unit)? = null

     // ========== 缓存工具方法（支持动态扩缩容） ==========
     private fun resizeCaches() {
        // Runs at the start of every parse and layout and after a style change; when the size
        // matches the current one, the existing entries are kept.
        val newSize = computeCacheSize()
        if (newSize == MAX_CACHE_SIZE) return
        MAX_CACHE_SIZE = newSize
        // New LruCache instances replace the old ones, so every cached entry is dropped and the
        // next call parses and lays out again.
        parsedCache = LruCache(MAX_CACHE_SIZE)
        layoutCache = LruCache(MAX_CACHE_SIZE)
    }

    /**
     * Picks 25, 50 or 100 entries from total and available memory; it runs during construction to
     * seed MAX_CACHE_SIZE, and again on each resize check.
     */
    private fun computeCacheSize(): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
        val mi = android.app.ActivityManager.MemoryInfo()
        // If the service is unavailable, the MemoryInfo fields stay 0, so totalMB is 0 and the
        // first branch yields 25.
        am?.getMemoryInfo(mi)
        val availableMB = mi.availMem / (1024 * 1024)
        val totalMB = mi.totalMem / (1024 * 1024)
        // Percentage of memory still free; for example, 1500 MB free of 6000 MB gives 25.
        val ratio = availableMB.toFloat() / totalMB * 100f

        // 基于可用内存百分比与绝对值综合策略
        return when {
            // Either condition picks the smallest size, so 8000 MB total with only 10 percent free
            // still yields 25.
            totalMB < 2048 || ratio < 20 -> 25   // 低端/紧张设备
            // Example: 3000 MB total with 60 percent free lands here and yields 50, while 6000 MB
            // with 50 percent free reaches the else branch and yields 100.
            totalMB < 4096 || ratio < 40 -> 50   // 中端设备
            else -> 100                            // 高端/空闲设备
        }
    }

    /**
     * 检查是否需要重新布局
     */
    private fun needRelayout(): Boolean {
        // While streaming, fullText is checked, because that is the text parseElements parses.
        val textToCheck = if (streamingState.isActive) fullText else displayedText
        // 流式传输时按最后解析的长度判断文本是否变化
        val textLengthChanged = if (streamingState.isActive) {
            // parseElements sets lastParsedLength, so once the current fullText has been parsed
            // this stays false until more text arrives.
            textToCheck.length != streamingState.lastParsedLength
        } else {
            // Outside streaming, any non-empty text counts as changed, so refreshLayout reaches
            // parseElements on every call and the LRU caches are what avoid repeating the work.
            textToCheck.length > 0  // 非流式传输情况下，有文本就需要布局
        }

        // updateConfig bumps styleVersion only when a style field other than width changes.
        val styleChanged = layoutedStyleVersion != styleVersion
        // layoutedWidth starts at -1 and clearLayout resets it to -1, so the first comparison
        // against any real width reports a change.
        val widthChanged = layoutedWidth != styleConfig.contentWidth

        // An empty result also forces a layout, which covers the first call and every call after
        // clearLayout.
        return textLengthChanged || styleChanged || widthChanged || layoutedElements.isEmpty()
    }

    /**
     * 执行布局逻辑
     */
    /** Drops the laid-out blocks, so the next refreshLayout lays out again. */
    fun clearLayout() {
        // Empty blocks alone are enough for needRelayout to return true, whatever the versions
        // say.
        layoutedElements = emptyList()
        layoutedWidth = -1f
    }

     /**
      * Recomputes the laid-out blocks when needed and reports them through callback; on failure it
      * reports a single fallback paragraph instead of throwing.
      */
     fun refreshLayout() {
        // 如果文本为空或内容宽度无效，直接清空所有内容并返回
        if (displayedText.isEmpty() || styleConfig.contentWidth <= 0f) {
            // The callback still fires with an empty list so listeners can clear what they show;
            // this check uses displayedText even while streaming.
            layoutedElements = emptyList()
            callback?.invoke(layoutedElements)
            return
        }
        // When nothing changed, the callback is not invoked again, so listeners keep the last list
        // they received.
        if (!needRelayout()) {
            // 无需重新布局，直接使用缓存结果
            return
        }

        // The padding is passed as the start Y, so the first block's top sits one padding below
        // the origin, matching the horizontal inset.
        try {
            // 使用实际解析内容
            val parsedBlocks = parseElements(this,styleConfig)
            // 重新布局元素
            val layoutedBlocks = layoutElements(
                parsedBlocks,
                styleConfig,
                styleConfig.contentWidth,
                styleConfig.padding
            )

            // 更新布局结果
            layoutedElements = layoutedBlocks
            // Recording the version and width used for this layout lets needRelayout report no
            // style or width change on the next call.
            layoutedStyleVersion = styleVersion
            layoutedWidth = styleConfig.contentWidth

            // 回调通知布局刷新
            callback?.invoke(layoutedBlocks)
        } catch (e: Exception) {
            // Any Exception thrown by parseElements or layoutElements lands here.
            Log.e("MarkdownContentCache", "布局失败", e)
            // 布局失败时，使用降级方案
            val fallbackPaint = TextPaint().apply {
                textSize = styleConfig.textSize
                color = styleConfig.textColor
                isAntiAlias = true
            }
            // The fallback shows the whole displayedText as one paragraph with no measured lines,
            // one and a half text sizes tall; with textSize 40 the bounds are contentWidth by 60.
            val fallbackBlocks = listOf(
                ParagraphElement(
                    text = displayedText,
                    paint = fallbackPaint,
                    lines = emptyList(),
                    bounds = RectF(0f, 0f, styleConfig.contentWidth, styleConfig.textSize * 1.5f)
                )
            )
            // layoutedStyleVersion and layoutedWidth are not updated here, so if either differed
            // before the failure, the next refreshLayout tries a full layout again.
            layoutedElements = fallbackBlocks

            this@MarkdownContentCache.callback?.invoke(fallbackBlocks)
        }
    }

    /**
     * 更新样式配置和内容宽度
     * 当样式发生变化时，清除缓存并更新内部状态
     *
     * @param config 新的样式配置
     * @param width 内容宽度
     */
    fun updateConfig(config: MarkdownStyleConfig, width: Float) {
        // The width travels inside the config, so a config that differs only in width still counts
        // as a change below.
        val configWithWidth = config.copy(contentWidth = width)

        // 比较样式配置是否真正需要更新（忽略 contentWidth 差异）
        val stylesMatch =
            this@MarkdownContentCache.styleConfig.copy(contentWidth = 0f) == configWithWidth.copy(contentWidth = 0f)

        // 样式发生变化时执行更新
        if (styleConfig != configWithWidth ||
            styleConfig.contentWidth != width
        ) {

            // 根据样式是否实际变化，清除缓存并递增样式版本
            if (!stylesMatch) {
                // 只有样式实际变化时才清除缓存
                this@MarkdownContentCache.parsedCache.evictAll()
                // The caches are emptied only when a field other than width changed; on a
                // width-only change the entries stay, and needRelayout sees the new width against
                // layoutedWidth.
                this@MarkdownContentCache.layoutCache.evictAll()
                // Dropping the laid-out blocks makes the next refreshLayout lay out the
                // current text again with the new style.
                clearLayout()
                // The resize check runs here too, so a memory change may replace the caches just
                // emptied with new ones of another size.
                resizeCaches()
                // Bumping the version makes needRelayout report a style change until refreshLayout
                // records the new version.
                styleVersion++
            }

            // 更新配置（即使样式相同，也要更新 contentWidth）
            this@MarkdownContentCache.styleConfig = configWithWidth
        }
    }


    /**
     * Holds parseElements, which takes the cache instance as an argument and reaches its private
     * parser and caches through it.
     */
    companion object {

        /**
         * 执行解析逻辑（不含布局）
         */
        fun parseElements(
            cache: MarkdownContentCache,
            styleConfig: MarkdownStyleConfig
        ): List<MarkdownBlock> {
            // If the size changed, empty caches are swapped in before the lookup below, so that
            // lookup misses.
            cache.resizeCaches()
            // While streaming, fullText is parsed, so the blocks cover all text received so far
            // rather than only the displayed part.
            val textToParse = if (cache.streamingState.isActive) cache.fullText else cache.displayedText
            if (textToParse.isEmpty()) {
                return emptyList()
            }
            // The key joins the text hash, the style hash and contentVersion with underscores;
            // incrementing contentVersion leaves every earlier key unreachable.
            val parsedKey = StringBuilder(64)
                .append(textToParse.hashCode()).append('_')
                .append(styleConfig.hashCode()).append('_')
                .append(cache.contentVersion)
                .toString()
            // A hit returns the cached list object itself and leaves streamingState untouched.
            var parsedElements = cache.parsedCache[parsedKey]
            if (parsedElements == null) {
                // Both branches parse the whole text from the start; this one runs while streaming
                // when the text has grown past the last parsed length.
                if (cache.streamingState.isActive && textToParse.length > cache.streamingState.lastParsedLength) {
                    parsedElements = cache.parser.parse(textToParse, styleConfig, false)
                    cache.streamingState.parsedElements = parsedElements
                    // Recording the length lets needRelayout treat this text as already handled.
                    cache.streamingState.lastParsedLength = textToParse.length
                    cache.parsedCache.put(parsedKey, parsedElements)
                } else {
                    // Reached outside streaming, or while streaming when the text has not grown,
                    // for example after a resize emptied the caches.
                    parsedElements = cache.parser.parse(textToParse, styleConfig, false)
                    if (cache.streamingState.isActive) {
                        cache.streamingState.parsedElements = parsedElements
                        cache.streamingState.lastParsedLength = textToParse.length
                    }
                    cache.parsedCache.put(parsedKey, parsedElements)
                }
            }
            // Returning the same list instance on a hit matters to layoutElements, whose key
            // includes that instance's identity hash.
            return parsedElements
        }

    }

    /**
     * 对解析后的元素进行布局，并按缓存键缓存结果
     */
    fun layoutElements(
        elements: List<MarkdownBlock>,
        styleConfig: MarkdownStyleConfig,
        contentWidth: Float,
        startY: Float
    ): List<MarkdownBlock> {
        // A resize here may discard the parsed entry that produced elements, but the list passed
        // in is still laid out.
        resizeCaches()
        // 如果元素列表为空，返回空列表
        if (elements.isEmpty()) {
            // Nothing is cached for an empty list.
            return emptyList()
        }

        // 根据前 10 个元素的类型和边界构建元素特征
        val elementsBuilder = StringBuilder(128)
        // The layout key encodes only the first ten elements, as class name plus bounds hash,
        // followed by "_+N" for the rest. With 13 elements it holds ten pairs and then "_+3". The
        // identity of the parsed list is appended, so a newly parsed list never reuses an old layout.
        val takeN = kotlin.math.min(elements.size, 10)
        var i = 0
        while (i < takeN) {
            if (i > 0) elementsBuilder.append('_')
            // Each part is the block's class simple name and its bounds hash, so two blocks of the
            // same type with equal bounds give the same part.
            elementsBuilder
                .append(elements[i]::class.simpleName)
                .append('_')
                .append(elements[i].bounds.hashCode())
            i++
        }
        if (elements.size > takeN) elementsBuilder.append("_+").append(elements.size - takeN)
        // Because parseElements hands back the cached list on a hit, the layout cache only hits
        // when parsing was also served from its cache.
        elementsBuilder.append('_').append(System.identityHashCode(elements))
        // Width and start Y go into the key truncated to Int, so widths of 600.2 and 600.9 share
        // one layout entry.
        val elementsSignature = elementsBuilder.toString()

        // 构建缓存键
        val cacheKey = StringBuilder(64)
            .append(elementsSignature).append('_')
            .append(styleConfig.hashCode()).append('_')
            .append(contentWidth.toInt()).append('_')
            .append(startY.toInt()).append('_')
            .append(contentVersion)
            .toString()

        // 如果缓存中有，直接返回
        layoutCache[cacheKey]?.let { return@layoutElements it }

        // currentY is the top of the next block; it moves to each placed block's bottom plus that
        // block's spacing.
        var currentY = startY
        val layoutedElements = mutableListOf<MarkdownBlock>()

        // 矩形对象由 RectFactory 创建
        val rectFactory = RectFactory()

        // Blocks are visited in order; the index is needed to look back at the previous block.
        for ((index, element) in elements.withIndex()) {
            // 跳过空段落元素（没有文本且没有行数据的段落）
            if (element is ParagraphElement &&
                element.text.trim().isEmpty() &&
                element.lines.isEmpty()) {
                // A paragraph with only whitespace text and no lines is left out entirely and adds
                // no spacing.
                continue
            }
            // These flags look at the previous block in the input list, even when that block was a
            // skipped empty paragraph.
            val isTableAfter = index > 0 && elements[index - 1] is TableBlock
            val isHeadingAfter = index > 0 && elements[index - 1] is HeadingElement
            // isCodeBlockAfter only feeds the spacing choice below; the chosen spacing is added
            // after this block, not before it.
            val isCodeBlockAfter = index > 0 && elements[index - 1] is CodeBlockElement

            // 计算该元素与后续元素之间的垂直间距
            val spacing = when {
                // 标题后的间距
                element is HeadingElement -> styleConfig.paragraphSpacing * 0.5f
                // 表格后的间距
                isTableAfter -> styleConfig.tableSpacing
                // 代码块后的间距
                isCodeBlockAfter -> styleConfig.codeSpacing
                // 其他块级元素的间距
                else -> styleConfig.blockSpacing
            }

            // 表格之后额外添加间距
            if (isTableAfter) {
                // Example: a table after a paragraph, with bottom 200, blockSpacing 12 and
                // tableSpacing 16, adds 12 after itself; this line adds 16, so the next block
                // starts at 228.
                currentY += styleConfig.tableSpacing
            }

            // 标题之后额外添加间距
            if (isHeadingAfter) {
                // Example: a heading with bottom 40 and paragraphSpacing 16 adds 8 after itself;
                // with headingSpacing 8, this line puts the next block at 56.
                currentY += styleConfig.headingSpacing
            }

            // 根据元素类型调整布局
            val newElement = when (element) {
                // 处理表格元素
                is TableBlock -> {
                    // A table without column widths keeps its bounds as parsed, so it is not moved
                    // to currentY.
                    if (element.columnWidths.isEmpty()) {
                        element
                    } else {
                        // 计算Y偏移
                        val originalBounds = element.bounds
                        // The table's left edge is reset to the padding, while its cells keep
                        // their own x values and only move down by this same vertical shift.
                        val yOffset = currentY - originalBounds.top

                        // 更新表格边界
                        val tableBounds = rectFactory.create(
                            styleConfig.padding,
                            currentY,
                            styleConfig.padding + originalBounds.width(),
                            currentY + originalBounds.height()
                        )

                        // 按Y偏移更新单元格边界
                        val updatedRows = element.rows.map { row ->
                            val updatedCells = row.cells.map { cell ->
                                val cellBounds = cell.bounds

                                cell.copy(
                                    bounds = rectFactory.create(
                                        cellBounds.left,
                                        cellBounds.top + yOffset,
                                        cellBounds.right,
                                        cellBounds.bottom + yOffset
                                    )
                                )
                            }
                            row.copy(cells = updatedCells)
                        }

                        element.copy(
                            bounds = tableBounds,
                            rows = updatedRows
                        )
                    }
                }
                is HeadingElement -> {
                    // 调整标题位置和大小
                    val padding = styleConfig.padding
                    // Headings, paragraphs, list items, quotes, rules and spacers all span
                    // contentWidth from the padding and keep their parsed height.
                    element.copy(
                        bounds = rectFactory.create(padding, currentY, padding + contentWidth, currentY + element.bounds.height())
                    )
                }
                is ParagraphElement -> {
                    // 调整段落位置和大小
                    val padding = styleConfig.padding
                    element.copy(
                        bounds = rectFactory.create(padding, currentY, padding + contentWidth, currentY + element.bounds.height())
                    )
                }
                is CodeBlockElement -> {
                    // 调整代码块位置，保持原有的宽度和高度
                    val padding = styleConfig.padding
                    // Code blocks keep their parsed width as well as their height; only their
                    // position moves, to the padding and currentY.
                    element.copy(
                        bounds = rectFactory.create(
                            padding,
                            currentY,
                            padding + element.bounds.width(),
                            currentY + element.bounds.height()
                        )
                    )
                }
                is ImageElement -> {
                    // 调整图片位置和大小
                    val maxWidth = contentWidth - 2 * styleConfig.padding
                    // Images only shrink: an 800 by 400 image with contentWidth 600 and padding 20
                    // gets maxWidth 560, width 560 and height 280.
                    val width = minOf(element.bounds.width(), maxWidth)
                    val height = element.bounds.height() * (width / element.bounds.width())
                    // A narrower image is centred: a 200-wide image with maxWidth 560 starts at 20
                    // + 180 = 200.
                    val offsetX = styleConfig.padding + (maxWidth - width) / 2

                    element.copy(bounds = rectFactory.create(offsetX, currentY, offsetX + width, currentY + height))
                }
                is LinkElement -> {
                    // 调整链接位置和大小
                    val padding = styleConfig.padding

                    // 计算可用宽度
                    val availableWidth = contentWidth - 2 * padding

                    // 文本自动换行
                    val text = element.text
                    val paint = element.paint

                    val lines = mutableListOf<TextLine>()
                    // Splitting on single spaces turns consecutive spaces into empty words, which
                    // measure as zero width but still add a joining space on a non-empty line.
                    val words = text.split(" ")
                    var currentLine = StringBuilder()
                    var currentWidth = 0f
                    val fontMetrics = paint.fontMetrics
                    // Each line advances by the font's ascent-to-descent height plus 5 dp,
                    // converted with the system display metrics.
                    val lineSpacing = fontMetrics.descent - fontMetrics.ascent + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        5f,
                        Resources.getSystem().displayMetrics
                    )
                    // 当前行的基线位置
                    var baselineY = -fontMetrics.ascent

                    // 生成文本行
                    for (word in words) {
                        // baselineY starts at the first baseline measured from the block's top,
                        // and each TextLine stores its baseline in startY.
                        val wordWidth = paint.measureText(word)
                        val spaceWidth = paint.measureText(" ")

                        // 检查添加当前单词是否会超出行宽度
                        if (currentWidth + wordWidth + (if (currentLine.isNotEmpty()) spaceWidth else 0f) <= availableWidth) {
                            // Greedy fit: a word joins the current line only if the word plus a
                            // separating space stays within availableWidth.
                            if (currentLine.isNotEmpty()) {
                                currentLine.append(" ")
                                currentWidth += spaceWidth
                            }
                            currentLine.append(word)
                            currentWidth += wordWidth
                        } else {
                            // 当前行已满，保存并开始新行
                            if (currentLine.isNotEmpty()) {
                                lines.add(
                                    TextLine(
                                        text = currentLine.toString(),
                                        startX = 0f,
                                        startY = baselineY,
                                        width = currentWidth,
                                        height = lineSpacing,
                                        paint = paint,
                                        url = null,
                                        segments = null
                                    )
                                )

                                baselineY += lineSpacing
                            }

                            // After the flush, the word either starts the new line alone or, if it
                            // is wider than a whole line, is split below.
                            currentLine = StringBuilder()

                            // 处理可能超过整行宽度的单词
                            if (wordWidth > availableWidth) {
                                // 将单词按可用宽度拆分为若干段
                                val subWords = mutableListOf<String>()
                                var remainingWord = word
                                // Each pass takes the longest prefix that measures within
                                // availableWidth; a first character wider than the line is taken
                                // alone, so the word shrinks on every pass. With characters 10
                                // wide and availableWidth 100, a 25-character word splits into 10,
                                // 10 and 5.
                                while (remainingWord.isNotEmpty()) {
                                    // 找到能适合的最长子字符串
                                    var subStr = ""
                                    for (i in 1..remainingWord.length) {
                                        val testStr = remainingWord.substring(0, i)
                                        if (paint.measureText(testStr) <= availableWidth) {
                                            subStr = testStr
                                            if (i == remainingWord.length) break
                                        } else {
                                            break
                                        }
                                    }

                                    if (subStr.isNotEmpty()) {
                                        subWords.add(subStr)
                                        remainingWord = remainingWord.substring(subStr.length)
                                    } else {
                                        // 单个字符不适合行，强制换行显示
                                        val singleChar = remainingWord.substring(0, 1)
                                        subWords.add(singleChar)
                                        remainingWord = remainingWord.substring(1)
                                    }
                                }

                                // 处理分割后的子单词
                                currentWidth = 0f
                                // Pieces are placed like words: a piece that fills the line pushes
                                // the next one onto a new line, and the last piece stays open for
                                // the following words.
                                for (subWord in subWords) {
                                    val subWordWidth = paint.measureText(subWord)

                                    if (currentWidth + subWordWidth + (if (currentLine.isNotEmpty()) spaceWidth else 0f) <= availableWidth) {
                                        if (currentLine.isNotEmpty()) {
                                            currentLine.append(" ")
                                            currentWidth += spaceWidth
                                        }
                                        currentLine.append(subWord)
                                        currentWidth += subWordWidth
                                    } else {
                                        // 当前行空间不足，保存行并开始新行
                                        if (currentLine.isNotEmpty()) {
                                            lines.add(
                                                TextLine(
                                                    text = currentLine.toString(),
                                                    startX = 0f,
                                                    startY = baselineY,
                                                    width = currentWidth,
                                                    height = lineSpacing,
                                                    paint = paint,
                                                    url = null,
                                                    segments = null
                                                )
                                            )
                                            baselineY += lineSpacing
                                        }

                                        currentLine = StringBuilder(subWord)
                                        currentWidth = subWordWidth
                                    }
                                }
                            } else {
                                // A word that fits on an empty line starts the new line by itself,
                                // and currentWidth restarts at that word's width.
                                currentLine.append(word)
                                currentWidth = wordWidth
                            }
                        }
                    }

                    // 添加最后一行
                    if (currentLine.isNotEmpty()) {
                        // The unfinished line is flushed so the last words are kept.
                        lines.add(
                            TextLine(
                                text = currentLine.toString(),
                                startX = 0f,
                                startY = baselineY,
                                width = currentWidth,
                                height = lineSpacing,
                                paint = paint,
                                url = null,
                                segments = null
                            )
                        )
                    }

                    // 计算链接高度
                    val bounds = if (lines.isEmpty()) {
                        // A link with no words gets zero height, so the next block starts right
                        // after its spacing.
                        0f
                    } else {
                        val firstLine = lines.first()
                        val lastLine = lines.last()
                        // Lines sit lineSpacing apart, so this equals the line count times
                        // lineSpacing: 3 lines at 30 give 90 before the 2 dp pad.
                        val totalHeight = lastLine.startY + lastLine.height - firstLine.startY
                        val paddingY = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            Resources.getSystem().displayMetrics
                        )
                        maxOf(totalHeight, firstLine.height) + paddingY
                    }

                    // Unlike the full-width blocks, the link's width is availableWidth, which
                    // leaves out the padding on both sides.
                    element.copy(
                        bounds = rectFactory.create(padding, currentY, padding + availableWidth, currentY + bounds),
                        lines = lines
                    )
                }
                is ListItemElement -> {
                    // 调整列表项位置和大小
                    val padding = styleConfig.padding
                    element.copy(
                        bounds = rectFactory.create(padding, currentY, padding + contentWidth, currentY + element.bounds.height())
                    )
                }
                is QuoteElement -> {
                    // 调整引用块位置和大小
                    val padding = styleConfig.padding
                    element.copy(
                        bounds = rectFactory.create(padding, currentY, padding + contentWidth, currentY + element.bounds.height())
                    )
                }
                is HrElement -> {
                    // 调整水平线位置和大小
                    val padding = styleConfig.padding
                    element.copy(
                        bounds = rectFactory.create(padding, currentY, padding + contentWidth, currentY + element.bounds.height())
                    )
                }
                is SpacerBlock -> {
                    // 调整垂直间隔元素的位置
                    val padding = styleConfig.padding
                    element.copy(
                        bounds = rectFactory.create(padding, currentY, padding + contentWidth, currentY + element.bounds.height())
                    )
                }
                is LineContainer -> {
                    // 保持原样
                    element
                }
                else -> element
            }

            // The next block's top follows this block's laid-out bottom, so a LineContainer or
            // other unlisted block keeps its own bounds but still sets where later blocks go.
            layoutedElements.add(newElement)
            // 更新Y坐标
            currentY = newElement.bounds.bottom + spacing
        }

        // 更新流式状态中的布局信息（仅在流式传输时）
        if (streamingState.isActive) {
            // streamingState receives the layout only while streaming; refreshLayout sets
            // layoutedElements separately.
            streamingState.layoutedElements = layoutedElements
        }

        // 更新缓存
        layoutCache.put(cacheKey, layoutedElements)

        // The returned list is the same instance that was just stored in layoutCache.
        return layoutedElements
    }
}
