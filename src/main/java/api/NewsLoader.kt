/*
 * Wires a Retrofit service into an Api holder and collects the service's response flows through
 * shared handlers. Each loader instance builds its own api when it is constructed. The OkHttp
 * client carries decrypt, auth and timeout interceptors, and Retrofit gets a Gson converter and a
 * flow call adapter. The created NewsApi service is stored in reqApi. collectResult sends upstream
 * exceptions to FlowRespErrorHandler and each emission to a FlowEmitter, which wraps the success
 * action in a DataRespCollector. All of these receive the same api, flow, options and error
 * action. createService builds a separate client that has no auth interceptor and no flow call
 * adapter.
 */
package api

import app.chat.NetworkErrorHandler
import app.chat.NewsApi
import app.ixlatix.FlowCallAdapterFactory
import app.network.AuthInterceptor
import app.network.ResponseDecryptInterceptor
import app.network.TimeoutInterceptor
import app.net.GsonConverterFactory
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class NewsLoader<T> {
    val api: Api<T> = Api<T>().apply {
        val interceptors = arrayOf<Interceptor>(
            ResponseDecryptInterceptor(),
            AuthInterceptor(),
            TimeoutInterceptor()
        )
        app = NewsApplication.Utils.getInstance()
        // Unchecked cast: the handler is stored as ErrorHandler<T> whatever T the subclass picks.
        exceptionHandler = NetworkErrorHandler() as ErrorHandler<T>
        dispatcher = Dispatchers.IO

        val unit = TimeUnit.SECONDS
        val clientBuilder = OkHttpClient.Builder()
        // 三项超时均为 10 秒
        clientBuilder.connectTimeout(10L, unit)
        clientBuilder.readTimeout(10L, unit)
        clientBuilder.writeTimeout(10L, unit)
        // Interceptors are added in array order. The first one, ResponseDecryptInterceptor,
        // therefore sees each request first and each response last, after auth and timeout have
        // run.
        for (interceptor in interceptors) {
            clientBuilder.addInterceptor(interceptor)
        }
        val client = clientBuilder.build()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(ServerSetting.at("https://api.host.example/"))
        retrofitBuilder.client(client)
        retrofitBuilder.addConverterFactory(GsonConverterFactory(Gson()))
        retrofitBuilder.addCallAdapterFactory(FlowCallAdapterFactory())
        val created = retrofitBuilder.build().create(NewsApi::class.java)
        // The cast to T is unchecked because T is erased. A T that NewsApi does not implement
        // fails only where reqApi is later used as T.
        reqApi = created as T
        // ClientHolder publishes the same service as its own service (read from reqApi there: it is
        // still being built here, so ClientHolder's instance can't be reached yet).
    }

    /**
     * A service of serviceClass on another host, with the decrypt and timeout interceptors.
     */
    fun <S> createService(serviceClass: Class<S>, baseUrl: String): S {
        // No timeouts are set here, so OkHttp's defaults apply. Without FlowCallAdapterFactory,
        // serviceClass methods must use return types Retrofit adapts by default.
        val client = OkHttpClient.Builder()
            .addInterceptor(ResponseDecryptInterceptor())
            .addInterceptor(TimeoutInterceptor())
            .build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory(Gson())).build().create(serviceClass)
    }

    suspend fun <V> collectResult(
        apiCall: Flow<out ApiResponse<V>>,
        option: RequestOptions = RequestOptions(),
        onError: ((Throwable) -> Unit)? = null,
        onSuccess: (suspend (V) -> Unit)?
    ) {
        // Unchecked cast: onSuccess is called with whatever value DataRespCollector passes,
        // without any check against V.
        val successAction = DataRespCollector(api, apiCall, option, onError, onSuccess as (suspend (Any) -> Unit)?)
        // catch only sees exceptions from apiCall and the empty onStart, not from the collector.
        // The handler receives the downstream collector, so any value it emits reaches the same
        // FlowEmitter.
        apiCall.onStart { }.catch { FlowRespErrorHandler(api, apiCall, option, onError)(this as FlowCollector<Any?>, it) }
            .collect(FlowEmitter(api, apiCall, option, onError, successAction))
    }

    /**
     * The same for a flow whose type a request object erased (FeatureManager.createRequestFlow); its
     * error action may be such an object too, whose result is dropped.
     */
    @JvmName("collectAnyResult")
    @Suppress("UNCHECKED_CAST")
    suspend fun <V> collectResult(
        apiCall: Flow<Any?>,
        option: RequestOptions = RequestOptions(),
        onError: ((Throwable) -> Any?)? = null,
        onSuccess: (suspend (V) -> Unit)?
    ) = collectResult(apiCall as Flow<ApiResponse<V>>, option, onError?.let { { e: Throwable -> it(e); Unit } }, onSuccess)
}
