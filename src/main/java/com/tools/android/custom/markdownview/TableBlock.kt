package com.tools.android.custom.markdownview

import android.graphics.Color
import android.graphics.RectF
import android.text.TextPaint
import app.markdown.image.TextLine

/**
 * Table Element: rows of cells with their laid-out lines; columnWidths is empty for a table that
 * could not be measured, which then keeps its bounds.
 */
data class TableBlock(
    override val bounds: RectF,
    val rows: List<TableRow>,
    val headerRow: Int,
    val borderColor: Int,
    val headerBackgroundColor: Int,
    val cellPadding: Float,
    val columnWidths: List<Float>,
    val backgroundColor: Int = Color.TRANSPARENT
) : MarkdownBlock() {
    data class TableRow(
        val cells: List<TableCell>,
        val isHeader: Boolean
    )

    data class TableCell(
        val text: String,
        val paint: TextPaint,
        val lines: List<TextLine>,
        val bounds: RectF,
        val padding: Float,
        val verticalPadding: Float
    )
}
