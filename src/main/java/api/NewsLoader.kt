package api

import ao.f_2
import ao.p_2
import ao.s_2
import app.chat.ClientHolder
import app.chat.NetworkErrorHandler
import app.chat.NewsApi
import app.ixlatix.FlowCallAdapterFactory
import app.network.AuthInterceptor
import app.network.ResponseDecryptInterceptor
import app.network.TimeoutInterceptor
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import java.util.concurrent.TimeUnit
import lp.x
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import xn.z0_2

abstract class NewsLoader<T> {
    /**
     * Built once per loader instance, so all its requests share this client and service.
     */
    val api: Api<T> = Api<T>().apply {
        val interceptors = arrayOf<Interceptor>(
            ResponseDecryptInterceptor(),
            AuthInterceptor(),
            TimeoutInterceptor()
        )
        application = NewsApplication.getInstance()
        errorHandler = NetworkErrorHandler()
        apiRequestDispatcher = z0_2.b

        val unit = TimeUnit.SECONDS
        val clientBuilder = OkHttpClient.Builder()
        // 三项超时均为 10 秒
        clientBuilder.b(10L, unit)
        clientBuilder.c(10L, unit)
        clientBuilder.d(10L, unit)
        // Interceptors are added in array order: decrypt, then auth, then timeout.
        for (interceptor in interceptors) {
            clientBuilder.a(interceptor)
        }
        // The client is built only after every interceptor and timeout is set on the builder.
        val client = OkHttpClient(clientBuilder)

        val retrofitBuilder = x.b_2()
        retrofitBuilder.a("https://api.host.example/")
        retrofitBuilder.b = client
        retrofitBuilder.d.add(np.a(Gson()))
        retrofitBuilder.e.add(FlowCallAdapterFactory())
        val created = retrofitBuilder.b().b(NewsApi::class.java)
        service = created as T
        // The same created service is also published to ClientHolder.service for other callers.
        ClientHolder.service = created!!
    }

    suspend fun <V> collectResult(
        apiCall: f_2<out ChatHolder<V>>,
        option: RequestOptions,
        onError: ((Throwable) -> Unit)?,
        onSuccess: (suspend (V) -> Unit)?
    ) {
        // Only ResultCollector receives onSuccess, wrapped in successAction; the error action gets
        // onError directly.
        val successAction = Api.SuccessAction(api, apiCall, option, onError, onSuccess, null)
        s_2(p_2(apiCall, FlowStartAction(2, null)), FlowErrorAction(api, apiCall, option, onError, null))
            .collect(ResultCollector(api, apiCall, option, onError, successAction))
    }
}
