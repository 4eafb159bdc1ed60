package app.network

import android.content.Context
import api.ApiResult
import api.FetchState
import api.NewsLoader
import api.RequestFlow
import api.RequestFlowInit
import app.chat.NewsApi
import app.util.CountryNewsFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs block against the loader's service, retrying as a default FetchState allows. The block
 * gets the service both as receiver and as its parameter.
 */
suspend fun <V> NewsLoader<NewsApi>.runWithRetry(block: suspend NewsApi.(NewsApi) -> V): ApiResult<V> =
    api.handleRequest(FetchState()) { block(this, this) }

/**
 * The flow that createRequest builds on the service, checked for connectivity and run on the IO
 * dispatcher; without a service it fails as realRequest does.
 */
@Suppress("UNCHECKED_CAST")
fun <R> NewsLoader<NewsApi>.createRequestFlow(createRequest: NewsApi.(NewsApi) -> Flow<R>): Flow<R> =
    api.reqApi?.let {
        RequestFlow(createRequest(it, it) as Flow<Any?>, api).flowOn(Dispatchers.IO) as Flow<R>
    } ?: flow { RequestFlowInit()(this as FlowCollector<Any?>) }

val Context.isNetworkConnected: Boolean
    get() = CountryNewsFilter.isNetworkConnected(this)

fun isNetworkConnected(context: Context?): Boolean = CountryNewsFilter.isNetworkConnected(context)

/**
 * The same as loader.runWithRetry(block), for callers that pass the loader.
 */
@JvmName("runWithRetryOn")
suspend fun <V> runWithRetry(loader: NewsLoader<NewsApi>, block: suspend NewsApi.(NewsApi) -> V): ApiResult<V> =
    loader.runWithRetry(block)
