/*
 * Shared map of news lists by city id; removeNews stores a filtered copy of a city's list only
 * when some item matched.
 */
package app.util5

import com.telrenia.android.localnews.model.News

object NewsCityCache {
    val newsByCity = hashMapOf<String, List<News>>()

    fun removeNews(
        newsId: Long,
        cityId: String,
    ) {
        val list = newsByCity[cityId]?.toMutableList() ?: ArrayList()

        if (list.removeIf {
            it.newsId == newsId
        }
        ) {
            newsByCity[cityId] = list
        }
    }

}
