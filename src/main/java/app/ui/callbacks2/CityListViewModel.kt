package app.ui.callbacks2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
}
