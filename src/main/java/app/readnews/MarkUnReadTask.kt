/*
 * Deletes the given read-news records via the view model's repository, then posts true to
 * markUnReadResult.
 */
package app.readnews

import com.telrenia.android.localnews.model.ReadNews

class MarkUnReadTask(
    private val viewModel: ReadNewsViewModel,
    private val newsIds: ArrayList<ReadNews>
) {
    suspend fun run() {
        viewModel.repository.deleteNews(newsIds)
        viewModel.markUnReadResult.postValue(true)
    }
}
