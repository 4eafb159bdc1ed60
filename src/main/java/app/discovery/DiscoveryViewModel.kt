/*
 * Holds an MmkvNewsRepository and a LiveData of top categories, which RequestCategoriesCoroutine
 * fills through the repository and posts into.
 */
package app.discovery

import androidx.lifecycle.MutableLiveData
import app.home.FollowViewModel
import app.repository.MmkvNewsRepository
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class DiscoveryViewModel : FollowViewModel() {
    val repository = MmkvNewsRepository()
    val categoriesLiveData = MutableLiveData<List<NewsTopCategory>>()
}
