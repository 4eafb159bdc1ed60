/*
 * Keeps one comment list's paging state, shared between loader calls: local records, counts, flags
 * and posted results.
 */
package app.comment2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.db.NewsRepository
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.CommentRecord

class CommentListViewModel: ViewModel() {
    val comments = ArrayList<CommentRecord>()

    var loadedCount: Int = 0

    val totalCount = MutableLiveData<Int>()

    /**
     * Holds (more pages exist, built rows, page number) as posted by PageResultHandler.
     */
    val resultLiveData = MutableLiveData<Triple<Boolean, List<CommentModel>, Int>>()

    var loading = false

    val repository: NewsRepository = NewsRepository.instance

    var currentPage = 1
    var hasMore = true
}
