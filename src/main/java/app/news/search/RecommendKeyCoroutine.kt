package app.news.search

import com.telrenia.android.localnews.ui.news.search.SearchActivity

/** Loads the recommended search keys and starts switching them while the input has no focus. */
suspend fun RecommendKeyCoroutine(activity: SearchActivity) {
    activity.binding.tvSuggestion.initOnce()
    // Hint words rotate only when the field is unfocused.
    if (!activity.binding.etKey.isFocused) {
        activity.binding.tvSuggestion.updateText()
    }
}
