/*
 * Lays out markdown text as a list of MarkdownBlock elements: paragraphs, headings, code blocks,
 * quotes, list items, tables, images and spacers, each carrying pre-wrapped TextLine rows with
 * baselines, widths and paints. parse is the entry point. It either runs parseBlocks over the
 * whole text or, in streaming mode, reuses the blocks kept from the previous call and parses only
 * the appended chunk. parseBlocks walks the input line by line and hands each kind of block to its
 * own builder. Inline markup goes through parseInlineSpans into TextSegment runs, which
 * wrapInlineSpans breaks into lines, measuring each run with a paint from createStylePaint.
 * parseBlocks stores the last input, its length and its blocks in shared fields, and the next
 * streaming call reads them, so the order of calls matters.
 */
package com.tools.android.custom.markdownview

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import app.markdown.image.TextLine
import app.markdown.image.TextSegment
import app.markdown.image.WordInfo
import java.util.regex.Pattern

// 轻量级 Markdown 解析器（用于流式渲染）
class SimpleMarkdownParser(private val context: Context) {
    
    /**
     * Matches one to six leading hashes, optionally followed by whitespace and text. Group 1 is
     * the hashes, whose length becomes the heading level, and group 2 is the text, which is null
     * for a bare "##". It is used with matches() on a trimmed line, so "#title" with no space
     * after the hash does not match and falls through to later checks.
     */
    private val headingPattern = Pattern.compile("^(#{1,6})(?:\\s+(.+))?$", Pattern.MULTILINE)
    private val codeBlockPattern = Pattern.compile("```([\\w]*)\\n([\\s\\S]*?)```", Pattern.MULTILINE)
    private val inlineCodePattern = Pattern.compile("`([^`]+)`")
    private val boldPattern = Pattern.compile("\\*\\*(.+?)\\*\\*")
    private val italicPattern = Pattern.compile("\\*(.+?)\\*")
    private val linkPattern = Pattern.compile("\\[([^\\]]+)\\]\\(([^\\)]+)\\)")
    /**
     * Used with matches(), so only a line that holds nothing but ![alt](src) becomes an image.
     * Group 1, the alt text, may be empty; group 2 is the source.
     */
    private val imagePattern = Pattern.compile("!\\[([^\\]]*)\\]\\(([^\\)]+)\\)")
    private val listPattern = Pattern.compile("^[\\s]*[-*+]\\s+(.+)$", Pattern.MULTILINE)
    private val orderedListPattern = Pattern.compile("^[\\s]*\\d+\\.\\s+(.+)$", Pattern.MULTILINE)
    /**
     * Matches a task item such as "- [x] done". Group 1 is a single space or a lowercase x, and
     * group 2 is the item text. A line with an uppercase X does not match and is treated as a
     * plain bullet instead.
     */
    private val checkboxPattern = Pattern.compile("^[\\s]*[-*+]\\s+\\[([ x])\\]\\s+(.+)$", Pattern.MULTILINE)
    private val quotePattern = Pattern.compile("^>\\s*(.+)$", Pattern.MULTILINE)
    private val horizontalRulePattern = Pattern.compile("^---+$", Pattern.MULTILINE)
    
    // 用于保持之前的解析结果
    private var previousMarkdown: String = ""
    /**
     * Length of previousMarkdown as last stored. parse compares the new input against it to decide
     * whether text was appended since the previous call.
     */
    private var parsedLength: Int = 0
    /**
     * Result of the last parseBlocks or streaming parse. The streaming path appends to this list
     * or replaces its last paragraph, so it must describe exactly the text held in
     * previousMarkdown.
     */
    private var blocks: List<MarkdownBlock> = emptyList()
    
    // 文本分割方法，确保所有字符都被正确处理
    private fun wrapPlainText(
        text: String,
        paint: TextPaint,
        maxWidth: Float
    ): MutableList<TextLine> {
        // Greedy word wrap: the text is split on single spaces and each line is filled while the
        // measured width still fits; one TextLine is emitted per line, with startY advancing by
        // lineHeight. Runs of spaces produce empty words, and these still add a space width once a
        // line has text, so repeated spaces inside a line are kept.
        val lines = mutableListOf<TextLine>()
        val words = text.split(" ")
        
        // 使用字体的 ascent 和 descent 来计算行高，确保字符不会被截断
        val fontMetrics = paint.fontMetrics
        // Line height is the font's ascent-to-descent span plus 5dp of leading. For example,
        // ascent -28 px and descent 7 px at density 2.0 give 35 + 10 = 45 px per line.
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        val lineHeight = textHeight + dpToPx(5f)
        // Lines are filled to 1dp less than maxWidth. For example, maxWidth 300 px at density 2.0
        // leaves 298 px for text.
        val effectiveWidth = maxWidth - dpToPx(1f)
        
        var currentLine = StringBuilder()
        var currentLineWidth = 0f
        // The first line's startY is -ascent, the baseline measured from the top of the block, so
        // glyph tops sit at y 0. Each later line adds lineHeight to this value.
        var currentY = -fontMetrics.ascent  // 基线位置
        
        for (word in words) {
            // 计算单词宽度
            val wordWidth = paint.measureText(word)
            val spaceWidth = paint.measureText(" ")
            
            // 计算添加空格的成本
            val spaceCost = if (currentLine.isNotEmpty()) spaceWidth else 0f
            // The space is counted only when the line already has text, so a line never starts
            // with a space.
            val totalNeeded = currentLineWidth + wordWidth + spaceCost
            
            // Example with effectiveWidth 100 and a 5 px space: "hello" (40) plus "world" (40)
            // needs 85 and fits. Adding "again" (40) would need 130, so the line "hello world" is
            // emitted and "again" starts the next line.
            if (totalNeeded <= effectiveWidth) {
                // 当前行可以容纳这个单词
                if (currentLine.isNotEmpty()) {
                    currentLine.append(" ")
                    currentLineWidth += spaceWidth
                }
                currentLine.append(word)
                currentLineWidth += wordWidth
            } else {
                // 需要换行
                // 1. 保存当前行
                if (currentLine.isNotEmpty()) {
                    lines.add(
                        TextLine(
                            text = currentLine.toString(),
                            startX = 0f,
                            startY = currentY,
                            width = currentLineWidth,
                            height = lineHeight,
                            paint = paint
                        )
                    )
                    // currentY advances only when a line is actually emitted, so an over-long
                    // first word does not leave an empty row above it.
                    currentY += lineHeight
                }
                
                // 2. 处理新单词
                currentLine = StringBuilder()
                
                // 如果单词本身就太长，需要拆分
                if (wordWidth > effectiveWidth) {
                    // A word wider than the whole line is cut into width-sized pieces, and each
                    // piece is placed like a word. Each piece except the last already fills the
                    // width, so every piece but the last lands on its own line. The last piece
                    // stays open, so following words may join it.
                    val brokenWords = breakWordToWidth(word, paint, effectiveWidth)
                    currentLineWidth = 0f
                    
                    for (brokenPart in brokenWords) {
                        val partWidth = paint.measureText(brokenPart)
                        val partSpaceCost = if (currentLine.isNotEmpty()) spaceWidth else 0f
                        
                        if (currentLineWidth + partWidth + partSpaceCost <= effectiveWidth) {
                            if (currentLine.isNotEmpty()) {
                                currentLine.append(" ")
                                currentLineWidth += spaceWidth
                            }
                            currentLine.append(brokenPart)
                            currentLineWidth += partWidth
                        } else {
                            // 保存当前行
                            if (currentLine.isNotEmpty()) {
                                lines.add(
                                    TextLine(
                                        text = currentLine.toString(),
                                        startX = 0f,
                                        startY = currentY,
                                        width = currentLineWidth,
                                        height = lineHeight,
                                        paint = paint
                                    )
                                )
                                currentY += lineHeight
                            }
                            // The piece that did not fit starts the new line, and its width
                            // becomes the running width.
                            currentLine = StringBuilder(brokenPart)
                            currentLineWidth = partWidth
                        }
                    }
                } else {
                    // 正常单词，直接开始新行
                    currentLine.append(word)
                    currentLineWidth = wordWidth
                }
            }
        }
        
        // 添加最后一行
        if (currentLine.isNotEmpty()) {
            // Remaining text is flushed as the final line. An empty string, or a string of spaces
            // only, produces no lines at all, so callers get an empty list.
            lines.add(
                TextLine(
                    text = currentLine.toString(),
                    startX = 0f,
                    startY = currentY,
                    width = currentLineWidth,
                    height = lineHeight,
                    paint = paint
                )
            )
        }
        
        return lines
    }
    
    // 辅助方法：将长单词拆分为适合指定宽度的部分
    private fun breakWordToWidth(
        word: String,
        paint: TextPaint,
        maxWidth: Float
    ): MutableList<String> {
        // Splits a word into consecutive prefixes, each the longest that measures at most
        // maxWidth. Each prefix is found by measuring substrings of growing length, which costs
        // one measureText call per character tried, for every piece.
        val parts = mutableListOf<String>()
        var remaining = word
        val spaceWidth = paint.measureText(" ")
        
        while (remaining.isNotEmpty()) {
            // 尝试在 maxWidth 内尽可能多地容纳字符
            var breakIndex = 0
            val maxLength = remaining.length
            
            // 逐个字符查找最大可容纳的字符数
            for (i in 1..maxLength) {
                val testSubstr = remaining.substring(0, i)
                val width = paint.measureText(testSubstr)
                if (width <= maxWidth) {
                    breakIndex = i
                } else {
                    // The search stops at the first prefix that is too wide, even if a longer
                    // prefix would happen to measure narrower.
                    break
                }
            }
            
            // When even one character is wider than maxWidth, that character is emitted alone, so
            // every pass consumes input and the loop ends. For example, maxWidth 0 yields one
            // piece per character.
            if (breakIndex > 0) {
                parts.add(remaining.substring(0, breakIndex))
                remaining = remaining.substring(breakIndex)
            } else {
                // 单个字符都放不下，强制添加一个字符
                parts.add(remaining.substring(0, 1))
                remaining = remaining.substring(1)
            }
        }
        
        return parts
    }
    
