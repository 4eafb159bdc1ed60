package app.zalnelix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.network.createRequestFlow
import app.util5.AppScopes
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ZalneLixMediaViewModel : ViewModel() {

    private val mediaState = MutableStateFlow<List<News>>(emptyList())
    val media = mediaState.asStateFlow()

    private val hasMoreState = MutableStateFlow(true)
    val hasMore = hasMoreState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    private val errorFlow = MutableSharedFlow<String>()
    val error = errorFlow.asSharedFlow()

    private var token = ""

    fun fetchZalneLixMedia(newsId: Long, refresh: Boolean) {
        // Drops the call while a request is in flight, so pages are not fetched twice with the
        // same token.
        if (loadingState.value) return
        viewModelScope.launch {
            loadingState.value = true
            if (refresh) {
                // Refresh restarts paging from an empty token.
                token = ""
            }

            val params = hashMapOf<String, Any?>(
                "news_id" to newsId,
                "token" to token)

            ClientHolder.instance.createRequestFlow(ZalneLixRequestAction(params, 0))
                .catch { e ->
                    loadingState.value = false
                    // Loading is cleared so a later call can retry; a null message becomes
                    // "Unknown error".
                    errorFlow.emit(e.message ?: "Unknown error")
                }
                .also { responseFlow ->
                    viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
                        FeatureManager.requestWithDefaults(
                            ClientHolder.instance, responseFlow, null
                        ) { response: PageResponse<News> ->
                            loadingState.value = false
                            val currentList = response.list.orEmpty()
                            val newList = if (refresh) {
                                currentList
                            } else {
                                // The new page goes before the existing items, e.g. existing [A,
                                // B] and page [C] give [C, A, B].
                                currentList + mediaState.value
                            }
                            mediaState.value = newList
                            hasMoreState.value = response.hasNext()
                            // The returned token is sent with the next non-refresh request.
                            token = response.token
                        }
                    }
                }
        }
    }
}
