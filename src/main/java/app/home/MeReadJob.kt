/*
 * Mirrors the read-news count from the database into MeViewModel.unreadCount.
 */
package app.home

class MeReadJob(private val viewModel: MeViewModel) {
    suspend fun run() {
        val readCountFlow = viewModel.db.readNewsDao().getReadNewsFlow()
        // collect suspends for as long as the flow keeps emitting and posts each new count.
        readCountFlow.collect { ReadCountUpdate(viewModel).update(it) }
    }

    class ReadCountUpdate(private val viewModel: MeViewModel) {
        fun update(count: Int) {
            viewModel.unreadCount.postValue(count)
        }

    }
}
