/*
 * Lazily reads the video_template.html asset into a process-wide string, so later calls reuse the
 * cached text.
 */
package app.video

import com.telrenia.android.localnews.NewsApplication

object VideoTemplateLoader {
    var templateHtml: String = ""

    val videoIds = ArrayList<Long>()

    fun loadTemplate() {
        runCatching {
            // An empty string means not yet loaded, so an empty or failed read is retried on the
            // next call.
            if (templateHtml.isNotEmpty()) return

            val context = NewsApplication.Utils.getInstance()
            val assets = context.assets ?: return
            templateHtml = assets.open("video_template.html")
                .bufferedReader()
                .use { it.readText() }
        }.onFailure {
            it.printStackTrace()
            it.message
        }
    }
}
