/*
 * On the IO dispatcher, reads the followed cities from the network and the history list, then
 * posts both together as one Pair to the view model's cityLists.
 */
package app.ui.callbacks2

import app.follow.LocalFollowCityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestLocalFollowCityJob(
    private val viewModel: CityListViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val fetchFromNet = LocalFollowCityRepository.getFollowFromNet()
            val historyList = LocalFollowCityRepository.getHistoryList()
            viewModel.cityLists.postValue(Pair(fetchFromNet, historyList))
        }
    }
}
