package app.network

import api.ApiResponse
import api.NewsLoader
import app.chat.NewsApi
import kotlinx.coroutines.flow.Flow

/**
 * Requests whose value type is nullable, so a caller can emit null in place of a failure (as
 * LoadUserCoroutine does with catch); otherwise the same as net.requestFlow.
 */
object ApiCall {
    fun <T> requestFlow(loader: NewsLoader<NewsApi>, block: (NewsApi) -> Flow<ApiResponse<T>>): Flow<T?> =
        net.requestFlow(loader, block)
}