    // 按引用查找片段在列表中的位置
    private fun indexOfSegment(spans: List<TextSegment>, segment: TextSegment): Int {
        // Identity (===) is compared instead of equals, so two segments with the same text and
        // styles still map to their own positions in spans. The search is linear; -1 is returned
        // when the segment is not in the list.
        var index = 0
        for (span in spans) {
            if (span === segment) {
                return index
            }
            index++
        }
        return -1
    }
    
    // 富文本换行处理
    private fun wrapInlineSpans(
        spans: MutableList<TextSegment>,
        paint: TextPaint,
        maxWidth: Float
    ): MutableList<TextLine> {
        // Wraps styled runs. Each span is split into words tagged with their source segment, and
        // the words are laid out greedily. The text placed on the current line is also kept per
        // span index in currentLineSegments, so every emitted TextLine carries rebuilt TextSegment
        // pieces with the original styles and url.
        val lines = mutableListOf<TextLine>()
        
        // 使用字体的 ascent 和 descent 来计算行高
        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        val lineHeight = textHeight + dpToPx(5f)
        val effectiveWidth = maxWidth - dpToPx(1f)
        
        var currentY = -fontMetrics.ascent
        var currentLine = StringBuilder()
        var currentLineWidth = 0f
        // Maps a span index to that span's text on the current line. mutableMapOf keeps insertion
        // order, so keys.firstOrNull() is the span that started the line.
        val currentLineSegments = mutableMapOf<Int, StringBuilder>()
        
        // 首先，将所有文本转换为单词列表
        val allWords = mutableListOf<WordInfo>()
        
        spans.forEachIndexed { segmentIndex, span ->
            val paintForSpan = createStylePaint(listOf(span), paint)
            
            // 记录首尾空格信息，并各去掉一个空格
            var spanText = span.text
            // Only one leading space and one trailing space are dropped, but the flags record that
            // they were there. For example, in "a **b** c" the plain span " c" yields the word "c"
            // with segmentStartsWithSpace true, and the space before it is restored at the
            // boundary.
            val startsWithSpace = spanText.startsWith(" ")
            val endsWithSpace = spanText.endsWith(" ")
            if (startsWithSpace) {
                spanText = spanText.drop(1)
            }
            if (endsWithSpace) {
                spanText = spanText.dropLast(1)
            }
            
            // Empty words are filtered out, so runs of spaces inside a span collapse to one, and a
            // span made only of spaces contributes no words at all.
            val words = spanText.split(" ").filter { it.isNotEmpty() }
            
            words.forEachIndexed { wordIndex, word ->
                val isFirstWord = wordIndex == 0
                val isLastWord = wordIndex == words.size - 1
                
                allWords.add(WordInfo(
                    word = word,
                    segment = span,
                    isFirstWordInSegment = isFirstWord,
                    isLastWordInSegment = isLastWord,
                    segmentStartsWithSpace = startsWithSpace,
                    segmentEndsWithSpace = endsWithSpace
                ))
            }
        }
        
        // 逐词处理
        var previousWord: WordInfo? = null
        var previousSegment: TextSegment? = null
        
        for (wordInfo in allWords) {
            val word = wordInfo.word
            val segment = wordInfo.segment
            
            // 创建样式化的画笔
            val stylePaint = createStylePaint(listOf(segment), paint)
            // Each word and its space are measured with the paint of the word's own segment, so
            // bold or italic words are measured with their own, wider metrics.
            val wordWidth = stylePaint.measureText(word)
            val spaceWidthForSegment = stylePaint.measureText(" ")
            
            // 确定是否需要添加空格
            val needsSpace = when {
                // 行首：仅当段落第一个单词且段落以空格开头时添加
                currentLine.isEmpty() -> wordInfo.isFirstWordInSegment && wordInfo.segmentStartsWithSpace
                // 不同段落，检查边界空格
                previousSegment != segment -> {
                    // At a boundary between segments, a space is inserted if either side had a
                    // space at its edge. For example, plain "foo" followed by bold "bar" gives
                    // "foobar", while "foo " followed by "bar" gives "foo bar". Inside one
                    // segment, every word after the first gets a space.
                    val prevText = previousWord?.segment?.text ?: ""
                    val prevEndsWithSpace = previousWord?.segmentEndsWithSpace ?: false
                    prevText.endsWith(" ") || prevEndsWithSpace ||
                        segment.text.startsWith(" ") || wordInfo.segmentStartsWithSpace
                }
                // 同一段落内的单词间总是需要空格
                else -> true
            }
            
            // The span index is found again for each word by the identity search, so the cost
            // grows with the number of spans times the number of words.
            val segmentIndex = indexOfSegment(spans, segment)
            
            // 行首段落不是当前段落时，使用基础画笔的空格宽度
            val spaceWidthNeeded = if (currentLineSegments.isNotEmpty()) {
                // When the line started in a different span than this word's span, the space is
                // measured with the base paint instead of the segment's paint.
                val firstSegmentIndex = currentLineSegments.keys.firstOrNull()
                if (firstSegmentIndex == null || firstSegmentIndex != segmentIndex) {
                    paint.measureText(" ")
                } else {
                    spaceWidthForSegment
                }
            } else {
                spaceWidthForSegment
            }
            
            // 按各片段的样式计算加入该单词后的行宽
            val totalWidth = if (currentLine.isEmpty()) {
                wordWidth
            } else {
                // The width of the line so far is recomputed from the per-span text, using each
                // span's own paint, instead of from currentLineWidth. For example, plain "ab" (20)
                // and bold "cd" (24), plus a 5 px space and a 10 px word, give 59.
                var segmentsWidth = 0f
                for ((index, textBuilder) in currentLineSegments) {
                    if (textBuilder.isNotEmpty()) {
                        val originalSegment = spans.getOrNull(index)
                        if (originalSegment != null) {
                            val segmentPaint = createStylePaint(listOf(originalSegment), paint)
                            segmentsWidth += segmentPaint.measureText(textBuilder.toString())
                        }
                    }
                }
                segmentsWidth + (if (needsSpace) spaceWidthNeeded else 0f) + wordWidth
            }
            
            // 检查是否可以放入当前行
            if (totalWidth <= effectiveWidth) {
                // 放入当前行
                if (needsSpace) {
                    currentLine.append(" ")
                    currentLineWidth += spaceWidthNeeded
                }
                currentLine.append(word)
                currentLineWidth += wordWidth
                
                // 记录片段
                currentLineSegments.getOrPut(segmentIndex) { StringBuilder() }.apply {
                    // currentLine already holds the word at this point, so the condition reduces
                    // to needsSpace. A span's text on a line may therefore begin with a space when
                    // it follows another span.
                    if (needsSpace && (this.isNotEmpty() || currentLine.isNotEmpty())) {
                        append(" ")
                    }
                    append(word)
                }
                
                previousSegment = segment
                previousWord = wordInfo
            } else {
                // 换行
                if (currentLine.isNotEmpty()) {
                    // 保存当前行
                    val lineSegments = mutableListOf<TextSegment>()
                    // The line's segments are rebuilt in span order, not in order of appearance.
                    // Each one copies the bold, italic, strikethrough and url settings of its
                    // source span.
                    spans.forEachIndexed { idx, originalSegment ->
                        currentLineSegments[idx]?.let { textBuilder ->
                            if (textBuilder.isNotEmpty()) {
                                lineSegments.add(
                                    TextSegment(
                                        text = textBuilder.toString(),
                                        isBold = originalSegment.isBold,
                                        isItalic = originalSegment.isItalic,
                                        isStrikethrough = originalSegment.isStrikethrough,
                                        url = originalSegment.url
                                    )
                                )
                            }
                        }
                    }
                    
                    // A line with several segments is drawn with the base paint, and per-run
                    // styling is left to the segments list. A line with a single segment gets that
                    // segment's styled paint, and a line with none gets basePaint back.
                    val displayPaint = if (lineSegments.size > 1) {
                        paint
                    } else {
                        createStylePaint(lineSegments, paint)
                    }
                    
                    // The line's url is the url of its first linked segment, if there is one.
                    lines.add(
                        TextLine(
                            text = currentLine.toString(),
                            startX = 0f,
                            startY = currentY,
                            width = currentLineWidth,
                            height = lineHeight,
                            paint = displayPaint,
                            url = lineSegments.firstOrNull { it.url != null }?.url,
                            segments = lineSegments
                        )
                    )
                    
                    currentY += lineHeight
                }
                
                // 新行处理
                currentLine = StringBuilder()
                currentLineSegments.clear()
                
                // 如果单词太长，需要拆分
                if (wordWidth > effectiveWidth) {
                    // An over-long word is split with its segment's paint. As in wrapPlainText,
                    // every piece but the last ends up on its own line, and each piece is recorded
                    // under the word's span index.
                    val breakParts = breakWordToWidth(word, stylePaint, effectiveWidth)
                    currentLineWidth = 0f
                    
                    for (part in breakParts) {
                        val partWidth = stylePaint.measureText(part)
                        val partSpaceCost = if (currentLine.isNotEmpty()) spaceWidthForSegment else 0f
                        
                        if (currentLineWidth + partWidth + partSpaceCost <= effectiveWidth) {
                            if (currentLine.isNotEmpty()) {
                                currentLine.append(" ")
                                currentLineWidth += spaceWidthForSegment
                            }
                            currentLine.append(part)
                            currentLineWidth += partWidth
                            
                            currentLineSegments.getOrPut(indexOfSegment(spans, segment)) { StringBuilder() }.apply {
                                if (this.isNotEmpty()) {
                                    append(" ")
                                }
                                append(part)
                            }
                        } else {
                            // 保存当前行
                            if (currentLine.isNotEmpty()) {
                                val lineSegments = mutableListOf<TextSegment>()
                                spans.forEachIndexed { idx, originalSegment ->
                                    currentLineSegments[idx]?.let { textBuilder ->
                                        if (textBuilder.isNotEmpty()) {
                                            lineSegments.add(
                                                TextSegment(
                                                    text = textBuilder.toString(),
                                                    isBold = originalSegment.isBold,
                                                    isItalic = originalSegment.isItalic,
                                                    isStrikethrough = originalSegment.isStrikethrough,
                                                    url = originalSegment.url
                                                )
                                            )
                                        }
                                    }
                                }
                                
                                val displayPaint = if (lineSegments.size > 1) {
                                    paint
                                } else {
                                    createStylePaint(lineSegments, paint)
                                }
                                
                                lines.add(
                                    TextLine(
                                        text = currentLine.toString(),
                                        startX = 0f,
                                        startY = currentY,
                                        width = currentLineWidth,
                                        height = lineHeight,
                                        paint = displayPaint,
                                        url = lineSegments.firstOrNull { it.url != null }?.url,
                                        segments = lineSegments
                                    )
                                )
                                currentY += lineHeight
                            }
                            
                            currentLine = StringBuilder(part)
                            currentLineSegments.clear()
                            // The new line starts with only this piece, recorded under its span,
                            // so keys.firstOrNull() now points at this span.
                            currentLineSegments[indexOfSegment(spans, segment)] = StringBuilder(part)
                            currentLineWidth = partWidth
                        }
                    }
                    // The previous word and segment are set after the split, so the next word's
                    // boundary spacing is decided against this word's span.
                    previousSegment = segment
                    previousWord = wordInfo
                } else {
                    // 单词可以直接放入新行
                    currentLine.append(word)
                    // A word that fits on a fresh line starts it without any leading space. The
                    // map is reset to just this span, so width recomputation and space-width
                    // choice for the next word both start from here.
                    currentLineSegments[indexOfSegment(spans, segment)] = StringBuilder(word)
                    previousSegment = segment
                    currentLineWidth = wordWidth
                    previousWord = wordInfo
                }
            }
        }
        
        // 处理最后一行
        if (currentLine.isNotEmpty()) {
            // The last, unfinished line is emitted with the same segment rebuilding and paint
            // choice as the lines above. Input that yields no words produces an empty list.
            val lineSegments = mutableListOf<TextSegment>()
            spans.forEachIndexed { idx, originalSegment ->
                currentLineSegments[idx]?.let { textBuilder ->
                    if (textBuilder.isNotEmpty()) {
                        lineSegments.add(
                            TextSegment(
                                text = textBuilder.toString(),
                                isBold = originalSegment.isBold,
                                isItalic = originalSegment.isItalic,
                                isStrikethrough = originalSegment.isStrikethrough,
                                url = originalSegment.url
                            )
                        )
                    }
                }
            }
            
            val displayPaint = if (lineSegments.size > 1) {
                paint
            } else {
                createStylePaint(lineSegments, paint)
            }
            
            lines.add(
                TextLine(
                    text = currentLine.toString(),
                    startX = 0f,
                    startY = currentY,
                    width = currentLineWidth,
                    height = lineHeight,
                    paint = displayPaint,
                    url = lineSegments.firstOrNull { it.url != null }?.url,
                    segments = lineSegments
                )
            )
        }
        
        return lines
    }
    
