package app.network

import api.ApiResponse
import api.RequestOptions
import app.chat.ClientHolder
import app.chat.NewsApi
import kotlinx.coroutines.flow.Flow

/**
 * The search screen's requests on the shared client: [requestFlow] builds one (as createRequestFlow),
 * [request2Callback] and [requestWithCallback] collect it with the client's error handling.
 */
object RsApi {
    fun <R> requestFlow(createRequest: () -> Flow<R>): Flow<R> =
        ClientHolder.instance.createRequestFlow { createRequest() }

    suspend fun <V> request2Callback(
        request: Flow<out ApiResponse<V>>,
        options: RequestOptions,
        success: suspend (V) -> Unit,
        error: (Throwable) -> Unit
    ) = ClientHolder.instance.collectResult(request, options, error, success)

    suspend fun <V> requestWithCallback(request: Flow<out ApiResponse<V>>, success: suspend (V) -> Unit) =
        ClientHolder.instance.requestWithDefaults(request, null, success)
}

/** The service the shared client created; only called inside [RsApi.requestFlow], once it exists. */
private fun service(): NewsApi = ClientHolder.service!!

/** Media search: one page of 20 for a keyword. */
object CommonFetcher {
    fun searchMedias(keyword: String, nextPage: Int) = service().searchMediaInfo(
        hashMapOf<String, Any>("key_word" to keyword, "page_no" to nextPage, "page_size" to 20)
    )

    /** The first page for a keyword, as the recommended media. */
    fun searchMedia(keyWord: String?) = searchMedias(keyWord ?: "", 1)
}

/** News and short-video search, paged by token. */
object NewsFetcher {
    /**
     * A refresh sends the keyword as a tag; otherwise a keyword joined by "·" goes as a trimmed list,
     * as TaskClickHandler builds it.
     */
    fun searchNews(token: String, keyWord: String, isRefresh: Boolean) = service().searchNewsInfo(
        if (isRefresh) {
            hashMapOf<String, Any>("token" to token, "tag" to keyWord)
        } else if (keyWord.contains("·")) {
            hashMapOf<String, Any>("token" to token, "key_word_list" to keyWord.split("·").map { it.trim() })
        } else {
            hashMapOf<String, Any>("token" to token, "key_word" to keyWord)
        }
    )

    fun searchVideoNews(token: String, keyword: String) =
        service().getSearchShorts(hashMapOf<String, Any>("token" to token, "key_word" to keyword))
}

/** User post search, paged by token. */
object PostFetcher {
    fun searchPost(keyword: String, token: String) =
        service().queryUgcContent(hashMapOf<String, Any>("token" to token, "key_word" to keyword))
}
