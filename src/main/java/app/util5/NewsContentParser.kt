/*
 * Turns a news item's content into the ordered ParagraphModel list a reader screen shows.
 * buildParagraphs derives text size and usable width from a stored font gear and the screen,
 * cleans the content with removeImageSources and stripHtml, and passes it to one of two splitters.
 * Both lay the text out with a StaticLayout and cut it by line counts. A non-empty result starts
 * with a FirstParagraph, and AdItemParagraph entries go between blocks unless
 * AdController.isAdsDisabled() or DeviceUtils.isLowEnd3gDevice() returns true. splitIntoParagraphs
 * caches its font in contentTypeface, and buildParagraphsWithImages refills news.imageContents
 * with the image URLs it meets.
 */
package app.util5

import android.content.res.Resources
import android.graphics.Point
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import ad.control.AdController
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.tencent.mmkv.MMKV
import org.apache.commons.text.StringEscapeUtils
import java.util.regex.Pattern

object NewsContentParser {


    /**
     * Returns null for null or empty input. Otherwise it removes script and style blocks with
     * their contents, then every remaining tag, then decodes entities and drops blank lines. If a
     * regex step throws, the error is printed and the text becomes empty, so the result is an
     * empty string rather than null.
     */
    fun stripHtml(inputHtml: String?): String? {

        if (inputHtml.isNullOrEmpty()) return null

        val html2Text: String = try {
            // Script and style blocks are removed whole before the generic tag pass, so their code
            // is deleted rather than left behind as text once the surrounding tags are gone.
            val pScript = Pattern.compile(
                "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>",
                Pattern.CASE_INSENSITIVE
            )
            val mScript = pScript.matcher(inputHtml)
            var androidString = mScript.replaceAll("")
            val pStyle = Pattern.compile(
                "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>",
                Pattern.CASE_INSENSITIVE
            )
            val mStyle = pStyle.matcher(androidString)
            androidString = mStyle.replaceAll("")
            // A paragraph's end (</p>) becomes a line break when more follows, so paragraphs stay apart.
            androidString = androidString.replace(Regex("(?i)</p>\\s*(?=\\S)"), "\n")
            // Anything between angle brackets is removed here, including <br> and opening <p>
            // tags. Line breaks therefore come only from the </p> rule above and from newlines
            // already in the source.
            val pTags =
                Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE)
            val mTags = pTags.matcher(androidString)
            androidString = mTags.replaceAll("")
            androidString
        } catch (e: Exception) {
            System.err.println("Html2Text: " + e.message)
            ""
        }
        // Entities are decoded after tag removal, so an escaped tag such as "&lt;b&gt;" survives
        // as literal text. Only runs of spaces collapse; tabs and newlines are kept.
        val unescapedHtml = StringEscapeUtils.unescapeHtml4(html2Text).replace(Regex("[ ]+"), " ")
        // Removes each line that holds only whitespace, together with its line break. For example,
        // "a\n\nb" becomes "a\nb". A blank last line without a trailing break stays.
        val result = unescapedHtml.replace(Regex("(?m)^\\s*$(\\n|\\r\\n)"), "")
        return result

    }


    /**
     * Loaded from the open_sans font resource on the first splitIntoParagraphs call and reused on
     * later calls. buildParagraphsWithImages loads its own copy instead.
     */
    var contentTypeface: Typeface? = null

    /**
     * Drops each <image src="..."> tag whose URL starts with http and is closed by a quote and
     * bracket, handing the URL to preloadImage. For example, text A, then such a tag, then text B
     * becomes "AB". Returns an empty string when content is null.
     */
    fun removeImageSources(news: News): String {

        val content = news.content ?: return ""
        val newContent = StringBuilder()

        val subStrings = content!!.split("<image src=\"")
        for ((index, it) in subStrings.withIndex()) {
            val subString = it
            val index2 = subString.indexOf("\">")

            // A piece that does not begin with http keeps its text, but the marker that split it
            // off is not restored.
            if (subString.startsWith("http")) {

                if (index2 != -1) {
                    val imageSource = subString.substring(0, index2)
                    preloadImage(imageSource)
                    val result = subString.subSequence(index2 + 2, subString.length)
                    newContent.append(result.toString())

                } else if (index != subStrings.size - 1) {

                    // An http piece without a closing quote and bracket keeps its text but loses
                    // its marker, unless it is the final piece, which gets the marker back below.
                    newContent.append(subString)
                } else {
                    newContent.append("<image src=\"$subString")
                }

            } else {
                newContent.append(subString)
            }

        }

        return newContent.toString()
    }

    /**
     * When isAd is false, the cleaned text always goes to splitIntoParagraphs. When isAd is true
     * and the news asks for image splitting, buildParagraphsWithImages is used; otherwise the same
     * text splitter is used. A null content yields an empty list either way.
     */
    fun buildParagraphs(context: FragmentActivity, news: News, isAd: Boolean): ArrayList<ParagraphModel> {
        // Falls back to gear 2 if MMKV cannot be read.
        val textSizeGear = try {
            MMKV.defaultMMKV().decodeInt(
                "news_content_font_gear",
                2
            )
        } catch (e: Exception) {
            e.toString()
            2
        }
        // The size in sp is (gear − 1) × 2 + 17, so gear 1 gives 17, gear 2 gives 19 and gear 3
        // gives 21. It is converted with the system display metrics, not the activity's.
        val textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ((textSizeGear - 1) * 2 + 17).toFloat(), Resources.getSystem().displayMetrics)
        // If the activity's metrics cannot be read, a 1080 × 1920 screen is assumed.
        val screenSize: Point = try {
            val displayMetrics = context.resources.displayMetrics
            val x = displayMetrics.widthPixels
            val y = displayMetrics.heightPixels
            Point(x, y)
        } catch (e: Exception) {
            Point(1080, 1920)
        }
        // Usable line width is the screen width less dpToPx(18) on each side. This width decides
        // where lines wrap, and so where every cut falls.
        val width = screenSize.x - dpToPx(18) * 2.0
        val lineSpaceExtra = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            3.0f,
            Resources.getSystem().displayMetrics
        )
        // Only when isAd is false are URLs handed to preloadImage. When isAd is true, HTML content
        // loses its image tags to the generic tag pass, and plain content keeps them.
        val contentString: String? = if (news.content == null) null else if (!isAd) {
            if (news.isContentHtml()) {
                stripHtml(removeImageSources(news))
            } else {
                removeImageSources(news)
            }
        } else {
            if (news.isContentHtml()) {
                stripHtml(news.content)
            } else {
                news.content
            }
        }
        val paragraphs = if (!isAd) {
            splitIntoParagraphs(
                news,
                MeasureParam(textSize, width.toInt(), lineSpaceExtra),
                contentString
            )
        } else {
            // The image splitter re-reads news.content itself, so here contentString serves only
            // as a non-null check.
            if (contentString != null && news.isContentShouldSplitImages()) {
                buildParagraphsWithImages(news, width.toInt(), textSize, lineSpaceExtra)
            } else {
                splitIntoParagraphs(
                    news,
                    MeasureParam(textSize, width.toInt(), lineSpaceExtra),
                    contentString
                )
            }
        }
        return paragraphs
    }

    fun splitIntoParagraphs(
        news: News?,
        measureParam: MeasureParam,
        string: String?
    ): ArrayList<ParagraphModel> {
        val list = arrayListOf<ParagraphModel>()
        if (news == null) return list
        if (string == null) return list

        if (contentTypeface == null) {
            contentTypeface = ResourcesCompat.getFont(NewsApplication.getInstance(), R.font.open_sans)
        }

        // Text size, letter spacing and the extra line spacing all feed the layout, so they change
        // where lines wrap and where the cuts fall.
        val textPaint = TextPaint().apply {
            textSize = measureParam.textSize
            letterSpacing = 0.01f
            typeface = contentTypeface
        }
        val staticLayout = StaticLayout.Builder
            .obtain(string, 0, string.length, textPaint, measureParam.width)
            .setLineSpacing(measureParam.lineSpace, 1f)
            .build()
        val lineCount = staticLayout.lineCount

        // With 12 lines or fewer, the whole text goes unsplit into the first paragraph, tagged
        // "read_source", followed by a closing paragraph with empty text.
        if (lineCount <= 12) {
            list.add(
                ParagraphModel.FirstParagraph(
                    news,
                    string,
                    "read_source"
                )
            )
            list.add(ParagraphModel.NewsLastParagraph(news, ""))
        } else {

            var start = 0
            var r = 0

            for (i in 0 until lineCount) {
                // Fires at i = 12, 72, 132 and so on. For i below 12 the remainder is negative and
                // never zero. Each firing closes the block running from line start to line i − 1.
                if ((i-12) % 60 == 0) {

                    val content1 = string.subSequence(
                        staticLayout.getLineStart(start),
                        staticLayout.getLineEnd(i - 1)
                    ).toString()

                    if (content1.length > 20) {
                        string.subSequence(
                            staticLayout.getLineStart(start),
                            staticLayout.getLineEnd(start)
                        ).toString()
                        string.subSequence(
                            staticLayout.getLineStart(i - 1),
                            staticLayout.getLineEnd(i - 1)
                        ).toString()

                    }

                    if (start == 0) {
                        list.add(
                            ParagraphModel.FirstParagraph(
                                news,
                                trimParagraphBreaks(content1,
                                    isDefaultModel = true
                                ), "full_is_loaded")
                        )
                    } else {
                        // The ad's argument is the number of ads already in the list, so ads are
                        // numbered 0, 1, 2 and so on in order.
                        if (!AdController.isAdsDisabled() && !DeviceUtils.isLowEnd3gDevice()) {
                            list.add(ParagraphModel.AdItemParagraph(list.count {
                                it is ParagraphModel.AdItemParagraph
                            }))
                        }

                        if (lineCount - start <= 120) continue
                        // r numbers the middle blocks from 0, and the tail block takes the next
                        // value.
                        val paragraph = ParagraphModel.NewsParagraph(news,
                            trimParagraphBreaks(content1,
                                isDefaultModel = true
                            ), r++)
                        list.add(paragraph)
                    }
                    start = i
                }
            }

            // start only ever holds a loop index below lineCount, so this tail is added for every
            // text longer than 12 lines.
            if (start != lineCount) {
                //补充最后一段
                val content2 = string.subSequence(
                    staticLayout.getLineStart(start),
                    staticLayout.getLineEnd(lineCount - 1)
                ).toString()

                // The last block keeps its trailing breaks because isDefaultModel is false; only
                // leading breaks are trimmed.
                val trimmedContent2 = trimParagraphBreaks(content2,
                    isDefaultModel = false
                )
                val paragraph = ParagraphModel.NewsParagraph(news, trimmedContent2, r)

                list += paragraph
                list.add(ParagraphModel.NewsLastParagraph(news, ""))

                if (content2.length > 20) {
                    string.subSequence(
                        staticLayout.getLineStart(start),
                        staticLayout.getLineEnd(start)
                    ).toString()
                    string.subSequence(
                        staticLayout.getLineStart(lineCount - 1),
                        staticLayout.getLineEnd(lineCount - 1)
                    ).toString()

                }

            }

        }
        return list
    }

    /**
     * Removes leading line breaks from the paragraph.
     * @param isDefaultModel when true, trailing line breaks are removed as well.
     */
    fun trimParagraphBreaks(
        paragraph: String,
        isDefaultModel: Boolean
    ): String {
        // At most one "\n\n" or one "\n" is removed from each end. For example, "\n\n\nabc\n\n\n"
        // with isDefaultModel true becomes "\nabc\n".
        var content = paragraph.run {
            if (isDefaultModel) {
                if (endsWith("\n\n")) {
                    substring(0, length - 2)
                } else if (endsWith("\n")) {
                    substring(0, length-1)
                } else this
            } else this
        }

        return if (content.startsWith("\n\n")) {
            if (content.length == 2) {
                ""
            } else {
                content = content.substring(2, content.length)
                content
            }
        } else if (content.startsWith("\n")) {
            if (content.length == 1) {
                ""
            } else {
                content = content.substring(1, content.length)
                content
            }
        } else {
            content
        }

    }

    /**
     * Builds paragraphs consisting of text and images.
     */
    private fun buildParagraphsWithImages(
        news: News,
        width: Int,
        textSize: Float,
        lineSpaceExtra: Float
    ): ArrayList<ParagraphModel> {
       
        // Works from news.content, not the cleaned text. Each image tag with an http URL becomes
        // an [IMAGE:url] marker, the whole string is laid out, and the lines are walked one by
        // one. Pending text is flushed as a NewsParagraph whenever an image or an ad slot
        // interrupts it.
        return ArrayList<ParagraphModel>().apply {

            // The list is emptied first so that repeated calls do not pile up URLs; afterwards it
            // holds the image URLs in reading order.
            if(news.imageContents == null){
                news.imageContents = arrayListOf()
            } else {
                news.imageContents?.clear()
            }

            // Prepare the content string by replacing image URLs with [IMAGE: url]

            val contentString = with(Regex("<image src=\"(http[^\"]*)\">")) {
                news.content?.replace(this) { matchResult ->
                    "[IMAGE:${matchResult.groupValues[1]}]"
                } ?: ""

            }

            // paragraphCount counts laid-out text lines plus images, not paragraphs. It drives ad
            // placement: the first ad comes at 12 counts, and each later one 60 counts after the
            // previous ad.
            var paragraphCount = 0
            var lastAdParagraphCount = 0
            var nextAdParagraphCount = 12

            // Unlike splitIntoParagraphs, this path loads the font on every call and does not
            // touch contentTypeface.
            val typeface = ResourcesCompat.getFont(NewsApplication.getInstance(), R.font.open_sans)
            val textPaint: TextPaint = TextPaint().apply {
                this.textSize = textSize
                letterSpacing = 0.01f
                this.typeface = typeface
            }

            // A long URL can wrap, so one marker may span several layout lines. The branches below
            // buffer such a marker until a line ends with ']'.
            val staticLayout = StaticLayout.Builder
                .obtain(contentString, 0, contentString.length, textPaint, width)
                .setLineSpacing(lineSpaceExtra, 1f)
                .build()

            var i = 0
            val paragraphBuilder = StringBuilder()
            val imageUrlBuffer = StringBuilder()
            var isBufferingImageUrl = false

            while (i < staticLayout.lineCount) {
                val lineText = contentString.substring(staticLayout.getLineStart(i), staticLayout.getLineEnd(i))

                // Pending text is flushed before the image, minus one trailing newline, so the
                // image sits between paragraphs. The index size + 1 counts the images and ads
                // already in the list.
                if (lineText.startsWith("[IMAGE:") && lineText.trim().endsWith("]")) {
                    // Image URL line
                    if (paragraphBuilder.isNotEmpty()) {
                        if (paragraphBuilder.endsWith("\n")) {
                            paragraphBuilder.deleteCharAt(paragraphBuilder.length-1)
                        }
                        add(ParagraphModel.NewsParagraph(news, paragraphBuilder.toString(), size + 1))
                        paragraphBuilder.setLength(0)
                    }
                    // Trimming first removes the line's trailing newline, so the ']' suffix can
                    // then be stripped.
                    val imageUrl = lineText.trim().removePrefix("[IMAGE:").removeSuffix("]")
                    news.imageContents?.add(imageUrl)
                    add(ParagraphModel.NewsImageParagraph(news, imageUrl))
                    paragraphCount++
                } else if (lineText.startsWith("[IMAGE:")) {
                    // Start of a potential image URL across multiple lines
                    if (paragraphBuilder.isNotEmpty()) {
                        if (paragraphBuilder.endsWith("\n")) {
                            paragraphBuilder.deleteCharAt(paragraphBuilder.length-1)
                        }
                        add(ParagraphModel.NewsParagraph(news, paragraphBuilder.toString(), size + 1))
                        paragraphBuilder.setLength(0)
                    }
                    isBufferingImageUrl = true
                    imageUrlBuffer.append(lineText)
                } else if (isBufferingImageUrl && !lineText.trim().endsWith("]")) {
                    // Continuation of an image URL
                    imageUrlBuffer.append(lineText)
                } else if (isBufferingImageUrl && lineText.trim().endsWith("]")) {
                    // End of a multi-line image URL
                    imageUrlBuffer.append(lineText)
                    val fullImageUrl = imageUrlBuffer.toString().trim().removePrefix("[IMAGE:").removeSuffix("]")
                    news.imageContents?.add(fullImageUrl)
                    imageUrlBuffer.setLength(0)
                    isBufferingImageUrl = false
                    add(ParagraphModel.NewsImageParagraph(news, fullImageUrl))
                    paragraphCount++
                } else {
                    // Text line
                    paragraphCount++

                    lineText.forEachIndexed { index, c ->
                        c
                    }

                    paragraphBuilder.append(lineText)
                }

                if (isBufferingImageUrl.not()) {
                    //Do not split paragraphs when image-url-starting lined buffered
                    if (!AdController.isAdsDisabled() && !DeviceUtils.isLowEnd3gDevice() && paragraphCount >= nextAdParagraphCount) {
                        // Pending text is flushed before the ad. One newline is dropped only when
                        // the text ends with two.
                        if (paragraphBuilder.isNotEmpty()) {
                            if (paragraphBuilder.endsWith("\n\n")) {
                                paragraphBuilder.deleteCharAt(paragraphBuilder.length-1)
                            }
                            add(ParagraphModel.NewsParagraph(news, paragraphBuilder.toString(), size + 1))
                            paragraphBuilder.setLength(0)
                        }

                        add(ParagraphModel.AdItemParagraph(count { it is ParagraphModel.AdItemParagraph }))


                        lastAdParagraphCount = paragraphCount
                        // For example, an ad at count 12 sets the next one at 72, and an ad at 72
                        // sets the next at 132. lastAdParagraphCount feeds the tail cleanup below.
                        nextAdParagraphCount = paragraphCount + 60 //ads paragraph interval
                    }

                }

                i++
            }

            // Add remaining text as a paragraph
            if (paragraphBuilder.isNotEmpty()) {
                // Remaining text is flushed as it is, keeping any trailing newline.
                add(ParagraphModel.NewsParagraph(news, paragraphBuilder.toString(), size + 1))
                paragraphBuilder.setLength(0)
            }

            // An ad left at the very end is dropped, since nothing follows it.
            if (lastOrNull()is ParagraphModel.AdItemParagraph) {
                if (isNotEmpty()) {
                    removeAt(size - 1)
                }
            } else if (paragraphCount - lastAdParagraphCount <= 30) {
                // If 30 or fewer counts follow the last ad, that ad is removed, and the text
                // blocks on either side are joined when both are NewsParagraphs. For example, an
                // ad at count 72 with 90 counts in total leaves 18 ≤ 30, so it goes. With no ad at
                // all, the index is −1 and nothing changes.
                val index = indexOfLast { it is ParagraphModel.AdItemParagraph }
                if (index != -1) {
                    val nextItem = this.getOrNull(index + 1)
                    this.removeAt(index)
                    if (nextItem is ParagraphModel.NewsParagraph) {
                        val lastItem = this.getOrNull(index - 1)
                        if (lastItem is ParagraphModel.NewsParagraph) {
                            lastItem.paragraph += nextItem.paragraph
                            this.remove(nextItem)
                        }
                    }
                }
            }

            // A leading image gets an empty FirstParagraph inserted before it, tagged
            // "full_is_loaded". Leading text is re-wrapped as a FirstParagraph tagged
            // "read_source".
            val first = firstOrNull()
            if (first is ParagraphModel.NewsImageParagraph) {
                this.add(0, ParagraphModel.FirstParagraph(news, "", "full_is_loaded"))
            } else if (first is ParagraphModel.NewsParagraph) {
                if (this.isNotEmpty()) {
                    val removedItem = this.removeAt(0)
                    if (removedItem is ParagraphModel.NewsParagraph) {
                        with(removedItem.paragraph) {
                            this@apply.add(
                                0, ParagraphModel.FirstParagraph(
                                    news,
                                    this,
                                    "read_source"
                                )
                            )
                        }
                    }
                }
            }
            // A trailing image gets a NewsLastParagraph after it. Trailing text is re-added with
            // index size + 1, taken after its removal, and then followed by a NewsLastParagraph.
            val last = lastOrNull()
            if (last is ParagraphModel.NewsImageParagraph) {
                this.add(ParagraphModel.NewsLastParagraph(news, ""))
            } else if (last is ParagraphModel.NewsParagraph) {
                if (this.isNotEmpty()) {
                    val removedItem = this.removeAt(this.size - 1)
                    if (removedItem is ParagraphModel.NewsParagraph) {
                        with(removedItem.paragraph) {
                            this@apply.add(ParagraphModel.NewsParagraph(news, this, this@apply.size + 1))
                        }
                        this.add(ParagraphModel.NewsLastParagraph(news, ""))
                    }
                }
            }
        }

    }

}
