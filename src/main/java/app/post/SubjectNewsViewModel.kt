/*
 * Loads a subject's news one page at a time, using a continuation token. Each loaded page is added
 * to newsList, and a copy of the list is posted to newsLiveData.
 */
package app.post

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ClientHolder as ApiClient
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import api.RequestOptions
import app.network.createRequestFlow
import app.util5.AppScopes
import app.util5.BlockUserHelper

class SubjectNewsViewModel:ViewModel() {

    private val logTag = "SubjectNewsViewModel"
    /**
     * An active job blocks a second load from starting, so pages are not fetched twice with the
     * same token.
     */
    var loadJob: Job? = null

    val newsLiveData: MutableLiveData<List<NewsModel>> = MutableLiveData()
    var hasMore = true
    /**
     * The token is empty for the first page and is replaced by each response's token.
     */
    var nextToken: String = ""
    /**
     * This list only grows: every page is added here.
     */
    val newsList = arrayListOf<NewsModel>()


    fun loadSubjectNews(subjectId: Long) {
        if (!hasMore) {
            return
        }

        if (loadJob?.isActive == true) {
            return
        }

        loadJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            val newsFlow = ApiClient.createRequestFlow { service ->
                service.reportUgcQueryBySubject(hashMapOf("token" to nextToken, "subject_id" to subjectId, "type" to 1))
            }.catch { e ->
                e.message
            }
            ApiClient.collectResult(newsFlow, RequestOptions(), null) { pageResponse: PageResponse<News>? ->
                pageResponse?.let {
                    // An empty token marks the last page. For example, a response with an empty
                    // token sets hasMore to false, and every later call returns early.
                    if (TextUtils.isEmpty(pageResponse.token)) {
                        hasMore = false
                    } else {
                        hasMore = true
                        nextToken = pageResponse.token
                    }
                    pageResponse.list?.let { req ->
                        if (req.isNotEmpty()) {
                            val tempList = arrayListOf<News>()
                            // News from blocked users is filtered out before the items are wrapped
                            // as NorPostItem.
                            pageResponse.list.forEach { news ->
                                if (!BlockUserHelper.isBlocked(news, false)) {
                                    tempList.add(news)
                                }
                            }

                            tempList.forEach { news ->
                                newsList.add(NewsModel.NorPostItem(news))
                            }

                        }
                    }
                }
                // A copy of the list is posted, so observers get a fixed snapshot. The post also
                // happens when the response is null, which posts the unchanged list again.
                newsLiveData.postValue(newsList.toList())
            }
        }
    }
}
