package app.ui.callbacks2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

/**
 * ViewModel holding city data for the location settings screen.
 */
class CityListViewModel : ViewModel() {

    /**
     * Observable pair of city lists.
     */
    val cityLists = MutableLiveData<Pair<List<FollowCityListItem>, List<FollowCityListItem>>>()

    /**
     * No value is held until one is posted, so observers see nothing before the first load.
     */
    val isLoading = MutableLiveData<Boolean>()

    /** The second list of the last load. */
    val newFollowCityList: List<FollowCityListItem>
        get() = cityLists.value?.second ?: emptyList()

    /** Loads both lists, with isLoading true meanwhile. */
    suspend fun requestLocalFollowCity() {
        isLoading.postValue(true)
        try {
            RequestLocalFollowCityJob(this).run()
        } finally {
            isLoading.postValue(false)
        }
    }

    fun remoteLoad() {
        viewModelScope.launch { requestLocalFollowCity() }
    }
}
