package app.home

/** Loads the recommended top news shown above the For You list. */
class ForYouHeaderCoroutine(private val viewModel: NewsViewModel) {
    suspend fun run() {
        val topNews = viewModel.repository.suspendTopNews(true)
        viewModel.recommendList.clear()
        viewModel.recommendList.addAll(topNews)
    }
}
