package app.network

import android.content.Context
import api.ApiResponse
import api.ApiResult
import api.FetchState
import api.NewsLoader
import api.RequestFlow
import api.RequestFlowInit
import api.RequestOptions
import app.analytics.FeatureManager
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
 * Runs requestBlockNext, a block that makes its request itself, with the loader's error handling
 * and retries, as runWithRetry does.
 */
suspend fun <V> NewsLoader<NewsApi>.executeWithRetry(requestBlockNext: suspend () -> V): ApiResult<V> =
    api.handleRequest(FetchState()) { requestBlockNext() }

/**
 * The flow that createRequest builds on the service, checked for connectivity and run on the IO
 * dispatcher; without a service it fails as realRequest does.
 */
@Suppress("UNCHECKED_CAST")
fun <R> NewsLoader<NewsApi>.createRequestFlow(createRequest: NewsApi.(NewsApi) -> Flow<R>): Flow<R> =
    api.reqApi?.let {
        RequestFlow(createRequest(it, it) as Flow<Any?>, api).flowOn(Dispatchers.IO) as Flow<R>
    } ?: flow { RequestFlowInit()(this as FlowCollector<Any?>) }

/**
 * The same for a request object (a Function1 over the service), as FeatureManager.createRequestFlow;
 * a lambda takes the overload above.
 */
@JvmName("createRequestFlowOf")
@Suppress("UNCHECKED_CAST")
fun NewsLoader<NewsApi>.createRequestFlow(createRequest: Any): Flow<Any?> =
    FeatureManager.createRequestFlow(this, createRequest as (Any) -> Any?)

/**
 * Collects request on this loader with the default options, as FeatureManager.requestWithDefaults.
 */
suspend fun <V> NewsLoader<*>.requestWithDefaults(
    request: Flow<out ApiResponse<V>>,
    onError: ((Throwable) -> Unit)? = null,
    onSuccess: (suspend (V) -> Unit)? = null
) = collectResult(request, RequestOptions(false, null), onError, onSuccess)

/**
 * The same for a flow whose type a request object erased.
 */
@JvmName("requestAnyWithDefaults")
suspend fun <V> NewsLoader<*>.requestWithDefaults(
    request: Flow<Any?>,
    onError: ((Throwable) -> Unit)? = null,
    onSuccess: (suspend (V) -> Unit)? = null
) = FeatureManager.requestWithDefaults(this, request, onError, onSuccess)

@get:JvmName("isContextNetworkConnected")
val Context.isNetworkConnected: Boolean
    get() = CountryNewsFilter.isNetworkConnected(this)

fun isNetworkConnected(context: Context?): Boolean = CountryNewsFilter.isNetworkConnected(context)

/**
 * The same as loader.runWithRetry(block), for callers that pass the loader.
 */
@JvmName("runWithRetryOn")
suspend fun <V> runWithRetry(loader: NewsLoader<NewsApi>, block: suspend NewsApi.(NewsApi) -> V): ApiResult<V> =
    loader.runWithRetry(block)
