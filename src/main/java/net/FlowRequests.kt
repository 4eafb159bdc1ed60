package net

import api.ApiResponse
import api.NewsLoader
import api.RequestOptions
import app.chat.NewsApi
import app.network.createRequestFlow
import com.common.android.coroutinehttp.lib.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The request that block makes on the loader's service (as createRequestFlow), unwrapped to its
 * data: a response with a non-OK code fails the flow with an ApiException.
 */
fun <T> requestFlow(loader: NewsLoader<NewsApi>, block: (NewsApi) -> Flow<ApiResponse<T>>): Flow<T> =
    loader.createRequestFlow { block(it) }.map { response ->
        if (!response.isCodeOk()) throw ApiException(response.code(), response.msg() ?: "")
        response.data()
    }

/**
 * Collects flow, handing each value to onSuccess; an error goes to the loader's error handling.
 */
suspend fun <T> collectFlow(loader: NewsLoader<*>, flow: Flow<T>, onSuccess: suspend (T) -> Unit) {
    flow.catch { loader.api.flowErrorHandle(flow, it, RequestOptions(), null) }.collect { onSuccess(it) }
}
