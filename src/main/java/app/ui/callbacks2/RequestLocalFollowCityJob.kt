package app.ui.callbacks2

import app.follow.LocalFollowCityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestLocalFollowCityJob(
    private val viewModel: LocalFollowCityViewModel
) {
    suspend fun run() {
        // Both lookups run on the IO dispatcher; postValue hands the pair to observers on the main
        // thread.
        withContext(Dispatchers.IO) {
            val fetchFromNet = LocalFollowCityRepository.fetchFollowFromNet()
            val historyList = LocalFollowCityRepository.getHistoryList()
            viewModel.cityLists.postValue(Pair(fetchFromNet, historyList))
        }
    }
}
