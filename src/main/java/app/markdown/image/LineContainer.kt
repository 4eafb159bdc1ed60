/*
 * A markdown block type that exposes its full text and its laid-out TextLine list.
 */
package app.markdown.image

import com.tools.android.custom.markdownview.MarkdownBlock

abstract class LineContainer : MarkdownBlock() {
    abstract val text: String
    abstract val lines: List<TextLine>
}
