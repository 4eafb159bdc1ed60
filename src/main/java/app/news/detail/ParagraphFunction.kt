/*
 * Maps a value by kind: 0 tests a ParagraphModel's subtype, 1 returns Unit, and 2 and higher
 * return a TextLine's text.
 */
package app.news.detail

import app.markdown.image.TextLine
import com.telrenia.android.localnews.model.ParagraphModel

class ParagraphFunction(private val kind: Int) : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? {
       return when (kind) {
           // as binds tighter than is, so a value that is not a ParagraphModel throws.
           0 -> p1 as ParagraphModel is ParagraphModel.AddNewsMelteVanTipModel
           1 -> Unit
           2 -> {
               val line = p1 as TextLine
               val spans = line.segments
               // A line with spans is rebuilt from its parts
               if (!spans.isNullOrEmpty()) spans.joinToString("") { it.text } else line.text
           }
           else -> (p1 as TextLine).text
       }
    }
}
