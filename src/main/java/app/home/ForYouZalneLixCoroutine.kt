package app.home

/** Loads the hot-event card of the For You list. */
class ForYouZalneLixCoroutine(private val viewModel: NewsViewModel) {
    suspend fun run() {
        viewModel.zalneLixNews = viewModel.fetchZalneLix()
    }
}
