package app.home

import kotlinx.coroutines.coroutineScope

/** Counts a failed For You load and runs it again. */
class ForyouLoadCoroutine(private val page: Int, private val viewModel: NewsViewModel) {
    suspend fun run() {
        viewModel.loadOffset++
        coroutineScope { ForYouNewsCoroutine(page, viewModel).run(this) }
    }
}
