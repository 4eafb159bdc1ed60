/*
 * Regex replacement function that turns each match into an HTML play-button anchor, carrying the
 * escaped link from capture group 1 and a running index from the shared counter.
 */
package app.news.detail2

class YoutubeLinkBuilder(
    private val counter: kotlin.jvm.internal.Ref.IntRef,
    private val playBg: String,
    private val textColor: String,
    private val backgroundColor: String,
    private val label: String
) : Function1<MatchResult, CharSequence> {

    override fun invoke(matchResult: MatchResult): String {
        var videoLink: String? = "https://www.youtube.com"
        try {
            val m = matchResult.groups
            // groups also counts the whole match, so size > 1 means a capture group exists; if
            // group 1 did not match, the link becomes null.
            if (m.size > 1) {
                videoLink = m[1]?.value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Post-increment: with element 0, this match gets index 0 and the next one gets 1.
        val index = counter.element++
        val src = escapeAttribute(videoLink)
        return """<a class="btn-play" data-src="$src" data-i="$index" style="--play-bg:$playBg;color:$textColor;background-color:$backgroundColor;"><b>$label</b></a>"""
    }

    private fun escapeAttribute(value: String?): String? =
        value?.replace("\"", "&quot;")
            ?.replace("'", "&#39;")
            ?.replace("<", "&lt;")
            ?.replace(">", "&gt;")
}