    /**
     * Converts density-independent pixels to pixels with the display density. For example, 5dp at
     * density 2.0 is 10 px.
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }
    
    /**
     * Height of a run of lines: from the first line's startY to the bottom of the last line (its
     * startY plus height), plus 2dp. For example, two 45 px lines at startY 28 and 73 span 118 -
     * 28 = 90, which becomes 94 at density 2.0. An empty list gives 0.
     */
    private fun measureHeight(lines: List<TextLine>): Float {
        if (lines.isEmpty()) return 0f
        
        val firstLine = lines.first()
        val lastLine = lines.last()
        
        // 总高度 = 最后一行的底部 - 第一行的顶部
        val totalHeight = (lastLine.startY + lastLine.height) - firstLine.startY
        
        // 添加额外边距，确保最后的字符不会被截断
        val extraMargin = dpToPx(2f)
        return extraMargin + maxOf(totalHeight, firstLine.height)
    }
    
    /**
     * Anti-aliased paint with the configured body size, the body color and the default typeface.
     * Each caller gets a fresh instance, so the apply blocks that later change size, color or
     * typeface affect only that block.
     */
    private fun createBasePaint(styleConfig: MarkdownStyleConfig): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = styleConfig.textSize
            color = styleConfig.textColor
            typeface = Typeface.DEFAULT
        }
    }
    
    private val strikethroughRegex = Regex("~~([^~]+)~~")
    private val boldItalicLinkRegex = Regex("""\*\*\*\[([^\]]+)\]\(([^\)]+)\)\*\*\*""")  // ***加粗斜体链接***
    private val boldLinkRegex = Regex("""\*\*\[([^\]]+)\]\(([^\)]+)\)\*\*""")          // **加粗链接**
    private val italicLinkRegex = Regex("""\*\[([^\]]+)\]\(([^\)]+)\)\*""")            // *斜体链接*
    private val autoLinkRegex = Regex("""\b(https?://[\S]+)""")
    
    // 创建带样式的画笔
    private fun createStylePaint(spans: List<TextSegment>, basePaint: TextPaint): TextPaint {
        // Styles are combined over all the given segments, and the when takes the first matching
        // branch. Link cases (blue and underlined) therefore come before every plain style
        // combination. For example, a bold link with strikethrough takes the third branch.
        val hasUrl = spans.any { it.url != null }
        val hasBold = spans.any { it.isBold }
        val hasItalic = spans.any { it.isItalic }
        val hasStrikethrough = spans.any { it.isStrikethrough }
        
        // The else branch returns basePaint itself rather than a copy, so callers must not change
        // the returned paint when no style applies.
        return when {
            // 加粗+斜体+下划线 + 删除线（最高优先级）
            hasUrl && hasBold && hasItalic && hasStrikethrough -> TextPaint().apply {
                color = Color.BLUE
                isUnderlineText = true
                isFakeBoldText = true
                // Italic is selected through the italic style of the default typeface, while bold
                // is simulated with fake bold on whichever typeface is set.
                typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                isStrikeThruText = true
            }
            // 加粗+斜体+下划线
            hasUrl && hasBold && hasItalic -> TextPaint(basePaint).apply {
                color = Color.BLUE
                isUnderlineText = true
                // 模拟加粗，斜体字体
                isFakeBoldText = true
                typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
            }
            // 加粗+下划线 + 删除线
            hasUrl && hasBold && hasStrikethrough -> TextPaint().apply {
                color = Color.BLUE
                isUnderlineText = true
                // 加粗
                isFakeBoldText = true
                typeface = Typeface.DEFAULT
                // 删除线
                isStrikeThruText = true
            }
            // 斜体+下划线 + 删除线
            hasUrl && hasItalic && hasStrikethrough -> TextPaint().apply {
                color = Color.BLUE
                isUnderlineText = true
                // 斜体
                typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                // 删除线
                isStrikeThruText = true
            }
            // 加粗+下划线
            hasUrl && hasBold -> TextPaint(basePaint).apply {
                color = Color.BLUE
                isUnderlineText = true
                isFakeBoldText = true
                typeface = Typeface.DEFAULT
            }
            // 斜体+下划线
            hasUrl && hasItalic -> TextPaint(basePaint).apply {
                color = Color.BLUE
                isUnderlineText = true
                typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
            }
            // 下划线 + 删除线
            hasUrl && hasStrikethrough -> TextPaint().apply {
                color = Color.BLUE
                isUnderlineText = true
                isStrikeThruText = true
            }
            // 仅链接
            hasUrl -> TextPaint(basePaint).apply {
                color = Color.BLUE
                isUnderlineText = true
            }
            // 加粗+斜体+删除线（非链接）
            hasBold && hasItalic && hasStrikethrough -> TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                // The non-link branches build a fresh anti-aliased paint that copies only the text
                // size and color from basePaint. Any other setting on basePaint is left behind.
                textSize = basePaint.textSize
                color = basePaint.color
                typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                isFakeBoldText = true
                isStrikeThruText = true
            }
            // 加粗+斜体
            hasBold && hasItalic -> TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = basePaint.textSize
                color = basePaint.color
                typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                isFakeBoldText = true
            }
            // 加粗+删除线
            hasBold && hasStrikethrough -> TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = basePaint.textSize
                color = basePaint.color
                typeface = Typeface.DEFAULT
                isFakeBoldText = true
                isStrikeThruText = true
            }
            // 斜体+删除线
            hasItalic && hasStrikethrough -> TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = basePaint.textSize
                color = basePaint.color
                typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                isStrikeThruText = true
            }
            // 仅加粗
            hasBold -> TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = basePaint.textSize
                color = basePaint.color
                typeface = Typeface.DEFAULT
                isFakeBoldText = true
            }
            // 仅斜体
            hasItalic -> TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = basePaint.textSize
                color = basePaint.color
                typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
            }
            // 仅删除线
            hasStrikethrough -> TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = basePaint.textSize
                color = basePaint.color
                isStrikeThruText = true
            }
            else -> basePaint
        }
    }
    
    // 去除文本中的内联标记，只保留内容
    private fun stripInlineMarkdown(text: String): String {
        // Markers are removed in a fixed order, so the emphasis around a link may already be gone
        // before the link-specific patterns run. For example, with "**[a](u)**", the bold pattern
        // excludes only '*', so "[a](u)" becomes its content, and the final link pattern reduces
        // that to "a".
        val withoutBoldItalic = Regex("""\*\*\*([^*]+)\*\*\*""").replace(text) { it.groupValues[1] }
        val withoutBold = Regex("""\*\*([^*]+)\*\*""").replace(withoutBoldItalic) { it.groupValues[1] }
        val withoutItalic = Regex("""\*([^*]+)\*""").replace(withoutBold) { it.groupValues[1] }
        val withoutStrikethrough = Regex("~~([^~]+)~~").replace(withoutItalic) { it.groupValues[1] }
        val withoutBoldItalicLink = Regex("""\*\*\*\[([^\]]+)\]\([^\)]+\)\*\*\*""").replace(withoutStrikethrough) { it.groupValues[1] }
        val withoutBoldLink = Regex("""\*\*\[([^\]]+)\]\([^\)]+\)\*\*""").replace(withoutBoldItalicLink) { it.groupValues[1] }
        val withoutItalicLink = Regex("""\*\[([^\]]+)\]\([^\)]+\)\*""").replace(withoutBoldLink) { it.groupValues[1] }
        val withoutStrikethroughLink = Regex("""~~\[([^\]]+)\]\([^\)]+\)~~""").replace(withoutItalicLink) { it.groupValues[1] }
        return Regex("""\[([^\]]+)\]\([^\)]+\)""").replace(withoutStrikethroughLink) { it.groupValues[1] }
    }
    
    // 解析内联样式
    private fun parseInlineSpans(text: String): MutableList<TextSegment> {
        // Collects matches of every inline pattern together with their ranges, sorts them by start
        // and keeps only the first of any overlapping matches. The text is then cut into unstyled
        // segments between the kept ranges and styled segments for the ranges themselves. Empty
        // input gives an empty list.
        val segments = mutableListOf<TextSegment>()
        if (text.isEmpty()) return segments

        val isLongText = text.length > 1000

        // 匹配位置：起点、终点（不含）、占位符与片段
        val placeholders = mutableListOf<Triple<Int, Int, Pair<String, TextSegment>>>()

        // 找出所有需要转换的占位符位置
        var placeholderIndex = 0

        // 1. 删除线（~~删除线~~）
        strikethroughRegex.findAll(text).forEach { match ->
            val content = match.groupValues[1]
            val placeholder = "STRIKETHROUGH_${placeholderIndex}_PLACEHOLDER"
            val segment = TextSegment(content, isStrikethrough = true)
            // Ranges are half-open: range.last + 1 turns the inclusive end of a regex match into
            // an exclusive end. The placeholder string is stored alongside, but only the segment
            // reaches the result.
            placeholders.add(Triple(match.range.first, match.range.last + 1, Pair(placeholder, segment)))
            placeholderIndex++
        }

        // 2. 加粗斜体链接（***[text](url)***）
        boldItalicLinkRegex.findAll(text).forEach { match ->
            val content = match.groupValues[1]
            val url = match.groupValues[2]
            val placeholder = "BOLDITALICLINK_${placeholderIndex}_PLACEHOLDER"
            val segment = TextSegment(content, isBold = true, isItalic = true, url = url)
            placeholders.add(Triple(match.range.first, match.range.last + 1, Pair(placeholder, segment)))
            placeholderIndex++
        }

        // 3. 加粗链接（**[text](url)**）
        boldLinkRegex.findAll(text).forEach { match ->
            val content = match.groupValues[1]
            val url = match.groupValues[2]
            val placeholder = "BOLDLINK_${placeholderIndex}_PLACEHOLDER"
            val segment = TextSegment(content, isBold = true, url = url)
            placeholders.add(Triple(match.range.first, match.range.last + 1, Pair(placeholder, segment)))
            placeholderIndex++
        }

        // 4. 斜体链接（*[text](url)*）
        italicLinkRegex.findAll(text).forEach { match ->
            val content = match.groupValues[1]
            val url = match.groupValues[2]
            val placeholder = "ITALICLINK_${placeholderIndex}_PLACEHOLDER"
            val segment = TextSegment(content, isItalic = true, url = url)
            placeholders.add(Triple(match.range.first, match.range.last + 1, Pair(placeholder, segment)))
            placeholderIndex++
        }

        // 5. 自动链接（http://...）
        autoLinkRegex.findAll(text).forEach { match ->
            var url = match.value.trim()
            
            // 移除链接末尾紧跟的中文字符
            while (url.isNotEmpty() && url.length > 7) {
                val lastChar = url.last()
                if (lastChar !in '\u4E00'..'\u9FFF') {
                    break
                }
                url = url.dropLast(1).trim()
            }
            
            // 清理URL：移除末尾的标点符号
            val punctuation = listOf(',', '，', '.', '。', ')', '）', ']', '］', '}', '｝')
            while (url.isNotEmpty() && url.last() in punctuation && !url.endsWith("://")) {
                url = url.dropLast(1).trim()
            }
            
            val placeholder = "AUTOLINK_${placeholderIndex}_PLACEHOLDER"
            val segment = TextSegment(url, url = url)
            // 被移除的尾部字符保留为普通文本
            placeholders.add(Triple(match.range.first, match.range.first + url.length, Pair(placeholder, segment)))
            placeholderIndex++
        }

        // 6. 普通链接（[text](url)）
        linkRegex.findAll(text).forEach { match ->
            val content = match.groupValues[1]
            val url = match.groupValues[2]
            val placeholder = "LINK_${placeholderIndex}_PLACEHOLDER"
            val segment = TextSegment(content, url = url)
            placeholders.add(Triple(match.range.first, match.range.last + 1, Pair(placeholder, segment)))
            placeholderIndex++
        }

        // 7. 加粗斜体（***text***）
        boldItalicRegex.findAll(text).forEach { match ->
            val content = match.groupValues[1]
            val placeholder = "BOLDITALIC_${placeholderIndex}_PLACEHOLDER"
            val segment = TextSegment(content, isBold = true, isItalic = true)
            placeholders.add(Triple(match.range.first, match.range.last + 1, Pair(placeholder, segment)))
            placeholderIndex++
        }

        // 8. 加粗（**text**）
        boldRegex.findAll(text).forEach { match ->
            val content = match.groupValues[1]
            val placeholder = "BOLD_${placeholderIndex}_PLACEHOLDER"
            val segment = TextSegment(content, isBold = true)
            placeholders.add(Triple(match.range.first, match.range.last + 1, Pair(placeholder, segment)))
            placeholderIndex++
        }

        // 9. 斜体（*text*）
        italicRegex.findAll(text).forEach { match ->
            val content = match.groupValues[1]
            val placeholder = "ITALIC_${placeholderIndex}_PLACEHOLDER"
            val segment = TextSegment(content, isItalic = true)
            placeholders.add(Triple(match.range.first, match.range.last + 1, Pair(placeholder, segment)))
            placeholderIndex++
        }

        // 按照位置排序
        placeholders.sortBy { it.first }

        // 处理重叠范围：优先处理位置靠前的
        val nonOverlappingSegments = mutableListOf<Triple<Int, Int, Pair<String, TextSegment>>>()
        // Tracks the exclusive end of the last kept match. The value -1 lets a match that starts
        // at index 0 be kept.
        var lastEnd = -1

        for ((start, end, pair) in placeholders) {
            if (start >= lastEnd) {
                nonOverlappingSegments.add(Triple(start, end, pair))
                lastEnd = end
            }
            // 如果范围重叠，跳过后面的重叠项
        }

        // 用占位符替换匹配内容
        var tempText = text
        if (isLongText) {
            // 长文本使用 StringBuilder 拼接未匹配部分
            val builder = StringBuilder(text.length + nonOverlappingSegments.size * 30)
            var lastIndex = 0
            for ((start, end, _) in nonOverlappingSegments) {
                if (start > lastIndex) {
                    builder.append(text, lastIndex, start)
                }
                lastIndex = end
            }
            if (lastIndex < text.length) {
                builder.append(text, lastIndex, text.length)
            }
        } else {
            // 从后往前替换，避免位置偏移
            for ((start, end, pair) in nonOverlappingSegments.reversed()) {
                tempText = tempText.replaceRange(start, end, pair.first)
            }
        }
        
        // 现在按文本顺序构建segments
        var currentIndex = 0
        // Segments are cut from the original text using the kept ranges. For example, "a **b** c"
        // gives plain "a ", bold "b" and plain " c". The spaces kept at the edges are what
        // wrapInlineSpans later uses to decide boundary spacing.
        for ((start, end, pair) in nonOverlappingSegments) {
            val segment = pair.second
            // 添加匹配前的文本
            if (start > currentIndex) {
                val beforeText = text.substring(currentIndex, start)
                if (beforeText.isNotEmpty()) {
                    segments.add(TextSegment(text = beforeText))
                }
            }
            // 添加样式文本
            segments.add(segment)
            // 更新当前位置
            currentIndex = end
        }
        
        // 添加剩余文本
        if (currentIndex < text.length) {
            val remainingText = text.substring(currentIndex)
            if (remainingText.isNotEmpty()) {
                segments.add(TextSegment(text = remainingText))
            }
        }

        return segments
    }
    
    // 正则表达式定义
    private val linkRegex = Regex("""\[([^\]]+)\]\(([^\)]+)\)""")
    /**
     * Content is matched lazily and may not contain '*', so "***a*b***" is not read as bold
     * italic.
     */
    private val boldItalicRegex = Regex("""\*\*\*([^*]+?)\*\*\*""")
    private val boldRegex = Regex("""\*\*([^*]+?)\*\*""")
    /**
     * The lookarounds stop a single-asterisk match from starting right after, or ending right
     * before, another asterisk. This keeps "**b**" from also being read as italic.
     */
    private val italicRegex = Regex("""(?<!\*)\*([^*]+?)\*(?!\*)""")
    
    /**
     * In streaming mode, when the new markdown extends the stored previousMarkdown, only the
     * appended text is parsed and merged into the stored blocks. In every other case
     * (non-streaming, shorter or equal length, a different prefix, or no stored text yet), the
     * whole input goes through parseBlocks, which updates the stored state itself.
     */
    fun parse(markdown: String, styleConfig: MarkdownStyleConfig, enableStreaming: Boolean): List<MarkdownBlock> {
        if (!enableStreaming) {
            // 非流式模式，直接解析整个文本
            return parseBlocks(markdown, styleConfig)
        }
        
        // 如果新文本比之前的长，使用流式解析
        if (markdown.length > parsedLength) {
            // 检查是否是从之前的文本继续
            if (markdown.startsWith(previousMarkdown) && previousMarkdown.isNotEmpty()) {
                // 增量解析
                val newText = markdown.substring(parsedLength)
                
                // 解析新增内容
                val newBlocks = if (newText.isNotEmpty()) {
                    // Example: stored text "Hello wor" ends in a paragraph whose text is "Hello
                    // wor", and the chunk "ld" arrives. The first branch then reparses "Hello
                    // world" as one paragraph in place of the old one.
                    val lastExistingBlock = blocks.lastOrNull()
                    
                    // A trailing paragraph is replaced by a reparse of its text plus the new
                    // chunk, so a word split across two chunks wraps as one word. Its text is the
                    // shown text, so this holds only while the markdown ends with that text.
                    if (lastExistingBlock is ParagraphElement && !lastExistingBlock.text.endsWith("\n") &&
                        previousMarkdown.endsWith(lastExistingBlock.text)) {
                        // 可能是未完成的段落，与前文合并解析
                        val combinedText = lastExistingBlock.text + newText
                        // Every stored block except the trailing paragraph is kept. parseParagraph
                        // stops at the first line that would start another block, and any lines
                        // after it go through parseBlocks and are appended.
                        val elementsWithoutLast = blocks.dropLast(1).toMutableList()
                        val combinedLines = combinedText.split("\n").toTypedArray()
                        val paragraphResult = parseParagraph(combinedLines, 0, styleConfig)
                        elementsWithoutLast += paragraphResult.first
                        if (paragraphResult.second < combinedLines.size) {
                            // This nested parseBlocks also overwrites the stored state with the
                            // tail's text and blocks. The assignments after the branches then set
                            // the state again from the full markdown.
                            elementsWithoutLast += parseBlocks(combinedLines.drop(paragraphResult.second).joinToString("\n"), styleConfig)
                        }
                        elementsWithoutLast
                    } else if (!previousMarkdown.endsWith("\n\n")) {
                        // Short of a blank line the chunk may go on with the last line or its
                        // block, or with a paragraph whose markers its text has lost, so the
                        // whole markdown is parsed again.
                        parseBlocks(markdown, styleConfig)
                    } else {
                        // 检查是否是新的段落开始
                        if (newText.length == 1 && !newText.startsWith("#")) {
                            // 单个字符，可能是段落的一部分
                            val paint = createBasePaint(styleConfig)
                            // A one-character chunk after a blank line becomes its own paragraph,
                            // placed below the last block's bottom without running parseBlocks.
                            // When the next chunk arrives, this paragraph is the trailing one, so
                            // "A" followed by "B" is reparsed as "AB".
                            val padding = styleConfig.padding
                            val contentWidth = styleConfig.contentWidth
                            val lines = wrapPlainText(newText, paint, contentWidth - padding * 2)
                            
                            // 创建单个字符段落
                            val singleCharParagraph = ParagraphElement(
                                text = newText,
                                paint = paint,
                                lines = lines,
                                bounds = RectF(
                                    padding,
                                    lastExistingBlock?.bounds?.bottom ?: 0f,
                                    contentWidth + padding,
                                    (lastExistingBlock?.bounds?.bottom ?: 0f) + measureHeight(lines)
                                )
                            )
                            
                            // 添加到现有元素
                            blocks + singleCharParagraph
                        } else {
                            // 正常解析新文本
                            // blocks is read before parseBlocks replaces it with the chunk's blocks.
                            blocks + parseBlocks(newText, styleConfig)
                        }
                    }
                } else {
                    blocks
                }
                
                // 更新状态
                previousMarkdown = markdown
                // The state is written only after the new list is built, because the branches
                // above read blocks and previousMarkdown.
                parsedLength = markdown.length
                blocks = newBlocks
                
                return blocks
            } else {
                // 不同的文本，重新解析
                return parseBlocks(markdown, styleConfig)
            }
        }
        
        // 文本没有增加，重新解析
        return parseBlocks(markdown, styleConfig)
    }
    
    /**
     * Returns the blocks for the whole text. Every block built here has bounds starting at (0,0),
     * so stacking them is left to the caller. The text and result are stored for the streaming
     * path, except on the HTML path, which returns early without touching that state.
     */
    private fun parseBlocks(markdown: String, styleConfig: MarkdownStyleConfig): List<MarkdownBlock> {
        // 检查是否是HTML内容
        if (markdown.trim().startsWith("<html>") || markdown.trim().startsWith("<!DOCTYPE")) {
            // HTML内容按纯文本显示
            val errorBlocks = mutableListOf<MarkdownBlock>()
            // Input whose trimmed form starts with <html> or <!DOCTYPE is shown as one plain
            // wrapped paragraph. Its height is the sum of its line heights plus one configured
            // line height.
            try {
                val paint = createBasePaint(styleConfig)
                val lines = wrapPlainText(markdown, paint, styleConfig.contentWidth - styleConfig.padding * 2)
                
                // 计算总高度
                val contentHeight = lines.sumOf { it.height.toDouble() }.toFloat()
                
                val totalHeight = contentHeight + styleConfig.lineHeight
                
                val bounds = RectF(
                    0f,
                    0f,
                    styleConfig.contentWidth,
                    totalHeight
                )
                
                errorBlocks.add(ParagraphElement(
                    text = markdown,
                    paint = paint,
                    lines = lines,
                    bounds = bounds
                ))
            } catch (e: Exception) {
                // If laying out the raw text throws, a fixed message is laid out the same way and
                // returned in its place.
                Log.e("SimpleMarkdownParser", "原始文本解析失败: ${e.message}", e)
                // 如果出错，回退到默认文本
                val paint = createBasePaint(styleConfig)
                val lines = wrapPlainText(
                    "内容解析失败",
                    paint,
                    styleConfig.contentWidth - styleConfig.padding * 2
                )
                
                val contentHeight = lines.sumOf { it.height.toDouble() }.toFloat()
                
                val totalHeight = contentHeight + styleConfig.lineHeight
                
                val bounds = RectF(
                    0f,
                    0f,
                    styleConfig.contentWidth,
                    totalHeight
                )
                
                errorBlocks.add(ParagraphElement(
                    text = "内容解析失败",
                    paint = paint,
                    lines = lines,
                    bounds = bounds
                ))
            }
            return errorBlocks
        }
        
        val elements = mutableListOf<MarkdownBlock>()
        
        // Splitting on \n keeps a trailing empty string, so text ending in a newline gets a final
        // spacer block.
        val lines = markdown.split("\n").toTypedArray()
        var i = 0
        // 迭代上限，防止无法推进时死循环
        var maxIterations = lines.size * 2
        
        // The loop also stops when the budget of twice the line count runs out. Only some branches
        // decrement the budget, but every branch consumes at least the current line, so the index
        // always advances.
        while (i < lines.size && maxIterations > 0) {
            val line = lines[i].trim()
            
            // 空行
            if (line.isEmpty()) {
                // Each blank line becomes a spacer one configured line height tall, so consecutive
                // blank lines stack up.
                val spacerHeight = styleConfig.lineHeight
                val bounds = RectF(0f, 0f, styleConfig.contentWidth, spacerHeight)
                elements.add(SpacerBlock(bounds, spacerHeight))
                i++
                maxIterations--
                continue
            }
            
            // 单独的 # 作为普通段落
            if (line == "#") {
                // This check comes before headings because headingPattern also matches a lone "#".
                // Here the "#" stays visible as plain text.
                val paint = createBasePaint(styleConfig)
                val text = "#"
                val lines = wrapPlainText(text, paint, styleConfig.contentWidth - styleConfig.padding * 2)
                val bounds = RectF(0f, 0f, styleConfig.contentWidth, measureHeight(lines))
                elements.add(ParagraphElement(text, paint, lines, bounds))
                i++
                maxIterations--
                continue
            }
            
            // 标题处理
            if (headingPattern.matcher(line).matches()) {
                // The first matcher only tests the line with matches(); a fresh matcher with
                // find() fills the groups. For example, "### Title" gives level 3 and text
                // "Title".
                val matcher = headingPattern.matcher(line)
                matcher.find()
                val level = matcher.group(1)?.length ?: 1
                val text = matcher.group(2) ?: ""
                
                // 创建标题画笔
                val paint = createBasePaint(styleConfig).apply {
                    textSize = when (level) {
                        1 -> styleConfig.h1TextSize
                        2 -> styleConfig.h2TextSize
                        3 -> styleConfig.h3TextSize
                        4 -> styleConfig.h4TextSize
                        5 -> styleConfig.h5TextSize
                        6 -> styleConfig.h6TextSize
                        else -> styleConfig.h6TextSize
                    }
                    color = styleConfig.headingColor
                    typeface = Typeface.DEFAULT_BOLD
                }
                
                // 分割标题文本
                val spans = parseInlineSpans(text)
                // The span path is taken only for more than one span or a bold, italic,
                // strikethrough or link span. Everything else wraps the raw text.
                val lines = if (spans.size > 1 || spans.any { it.isBold || it.isItalic || it.isStrikethrough || it.url != null }) {
                    wrapInlineSpans(spans, paint, styleConfig.contentWidth - styleConfig.padding * 2)
                } else {
                    wrapPlainText(text, paint, styleConfig.contentWidth - styleConfig.padding * 2)
                }
                
                // 计算行间距
                val fontMetrics = paint.fontMetrics
                // Heading lines are re-spaced without the 5dp leading that the wrappers add. Each
                // line's startY becomes -ascent + j × (descent - ascent), and its height becomes
                // that span. For example, with a span of 40 the baselines fall at -ascent, -ascent
                // + 40, and so on.
                val contentHeight = (fontMetrics.descent - fontMetrics.ascent) + 0f
                for (j in lines.indices) {
                    val line = lines[j]
                    lines[j] = TextLine(
                        text = line.text,
                        startX = line.startX,
                        startY = -fontMetrics.ascent + j * contentHeight,
                        width = line.width,
                        height = contentHeight,
                        paint = line.paint,
                        url = line.url,
                        segments = line.segments
                    )
                }
                
                // 计算边界
                val bounds = RectF(0f, 0f, styleConfig.contentWidth, measureHeight(lines))
                
                val headingElement = HeadingElement(
                    text = text,
                    paint = paint,
                    lines = lines,
                    bounds = bounds,
                    level = level
                )
                
                // 检查标题元素是否有效
                if (headingElement.text.trim().isNotEmpty()) {
                    // A heading with no text, such as "##", produces no element, yet its line is
                    // still consumed.
                    elements.add(headingElement)
                }
                
                i++
                continue
            }
            
            // 代码块处理
            if (line.startsWith("```")) {
                val codeLines = mutableListOf<String>()
                i++
                
                // 检查语言类型
                val firstLine = lines[i - 1].trim()
                // The opening fence line supplies the language, so "```kotlin" gives "kotlin" and
                // a bare fence gives an empty string.
                val language = if (firstLine.length > 3) firstLine.substring(3).trim() else ""
                
                // Lines up to the next line starting with ``` are taken verbatim, untrimmed.
                // Without a closing fence, the block runs to the end of the input.
                while (i < lines.size && !lines[i].trim().startsWith("```")) {
                    codeLines.add(lines[i])
                    i++
                }
                
                // 创建等宽画笔
                val paint = createBasePaint(styleConfig).apply {
                    textSize = styleConfig.textSize
                    color = styleConfig.codeTextColor
                    typeface = Typeface.MONOSPACE
                }
                
                // 计算等宽字体的行高
                val fontMetrics = paint.fontMetrics
                val baseLineHeight = (fontMetrics.descent - fontMetrics.ascent)
                val codeLineHeight = baseLineHeight + dpToPx(5f)
                
                // 统计每个非空行的缩进
                val indents = mutableListOf<Int>()
                
                // Common indentation is measured over non-blank lines only, so blank lines do not
                // force the minimum to 0. For example, indents of 4 and 8 give 4, which turns "
                // a" and "        b" into "a" and "    b".
                for (codeLine in codeLines) {
                    val trimmedLine = codeLine.trimStart()
                    if (trimmedLine.isNotEmpty()) {
                        val indentSize = codeLine.length - trimmedLine.length
                        indents.add(indentSize)
                    }
                }
                
                // 计算最小缩进
                val minIndent = indents.minOrNull() ?: 0
                
                // 处理代码行
                val lines = mutableListOf<TextLine>()
                for (j in codeLines.indices) {
                    val codeLine = codeLines[j]
                    // Lines no longer than the minimum indent are kept as they are, so a short
                    // whitespace-only line is not cut.
                    val processedLine = if (minIndent > 0 && codeLine.length > minIndent) {
                        codeLine.substring(minIndent)
                    } else {
                        codeLine
                    }
                    // Code lines are not wrapped. Each keeps its measured width, and startY steps
                    // by codeLineHeight, which includes the 5dp leading.
                    val lineWidth = paint.measureText(processedLine)
                    lines.add(
                        TextLine(
                            text = processedLine,
                            startX = 0f,
                            startY = -fontMetrics.ascent + j * codeLineHeight,
                            width = lineWidth,
                            height = codeLineHeight,
                            paint = paint
                        )
                    )
                }
                
                val maxLineWidth = lines.maxOfOrNull { it.width }
                
                // 计算代码块边界
                val bounds = RectF(
                    0f,
                    0f,
                    styleConfig.contentWidth - styleConfig.padding * 2,
                    measureHeight(lines) + styleConfig.codePadding * 2 + styleConfig.codeSpacing
                )
                
                // The bounds above are narrower than other blocks by twice the padding, and taller
                // by the code padding on both sides plus codeSpacing.
                elements.add(CodeBlockElement(
                    text = codeLines.joinToString("\n"),
                    paint = paint,
                    lines = lines,
                    bounds = bounds,
                    language = language,
                    backgroundColor = styleConfig.codeBackgroundColor,
                    borderColor = styleConfig.codeBorderColor,
                    padding = styleConfig.codePadding
                ))
                
                // i now points at the closing fence, or past the end of the input, and this
                // increment steps over it.
                i++
                continue
            }
            
            // 引用处理
            if (line.startsWith(">")) {
                val quoteLines = mutableListOf<String>()
                while (i < lines.size && lines[i].trim().startsWith(">")) {
                    // Consecutive lines starting with ">" form one quote. The marker and the
                    // spaces around it are removed, and the lines are joined with single spaces,
                    // so "> a" followed by "> b" gives "a b".
                    quoteLines.add(lines[i].trim().substring(1).trim())
                    i++
                }
                
                val text = quoteLines.joinToString(" ")
                
                // 创建引用画笔
                val paint = createBasePaint(styleConfig).apply {
                    textSize = styleConfig.textSize
                    color = styleConfig.quoteTextColor
                    typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                }
                
                // 分割引用文本
                val (displayText, lines) = if (text.contains("**") || text.contains("*") || text.contains("~~") || 
                                              (text.contains("[") && text.contains("]("))) {
                    // The span path is taken whenever any inline marker might be present; a single
                    // '*' is enough. The text stored on the element is then the wrapped lines
                    // joined with no separator, and the wrap width also leaves out the quote
                    // padding and border.
                    val spans = parseInlineSpans(text)
                    val quoteTextLines = wrapInlineSpans(
                        spans,
                        paint,
                        styleConfig.contentWidth - styleConfig.padding * 2 - 
                            styleConfig.quotePadding - styleConfig.quoteBorderWidth
                    )
                    Pair(
                        quoteTextLines.joinToString("") { it.text },
                        quoteTextLines
                    )
                } else {
                    Pair(
                        text,
                        wrapPlainText(
                            text,
                            paint,
                            styleConfig.contentWidth - styleConfig.padding * 2 - 
                                styleConfig.quotePadding - styleConfig.quoteBorderWidth
                        )
                    )
                }
                
                // 计算边界
                val bounds = RectF(
                    0f,
                    0f,
                    styleConfig.contentWidth,
                    measureHeight(lines) + styleConfig.quotePadding * 2 + styleConfig.quoteSpacing
                )
                
                elements.add(QuoteElement(
                    text = displayText,
                    paint = paint,
                    lines = lines,
                    bounds = bounds,
                    borderColor = styleConfig.quoteBorderColor,
                    backgroundColor = styleConfig.quoteBackgroundColor,
                    borderWidth = styleConfig.quoteBorderWidth,
                    padding = styleConfig.quotePadding
                ))
                
                // There is no increment here, because the while loop has already moved i past the
                // last quote line.
                continue
            }
            
            // 列表处理
            if ((line.startsWith("- ") || line.startsWith("* ") || line.startsWith("+ ")) &&
                !Regex("""^---+$""").matches(line)) {
                // 检查是否是任务列表
                if (checkboxPattern.matcher(line).matches()) {
                    // 任务列表
                    val listItems = mutableListOf<ListItemElement>()
                    
                    // Task items continue while each trimmed line matches checkboxPattern, so a
                    // plain bullet ends the task run and starts a plain list.
                    while (i < lines.size && checkboxPattern.matcher(lines[i].trim()).matches()) {
                        val matcher = checkboxPattern.matcher(lines[i].trim())
                        if (matcher.find()) {
                            // Only a lowercase "x" counts as checked. A checked box gets a green
                            // ballot-box bullet and an unchecked one a gray bullet.
                            val isChecked = matcher.group(1) == "x"
                            val text = matcher.group(2) ?: ""
                            
                            // 解析列表项文本中的内联格式
                            val spans = parseInlineSpans(text)
                            val paint = createBasePaint(styleConfig)
                            // Task text always goes through the span wrapper, 40 px narrower than
                            // the content area, with a fixed 20 px indent at level 0.
                            val lines = wrapInlineSpans(
                                spans, 
                                paint, 
                                styleConfig.contentWidth - styleConfig.padding * 2 - 40f
                            )
                            
                            val bounds = RectF(
                                0f,
                                0f,
                                styleConfig.contentWidth,
                                measureHeight(lines) + styleConfig.listItemSpacing
                            )
                            
                            listItems.add(ListItemElement(
                                text = text,
                                paint = paint,
                                lines = lines,
                                bounds = bounds,
                                bulletText = if (isChecked) "☑" else "☐",
                                bulletPaint = createBasePaint(styleConfig).apply {
                                    color = if (isChecked) Color.GREEN else Color.GRAY
                                },
                                indent = 20f,
                                level = 0
                            ))
                            
                            i++
                        } else {
                            break
                        }
                    }
                    
                    elements.addAll(listItems)
                    continue
                } else {
                    // 普通无序列表
                    val listItems = mutableListOf<ListItemElement>()
                    
                    // Continuation checks the marker and its following space after trimming. The
                    // marker is removed with substring(1).
                    while (i < lines.size && (lines[i].trim().startsWith("- ") || 
                                              lines[i].trim().startsWith("* ") || 
                                              lines[i].trim().startsWith("+ "))) {
                        val lineText = lines[i]
                        // Two or more leading whitespace characters on the untrimmed line mark a
                        // nested item at level 1. Deeper indentation still gives level 1.
                        val trimmedLine = lineText.trim()
                        
                        // 计算缩进级别
                        val indentLevel = if (lineText.length - lineText.trimStart().length >= 2) 1 else 0
                        
                        // substring(1) removes only the marker character, and trim drops the space
                        // after it. A task line that follows plain bullets is absorbed by this
                        // loop, with its "[ ]" kept in the text.
                        val text = trimmedLine.substring(1).trim()
                        
                        val bullet = if (indentLevel > 0) "■" else "•"
                        
                        // 创建项目符号画笔
                        val bulletPaint = createBasePaint(styleConfig).apply {
                            textSize = styleConfig.textSize
                            color = styleConfig.textColor
                            typeface = Typeface.DEFAULT
                        }
                        // 缩进项的符号后留更宽的空白
                        var bulletSpaceWidth = bulletPaint.measureText(" ")
                        if (indentLevel > 0) {
                            bulletSpaceWidth *= 6
                        }
                        // Example: at level 1, with a 10 px bullet and a 5 px space widened to 30,
                        // the indent is 40 + 8 + 10 + 30 = 88 px. At level 0 it would be 0 + 8 +
                        // 10 + 5 = 23 px. The indent is also taken off the wrap width.
                        val bulletWidth = indentLevel * 40f + 8f + 
                                         bulletPaint.measureText(bullet) + 
                                         bulletSpaceWidth
                        
                        // 创建列表项文本画笔
                        val listTextPaint = createBasePaint(styleConfig)
                        
                        // 解析列表项文本的内联格式
                        val (displayText, lines) = if (text.contains("**") || text.contains("*") || text.contains("~~") || 
                                                      (text.contains("[") && text.contains("]("))) {
                            val spans = parseInlineSpans(text)
                            val itemLines = wrapInlineSpans(
                                spans, 
                                listTextPaint, 
                                styleConfig.contentWidth - styleConfig.padding - styleConfig.padding - bulletWidth
                            )
                            Pair(
                                itemLines.joinToString("") { it.text },
                                itemLines
                            )
                        } else {
                            Pair(
                                text,
                                wrapPlainText(
                                    text,
                                    listTextPaint,
                                    styleConfig.contentWidth - styleConfig.padding - styleConfig.padding - bulletWidth
                                )
                            )
                        }
                        
                        val bounds = RectF(
                            0f,
                            0f,
                            styleConfig.contentWidth,
                            measureHeight(lines) + styleConfig.listItemSpacing
                        )
                        
                        listItems.add(ListItemElement(
                            text = displayText,
                            paint = listTextPaint,
                            lines = lines,
                            bounds = bounds,
                            bulletText = bullet,
                            bulletPaint = bulletPaint,
                            indent = bulletWidth,
                            level = indentLevel
                        ))
                        
                        i++
                    }
                    
                    elements.addAll(listItems)
                    continue
                }
            }
            
            // 有序列表处理
            if (Regex("""^\d+\.\s+.*""").matches(line)) {
                // 首先检查是否真的需要转换为有序列表
                val listMinLength = 2  // 最少两行才转换
                // Counts consecutive numbered lines starting here. A lone numbered line is
                // rendered as a plain paragraph instead of a one-item list.
                var count = 0
                var lineIndex = i
                
                while (lineIndex < lines.size && Regex("""^\d+\.\s+.*""").matches(lines[lineIndex].trim())) {
                    count++
                    lineIndex++
                }
                
                // 如果连续出现的数字列表项少于阈值，认为这不是真正的列表
                if (count < listMinLength) {
                    // 将这行作为普通文本处理
                    val text = lines[i].trim()
                    val textList = mutableListOf<String>()
                    textList.add(text)
                    val textContent = textList.joinToString(" ")
                    
                    // 解析文本中的内联格式
                    val spans = parseInlineSpans(textContent)
                    val paint = createBasePaint(styleConfig)
                    val textLines = wrapInlineSpans(
                        spans, 
                        paint, 
                        styleConfig.contentWidth - styleConfig.padding * 2
                    )
                    
                    // 创建普通文本段落
                    val textBounds = RectF(
                        0f,
                        0f,
                        styleConfig.contentWidth,
                        measureHeight(textLines)
                    )
                    
                    // The paragraph's text is its wrapped lines joined by newlines, the same form
                    // parseParagraph produces.
                    elements.add(ParagraphElement(
                        text = textLines.joinToString("\n") { it.text },
                        paint = paint,
                        lines = textLines,
                        bounds = textBounds
                    ))
                    
                    i++
                    continue
                }
                
                // 有序列表处理逻辑
                val listItems = mutableListOf<ListItemElement>()
                // Items are renumbered from 1 in order, ignoring the numbers written in the
                // source. For example, "3. a" followed by "7. b" display as "1." and "2.".
                var itemCount = 1
                
                while (i < lines.size && Regex("""^\d+\.\s+.*""").matches(lines[i].trim())) {
                    // The item text is whatever follows the first ". ". A line such as "1.<tab>x"
                    // contains no ". ", so the whole line, number included, becomes the text.
                    val lineText = lines[i].trim()
                    
                    // 提取正文内容
                    val text = lineText.substringAfter(". ", lineText).trim()
                    
                    // 创建项目符号画笔 - 使用简单数字
                    val bullet = "$itemCount."
                    val bulletPaint = createBasePaint(styleConfig).apply {
                        textSize = styleConfig.textSize
                        color = styleConfig.textColor
                        typeface = Typeface.DEFAULT
                    }
                    
                    // Example: a bullet "2." measuring 14 px plus a 5 px space gives an indent of
                    // 14 + 8 + 5 = 27 px.
                    val bulletWidth = bulletPaint.measureText(bullet) + 8f + bulletPaint.measureText(" ")
                    
                    // 创建列表项文本画笔
                    val listTextPaint = createBasePaint(styleConfig)
                    
                    // 解析列表项文本的内联格式
                    val (displayText, lines) = if (text.contains("**") || text.contains("*") || text.contains("~~") ||
                                                  (text.contains("[") && text.contains("]("))) {
                        val spans = parseInlineSpans(text)
                        val itemLines = wrapInlineSpans(
                            spans, 
                            listTextPaint, 
                            styleConfig.contentWidth - styleConfig.padding - styleConfig.padding - bulletWidth
                        )
                        // 去除内联标记作为显示文本
                        var plainText = Regex("""\*\*\*([^*]+)\*\*\*""").replace(text) { it.groupValues[1] }
                        plainText = Regex("""\*\*([^*]+)\*\*""").replace(plainText) { it.groupValues[1] }
                        plainText = Regex("""\*([^*]+)\*""").replace(plainText) { it.groupValues[1] }
                        plainText = Regex("~~([^~]+)~~").replace(plainText) { it.groupValues[1] }
                        // For ordered items, the stored text is the source with emphasis markers
                        // stripped, not the joined wrapped lines. Link markup stays in it.
                        Pair(
                            plainText,
                            itemLines
                        )
                    } else {
                        Pair(
                            text,
                            wrapPlainText(
                                text,
                                listTextPaint,
                                styleConfig.contentWidth - styleConfig.padding - styleConfig.padding - bulletWidth
                            )
                        )
                    }
                    
                    val bounds = RectF(
                        0f,
                        0f,
                        styleConfig.contentWidth,
                        measureHeight(lines) + styleConfig.listItemSpacing
                    )
                    
                    listItems.add(ListItemElement(
                        text = displayText,
                        paint = listTextPaint,
                        lines = lines,
                        bounds = bounds,
                        bulletText = bullet,
                        bulletPaint = bulletPaint,
                        indent = bulletWidth,
                        level = 0
                    ))
                    
                    i++
                    itemCount++
                }
                
                elements.addAll(listItems)
                continue
            }
            
            // 表格处理
            if (line.startsWith("|")) {
                // parseTable returns the block and the index of the first line after the table,
                // and the loop resumes from there.
                val tableBlock = parseTable(lines, i, styleConfig)
                elements.add(tableBlock.first)
                i = tableBlock.second
                continue
            }
            
            // 图片
            if (imagePattern.matcher(line).matches()) {
                val matcher = imagePattern.matcher(line)
                // matches() has already succeeded, so find() fills the groups here. Every image
                // gets a fixed 300×200 dp box, for example 600×400 px at density 2.0.
                val imageElement = if (matcher.find()) {
                    val alt = matcher.group(1) ?: ""
                    val src = matcher.group(2) ?: ""
                    ImageElement(
                        bounds = RectF(0f, 0f, dpToPx(300f), dpToPx(200f)),
                        src = src,
                        alt = alt,
                        placeholderColor = styleConfig.imagePlaceholderColor,
                        errorColor = styleConfig.imageErrorColor
                    )
                } else {
                    ImageElement(
                        bounds = RectF(0f, 0f, dpToPx(300f), dpToPx(200f)),
                        src = "",
                        alt = "",
                        placeholderColor = styleConfig.imagePlaceholderColor,
                        errorColor = styleConfig.imageErrorColor,
                        hasError = true
                    )
                }
                elements.add(imageElement)
                i++
                continue
            }
            
            // 分隔线
            if (Regex("""^---+$""").matches(line)) {
                // A horizontal rule produces no block; its line is simply skipped.
                i++
                continue
            }
            
            // 只有 # 号的行直接跳过
            if (Regex("""^#{1,6}\s*$""").matches(line.trim())) {
                i++
                maxIterations--
                continue
            }
            
            // 段落处理
            val paragraphResult = parseParagraph(lines, i, styleConfig)
            // The paragraph is kept if it has text or lines. Either way, i jumps to the first line
            // that parseParagraph did not take.
            val result = paragraphResult.first
            val newIndex = paragraphResult.second
            // 检查段落元素是否有效
            if (result.text.trim().isNotEmpty() || result.lines.isNotEmpty()) {
                elements.add(result)
            }
            i = newIndex
            maxIterations--
        }
        
        // The streaming state is stored by every non-HTML parse, including the nested calls made
        // from parse.
        previousMarkdown = markdown
        parsedLength = markdown.length
        blocks = elements
        
        return elements
    }
    
    // 解析段落
    private fun parseParagraph(lines: Array<String>, startIndex: Int, styleConfig: MarkdownStyleConfig): Pair<ParagraphElement, Int> {
        // Collects lines until a blank line or a line that would start another block. The first
        // line may start with '#', but later lines may not. Lines are joined with single spaces,
        // so soft line breaks inside a paragraph become spaces.
        var currentIndex = startIndex
        val paragraphLines = mutableListOf<String>()
        val remaining = lines.size - startIndex
        var maxIterations = remaining
        
        // 收集段落行
        while (currentIndex < lines.size && 
               lines[currentIndex].trim().isNotEmpty() && 
               (currentIndex == startIndex || !lines[currentIndex].trim().startsWith("#")) &&
               !lines[currentIndex].trim().startsWith("```") &&
               !lines[currentIndex].trim().startsWith(">") &&
               !lines[currentIndex].trim().startsWith("- ") &&
               !lines[currentIndex].trim().startsWith("* ") &&
               !lines[currentIndex].trim().startsWith("+ ") &&
               !lines[currentIndex].trim().startsWith("|") &&
               !Regex("""^\d+\.\s+.*""").matches(lines[currentIndex].trim()) &&
               !Regex("""^---+$""").matches(lines[currentIndex].trim()) &&
               maxIterations > 0) {
            // Each line is trimmed before joining, so indentation inside a paragraph is lost.
            paragraphLines.add(lines[currentIndex].trim())
            currentIndex++
            maxIterations--
        }
        
        val text = paragraphLines.joinToString(" ")
        
        // 检查文本是否为空
        if (text.isEmpty()) {
            // 创建一个空的段落元素
            val paint = createBasePaint(styleConfig)
            val lines = emptyList<TextLine>()
            // An empty paragraph has no lines and a height of 1.5 × the text size.
            val bounds = RectF(0f, 0f, styleConfig.contentWidth, styleConfig.textSize * 1.5f)
            return Pair(
                ParagraphElement(
                    text = "",
                    paint = paint,
                    lines = lines,
                    bounds = bounds
                ),
                currentIndex
            )
        }
        
        // 解析文本中的链接、加粗、斜体等内联格式
        val spans = parseInlineSpans(text)
        
        val paint = createBasePaint(styleConfig)
        // The width is reduced by a further 1dp here, on top of the 1dp that wrapInlineSpans
        // already subtracts.
        val lines = wrapInlineSpans(
            spans, 
            paint, 
            styleConfig.contentWidth - styleConfig.padding * 2 - dpToPx(1f)
        )
        
        // 显示文本由换行后的各行组成
        val displayText = lines.joinToString("\n") { it.text }
        
        val bounds = RectF(
            0f,
            0f,
            styleConfig.contentWidth,
            measureHeight(lines)
        )
        
        return Pair(
            ParagraphElement(
                text = displayText,
                paint = paint,
                lines = lines,
                bounds = bounds
            ),
            currentIndex
        )
    }
    
    // 解析表格
    private fun parseTable(lines: Array<String>, startIndex: Int, styleConfig: MarkdownStyleConfig): Pair<TableBlock, Int> {
        // Reads consecutive lines starting with '|'. Only lines that also end with '|' become
        // rows. Lines containing "---", ":--" or ":-:" are treated as separators and skipped, so a
        // data row whose text contains "---" is skipped too. The returned index is the first line
        // after the run.
        var currentIndex = startIndex
        val fullRows = mutableListOf<List<String>>()
        
        // 收集表格行，跳过分隔行
        while (currentIndex < lines.size && lines[currentIndex].trim().startsWith("|")) {
            val line = lines[currentIndex].trim()
            if (Regex("""^\|.*\|$""").matches(line) &&
                !line.contains("---") && !line.contains(":--") && !line.contains(":-:")) {
                // 分割单元格，去掉首尾的空项
                val cells = line.split("|")
                    .drop(1)
                    .dropLast(1)
                    .map { it.trim() }
                    
                // Splitting "| a | b |" on '|' gives "", " a ", " b ", "", and dropping both ends
                // leaves ["a", "b"]. A row is kept only if at least one of its cells is non-empty.
                if (cells.isNotEmpty() && cells.any { it.isNotEmpty() }) {
                    fullRows.add(cells)
                }
            }
            currentIndex++
        }
        
        // 验证表格数据
        if (fullRows.isEmpty()) {
            // 返回空表格
            val bounds = RectF(0f, 0f, 100f, 50f)
            // When no row survives, a 100 × 50 table with no rows or columns is returned, and the
            // consumed lines are still skipped.
            return Pair(
                TableBlock(
                    bounds = bounds,
                    rows = emptyList(),
                    headerRow = -1,
                    borderColor = styleConfig.tableBorderColor,
                    headerBackgroundColor = Color.parseColor("#0D141519"),
                    cellPadding = 0f,
                    columnWidths = emptyList()
                ),
                currentIndex
            )
        }
        
        val cellPadding = dpToPx(16f)
        val minCellHeight = dpToPx(8f)
        val borderWidth = dpToPx(1f)
        // Every row gets this fixed 48dp height, however many lines its cells wrap to.
        val rowHeight = dpToPx(48f)
        val headerRow = 0
        
        // 每列宽度取该列内容所需的最大宽度
        val columnCount = fullRows.maxOf { it.size }
        val columnWidths = mutableListOf<Float>()
        
        for (columnIndex in 0 until columnCount) {
            var maxContentWidth = 0f
            
            for (rowIndex in fullRows.indices) {
                if (columnIndex < fullRows[rowIndex].size) {
                    val cellText = fullRows[rowIndex][columnIndex]
                    val paint = createBasePaint(styleConfig)
                    val textWidth = paint.measureText(cellText)
                    val requiredWidth = textWidth + (cellPadding * 2)
                    maxContentWidth = maxOf(maxContentWidth, requiredWidth)
                }
            }
            
            columnWidths.add(maxContentWidth)
        }
        val totalWidth = columnWidths.sum()
        
        // 创建单元格段落和矩形区域
        val cellParagraphs = mutableListOf<List<List<TextLine>>>()
        val cellPaintList = mutableListOf<List<TextPaint>>()
        val rowHeights = mutableListOf<Float>()
        
        // 首先创建所有单元格段落
        for (rowIndex in fullRows.indices) {
            val row = fullRows[rowIndex]
            val rowParagraphs = mutableListOf<List<TextLine>>()
            val rowPaints = mutableListOf<TextPaint>()
            
            for (cellIndex in row.indices) {
                val cellText = row[cellIndex]
                
                // 检查单元格内容是否有格式
                val hasBold = cellText.contains("**") || cellText.contains("***")
                val hasItalic = cellText.contains("*") && !cellText.contains("**")
                val hasStrikethrough = cellText.contains("~~")
                
                // 去除内联标记后的显示文本
                val displayText = stripInlineMarkdown(cellText)
                
                // 创建段落样式
                val cellPaint = when {
                    // The header row (row 0) is always fake-bold with the default typeface,
                    // whatever markers it contains.
                    rowIndex == headerRow -> createBasePaint(styleConfig).apply {
                        isFakeBoldText = true
                        typeface = Typeface.DEFAULT
                    }
                    hasBold && hasItalic && hasStrikethrough -> createBasePaint(styleConfig).apply {
                        isFakeBoldText = true
                        typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                        isStrikeThruText = true
                    }
                    hasBold && hasItalic -> createBasePaint(styleConfig).apply {
                        isFakeBoldText = true
                        typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                    }
                    hasBold && hasStrikethrough -> createBasePaint(styleConfig).apply {
                        isFakeBoldText = true
                        typeface = Typeface.DEFAULT
                        isStrikeThruText = true
                    }
                    hasItalic && hasStrikethrough -> createBasePaint(styleConfig).apply {
                        typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                        isStrikeThruText = true
                    }
                    hasBold -> createBasePaint(styleConfig).apply {
                        isFakeBoldText = true
                        typeface = Typeface.DEFAULT
                    }
                    hasItalic -> createBasePaint(styleConfig).apply {
                        typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                    }
                    hasStrikethrough -> createBasePaint(styleConfig).apply {
                        isStrikeThruText = true
                    }
                    else -> createBasePaint(styleConfig)
                }
                
                // 计算单元格宽度
                val cellWidth = columnWidths[cellIndex] - (cellPadding * 2)
                
                // 单纯的换行处理，不做截断
                val lines = if (rowIndex == headerRow) {
                    // 表头文本处理，保留完整文本
                    val textWidth = cellPaint.measureText(displayText)
                    // The header cell stays a single unwrapped line, whose height includes 5dp of
                    // leading. Body cells wrap to the column width minus the padding on both
                    // sides.
                    val baseline = -cellPaint.fontMetrics.ascent
                    val fontMetrics = cellPaint.fontMetrics
                    val contentHeight = (fontMetrics.descent - fontMetrics.ascent) + dpToPx(5f)
                    listOf(TextLine(
                        text = displayText,
                        startX = 0f,
                        startY = baseline,
                        width = textWidth,
                        height = contentHeight,
                        paint = cellPaint,
                        url = null,
                        segments = null
                    ))
                } else {
                    // 普通文本换行，保留完整文本
                    wrapPlainText(displayText, cellPaint, cellWidth)
                }
                
                rowParagraphs.add(lines)
                rowPaints.add(cellPaint)
            }
            
            // 每行使用固定行高
            rowHeights.add(rowHeight)
            cellParagraphs.add(rowParagraphs)
            cellPaintList.add(rowPaints)
        }
        
        // 创建表格行和单元格
        var currentY = 0f
        // Cells are placed left to right at cumulative column widths, and rows top to bottom at
        // cumulative row heights. A row with fewer cells than columnCount simply ends early.
        val tableRows = mutableListOf<TableBlock.TableRow>()
        
        for (rowIndex in fullRows.indices) {
            val row = fullRows[rowIndex]
            val cells = mutableListOf<TableBlock.TableCell>()
            var currentX = 0f
            
            for (cellIndex in row.indices) {
                val cellText = row[cellIndex]
                val processedCellText = stripInlineMarkdown(cellText)
                val cellWidth = columnWidths[cellIndex]
                // Example: with column widths 124 and 80 and 96 px rows, the second cell of row 1
                // spans x 124 to 204 and y 96 to 192.
                val cellBounds = RectF(
                    currentX,
                    currentY,
                    currentX + cellWidth,
                    currentY + rowHeights[rowIndex]
                )
                val cellPaint = cellPaintList[rowIndex][cellIndex]
                val lines = cellParagraphs[rowIndex][cellIndex]
                
                cells.add(TableBlock.TableCell(
                    text = processedCellText,
                    paint = cellPaint,
                    lines = lines,
                    bounds = cellBounds,
                    padding = cellPadding,
                    verticalPadding = minCellHeight
                ))
                
                currentX += cellWidth
            }
            
            // The row is flagged as a header only for row 0.
            tableRows.add(TableBlock.TableRow(cells, rowIndex == headerRow))
            currentY += rowHeights[rowIndex]
        }
        
        // 计算表格边界
        val bounds = RectF(
            0f,
            0f,
            totalWidth,
            currentY + borderWidth
        )
        
        // The table's height is the sum of its row heights plus one border width, and its width is
        // the sum of the column widths.
        return Pair(
            TableBlock(
                bounds = bounds,
                rows = tableRows,
                headerRow = -1,
                borderColor = Color.parseColor("#33141519"),
                headerBackgroundColor = Color.parseColor("#0D141519"),
                cellPadding = cellPadding,
                columnWidths = columnWidths
            ),
            currentIndex
        )
    }
}
