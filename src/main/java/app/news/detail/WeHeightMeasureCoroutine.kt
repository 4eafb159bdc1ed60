/*
 * Builds a height-detection script for a news page, and the companion function applies the height
 * it reports. The script asset is read into NewsConstants.EMPTY, its end-text placeholder is
 * filled and it is posted to the web view. heightJsonCoroutine parses the position and height from
 * JSON and applies them on the main thread. The class exposes the first function as a suspend
 * block with a CoroutineScope receiver, the shape that launch accepts.
 */
package app.news.detail

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.NewsWebFragmentBinding

private suspend fun weHeightMeasureCoroutine(fragment: NewsContentWebFragment, binding: NewsWebFragmentBinding) {
    // Without a loaded news item nothing is measured.
    val news = fragment.news?.let { it } ?: return

    // The asset is read only while the cached script is empty. A failed or missing read leaves it
    // empty, so the next call tries again.
    if (TextUtils.isEmpty(NewsConstants.EMPTY)) {
        runCatching {
            val string = "height_detection.min.js"
            NewsConstants.EMPTY = NewsApplication.Utils.getInstance()
                .assets
                ?.open(string)
                ?.bufferedReader()
                ?.use { it.readText() }
                ?: ""
        }.onFailure {
            it.printStackTrace()
            it.message
        }
    }

    // Every [end_text] placeholder is replaced with the news item's endText.
    var js = NewsConstants.EMPTY.replace("[end_text]", news.endText)
    news.endText
    // Posting runs DispatchRunnable3 on the web view's UI thread.
    binding.webView.post(DispatchRunnable3(binding, js, fragment, 0))
}

/**
 * A null json does nothing.
 */
suspend fun heightJsonCoroutine(json: String?, fragment: NewsContentWebFragment) {
    runCatching {
        if (json != null) {
            val map = Gson().fromJson<Map<String?, String?>>(
                json,
                object : TypeToken<Map<String?, String?>?>() {}.type
            )
            // Example: {"position":"3","height":"480"} gives 3 and 480. A missing key becomes 0. A
            // non-numeric value throws inside runCatching, so applyHeight is skipped.
            val position = map["position"]?.toInt() ?: 0
            val height = map["height"]?.toInt() ?: 0

            withContext(Dispatchers.Main) {
                fragment.applyHeight(position, height)
            }
        }
    }.onFailure {
        it.message
    }
}

/** Measures the web content height of a news page, see weHeightMeasureCoroutine. */
class WeHeightMeasureCoroutine(
    private val fragment: NewsContentWebFragment,
    private val binding: NewsWebFragmentBinding
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is ignored. Both entry points run the same measurement.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() = weHeightMeasureCoroutine(fragment, binding)
}
