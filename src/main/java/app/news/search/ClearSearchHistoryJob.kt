/*
 * Empties the search history by saving an empty list under the history key and publishing that
 * same list to the view model.
 */
package app.news.search

import app.util5.KvStore

internal fun clearSearchHistory(viewmodel: SearchViewModel) {
    val list = ArrayList<String>()
    KvStore.putList("key_cache_search_history_list", list)
    viewmodel.searchHistory.value = list
}
