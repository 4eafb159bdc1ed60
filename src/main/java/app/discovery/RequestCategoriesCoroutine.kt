/*
 * Loads the top category list with up to three repository calls and, on success, posts it with an
 * extra leading entry to the view model's LiveData.
 */
package app.discovery

import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV

class RequestCategoriesCoroutine(private val viewModel: DiscoveryViewModel) {

    public suspend fun request() {
        var list = viewModel.repository.loadTopCategoryList(true)
        if (list.isNullOrEmpty()) {
            // Falls back to a call with false when the call with true returns nothing.
            list = viewModel.repository.loadTopCategoryList(false)
        }
        if (list.isNullOrEmpty()) {
            // Reset the last update time so that the categories are loaded again
            try {
                MMKV.defaultMMKV().encode("key_category_last_update_time_v2", 0L)
            } catch (e: Exception) {
                // A storage failure is swallowed, and the retry below still runs.
                e.toString()
            }
            list = viewModel.repository.loadTopCategoryList(true)
        }
        if (list.isNullOrEmpty()) {
            // When all three calls return nothing, nothing is posted and observers keep their
            // previous value.
            return
        }
        val categories: MutableList<NewsTopCategory> = ArrayList<NewsTopCategory>()
        categories.add(
            NewsTopCategory(
                0,
                ArrayList<CategoryName>(),
                Int.MAX_VALUE
            )
        )
        categories.addAll(list)
        viewModel.categoriesLiveData.postValue(categories)
    }
}
