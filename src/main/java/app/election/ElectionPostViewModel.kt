/*
 * Loads the election discussion feed page by page and publishes it as display models with ads and
 * an end marker. loadElectionPost starts one IO coroutine per call that fetches the first page
 * when no next-page token is held, or the following page otherwise. Every response goes through
 * applyPage, which updates nextToken and hasMore, adds the posts to newsItems and rebuilds the
 * whole model list.
 */
package app.election

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.network.createRequestFlow
import app.network.requestWithDefaults
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util5.UserStatus
import app.callbacks.ClickHandlerFunction
import app.news.detail.ActionHandler
class ElectionPostViewModel : ViewModel() {
    /**
     * An empty value makes the next load request the first page and clear stored posts.
     */
    var nextToken = ""
    var hasMore = true
    var loadJob: Job? = null
    val newsModels = MutableLiveData<List<NewsModel>>()
    private val newsItems = arrayListOf<News>()


    fun loadElectionPost(token: String?) {
        // Calls made after the last page, or while an earlier load is still active, are dropped.
        if (!hasMore) return
        val job = loadJob
        if (job != null && job.isActive)
            return
        if (TextUtils.isEmpty(nextToken)) {
            loadJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                ClientHolder.instance.requestWithDefaults<PageResponse<News>?>(
                    ClientHolder.instance.createRequestFlow(ActionHandler(4, this@ElectionPostViewModel, token)).catch { e ->
                        e.message
                    }
                ) {
                    // A first-page load replaces stored posts instead of appending to them.
                    newsItems.clear()
                    applyPage(it)
                }
            }
        } else {
            loadJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                ClientHolder.instance.requestWithDefaults<PageResponse<News>?>(
                    ClientHolder.instance.createRequestFlow(ClickHandlerFunction(2, this@ElectionPostViewModel, token)).catch { e: Throwable ->
                        e.message
                    }
                ) {
                    applyPage(it)
                }
            }
        }

    }

    private fun applyPage(it: PageResponse<News>?) {
        if (it != null) {
            // A null response leaves the paging state unchanged, and a response with an empty
            // token marks the last page.
            if (TextUtils.isEmpty(it.token))
                hasMore = false
            else {
                hasMore = true
                nextToken = it.token
            }
        }
        val models = arrayListOf<NewsModel>()
        it?.list?.let {
            newsItems.addAll(it)
        }

        val isAdFree = UserStatus.isAdFree()
        // counts only the posts that were shown, blocked users are skipped
        var index = 0
        var index2 = 0
        for (news in newsItems) {
            val userId = news.realElectionContent?.userId ?: 0L
            if (BlockUserHelper.isUserBlocked(userId)) continue
            if (index == 1 && !isAdFree) {
                models.add(NewsModel.AdItem("Election_Dabate_First"))
            }
            val position = index - 1
            if (position != 0 && position % 5 == 0) {
                // The counter advances even for ad-free users, so the follow-up numbering stays
                // tied to post positions.
                index2++
                if (!isAdFree) {
                    models.add(NewsModel.AdItem("Election_Dabate_followup_$index2"))
                }
            }
            models.add(NewsModel.ElectionDiscussItem(news))
            index++
        }
        // The bottom marker is added only when something is shown and no more pages remain.
        if (models.size > 0 && !hasMore) {
            models.add(NewsModel.BottomItem(""))
        }
        // postValue hands the list to observers on the main thread, whatever thread this runs on.
        newsModels.postValue(models)
    }
}
