package app.home

/** Loads the election schedule card of the For You list. */
class ForYouElectionCoroutine(private val viewModel: NewsViewModel) {
    suspend fun run() {
        viewModel.foryouElectionItem = viewModel.fetchElectionSchedule(viewModel, 3)
    }
}
