/*
 * Flattens feed data into processedItems, keeping its order: each NewsModel.EarthquakeItem expands
 * into a title item, then one row per detail with the final one marked as last, while any other
 * entry passes through unchanged.
 */
package earthquake.feed

import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class BuildItemsCoroutine(private val data: List<Any>, private val processedItems: ArrayList<Any>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (item in data) {
            if (item is NewsModel.EarthquakeItem) {
                val itemList = item.list.size
                val firstItem = item.list.firstOrNull()
                // An empty group still gets a title, timed now.
                processedItems.add(NewsModel.EarthquakeTitleItem(firstItem?.timeStamp ?: System.currentTimeMillis()))

                for ((index, detail) in item.list.withIndex()) {
                    // With three details, indices 0 and 1 become normal rows and index 2 the last.
                    if (index == itemList - 1) {
                        processedItems.add(NewsModel.EarthquakeLastItem(detail))
                    } else {
                        processedItems.add(NewsModel.EarthquakeNorItem(detail))
                    }
                }
            } else {
                processedItems.add(item)
            }

        }
    }
}
