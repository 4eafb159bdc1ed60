/*
 * Holds every style value the markdown rendering reads, as one immutable data class whose
 * constructor defaults form a fixed baseline built around a body size of 16f. The companion's
 * createDefault builds a second baseline from the current theme: it resolves the body text size
 * once and derives the heading and code sizes from it, while every color, spacing and padding
 * keeps the constructor default. Because this is a data class, callers can change single values
 * with copy() instead of repeating the whole argument list.
 */
package com.tools.android.custom.markdownview

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

/**
 * The Float sizes and spacings are plain numbers with no unit conversion here; only createDefault
 * supplies a text size already converted to pixels. The heading defaults 32, 28, 24, 20, 18 and 16
 * have the same ratios to textSize 16 that createDefault applies.
 */
data class MarkdownStyleConfig(
    // 基础文字样式
    val textSize: Float = 16f,
    val textColor: Int = Color.BLACK,
    val lineHeight: Float = 1.4f,
    
    // 标题样式
    val h1TextSize: Float = 32f,
    val h2TextSize: Float = 28f,
    val h3TextSize: Float = 24f,
    val h4TextSize: Float = 20f,
    val h5TextSize: Float = 18f,
    val h6TextSize: Float = 16f,
    val headingColor: Int = Color.BLACK,
    val headingSpacing: Float = 16f,
    val paragraphSpacing: Float = 12f,
    
    // 代码块样式
    val codeTextSize: Float = 16f,
    val codeTextColor: Int = Color.BLACK,
    val codeBackgroundColor: Int = Color.parseColor("#F5F5F5"),
    val codeBorderColor: Int = Color.parseColor("#E0E0E0"),
    val codePadding: Float = 12f,
    val codeSpacing: Float = 16f,
    
    // 引用块样式
    val quoteTextColor: Int = Color.parseColor("#666666"),
    val quoteBackgroundColor: Int = Color.parseColor("#F9F9F9"),
    val quoteBorderColor: Int = Color.parseColor("#CCCCCC"),
    val quoteBorderWidth: Float = 4f,
    val quotePadding: Float = 16f,
    val quoteSpacing: Float = 16f,
    
    // 列表样式
    val listIndent: Float = 24f,
    val listItemSpacing: Float = 8f,
    
    // 表格样式
    val tableBackgroundColor: Int = Color.WHITE,
    val tableBorderColor: Int = Color.parseColor("#E0E0E0"),
    val tableHeaderBackgroundColor: Int = Color.parseColor("#F5F5F5"),
    val tableCellPadding: Float = 8f,
    val tableSpacing: Float = 16f,
    
    // 图片样式
    val imageDefaultWidth: Float = 300f,
    val imageDefaultHeight: Float = 200f,
    val imagePlaceholderColor: Int = Color.parseColor("#F0F0F0"),
    val imageErrorColor: Int = Color.parseColor("#FFCCCC"),
    
    // 链接样式
    val linkColor: Int = Color.parseColor("#0066CC"),
    val underlineColor: Int = Color.parseColor("#0066CC"),
    
    // 水平分割线样式
    val hrColor: Int = Color.parseColor("#E0E0E0"),
    val hrThickness: Float = 1f,
    val hrSpacing: Float = 16f,
    
    // 通用样式
    val padding: Float = 16f,
    val blockSpacing: Float = 16f,
    val contentWidth: Float = 0f // 内容区域宽度
) {
    // Because the companion is named, createDefault can be called either as
    // MarkdownStyleConfig.createDefault or through Defaults.
    companion object Defaults {
        /**
         * 创建默认配置，根据系统样式设置
         */
        fun createDefault(context: Context): MarkdownStyleConfig {
            // resolveAttribute fills this holder, and with resolveRefs set to true it follows
            // theme references to the final value.
            val typedValue = TypedValue()
            // When the attribute is not resolved, the constructor default textSize is used
            // instead.
            val resolved = context.theme.resolveAttribute(android.R.attr.textSize, typedValue, true)
            val textSize = if (resolved) {
                // The data is read as a complex dimension and rounded to whole pixels, so 14sp at
                // a scaled density of 2 gives 28f.
                TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics).toFloat()
            } else {
                MarkdownStyleConfig().textSize
            }
            
            // Only textSize, h1 to h6 and codeTextSize depend on the theme, and the rest repeat
            // the constructor defaults. With textSize 28, the headings become 56, 49, 42, 35, 31.5
            // and 28, and code text is 28.
            return MarkdownStyleConfig(
                textSize = textSize,
                textColor = Color.BLACK,
                lineHeight = 1.4f,
                h1TextSize = textSize * 2,
                h2TextSize = textSize * 1.75f,
                h3TextSize = textSize * 1.5f,
                h4TextSize = textSize * 1.25f,
                h5TextSize = textSize * 1.125f,
                h6TextSize = textSize,
                headingColor = Color.BLACK,
                headingSpacing = 16f,
                paragraphSpacing = 12f,
                codeTextSize = textSize,
                codeTextColor = Color.BLACK,
                codeBackgroundColor = Color.parseColor("#F5F5F5"),
                codeBorderColor = Color.parseColor("#E0E0E0"),
                codePadding = 12f,
                codeSpacing = 16f,
                quoteTextColor = Color.parseColor("#666666"),
                quoteBackgroundColor = Color.parseColor("#F9F9F9"),
                quoteBorderColor = Color.parseColor("#CCCCCC"),
                quoteBorderWidth = 4f,
                quotePadding = 16f,
                quoteSpacing = 16f,
                listIndent = 24f,
                listItemSpacing = 8f,
                tableBackgroundColor = Color.WHITE,
                tableBorderColor = Color.parseColor("#E0E0E0"),
                tableHeaderBackgroundColor = Color.parseColor("#F5F5F5"),
                tableCellPadding = 8f,
                tableSpacing = 16f,
                imageDefaultWidth = 300f,
                imageDefaultHeight = 200f,
                imagePlaceholderColor = Color.parseColor("#F0F0F0"),
                imageErrorColor = Color.parseColor("#FFCCCC"),
                linkColor = Color.parseColor("#0066CC"),
                underlineColor = Color.parseColor("#0066CC"),
                hrColor = Color.parseColor("#E0E0E0"),
                hrThickness = 1f,
                hrSpacing = 16f,
                padding = 16f,
                blockSpacing = 16f,
                contentWidth = 0f
            )
        }
    }
}
