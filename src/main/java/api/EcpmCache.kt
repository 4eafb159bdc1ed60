package api

import app.net.GsonConverterFactory
import app.network.ResponseDecryptInterceptor
import app.network.TimeoutInterceptor
import com.google.gson.Gson
import com.jalvator.ads.bid.bean.BidResponse
import com.jalvator.ads.optBean.net.AdBidReq
import io.reactivex.Observable
import model.ConfigResponse2
import model.ConfigSnapshot
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The services of the ad backend, built once on the app's host: requestApi fetches the remote ad
 * config (AdConfigManager), bidApi asks for server bids (BidLoader).
 */
class EcpmCache private constructor() {

    interface RequestApi {
        @POST("/api/ad/config")
        fun fetch(@Body body: ConfigSnapshot): Call<ConfigResponse2>
    }

    interface BidService {
        @POST("/api/ad/bid")
        fun bid(@Body req: AdBidReq): Observable<BidResponse>
    }

    /** Server bids as AdManager.subscribeRequest takes them. */
    class BidApi(private val service: BidService) {
        fun bid(req: AdBidReq): Observable<Any> = service.bid(req).cast(Any::class.java)
    }

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ServerSetting.at("https://api.host.example/"))
        .client(
            OkHttpClient.Builder()
                .addInterceptor(ResponseDecryptInterceptor())
                .addInterceptor(TimeoutInterceptor())
                .build()
        )
        .addConverterFactory(GsonConverterFactory(Gson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    val requestApi: RequestApi = retrofit.create(RequestApi::class.java)

    val bidApi: BidApi = BidApi(retrofit.create(BidService::class.java))

    companion object {
        /** The built services; AdIdUtil clears it when the ad id changes, so the next use rebuilds them. */
        @JvmField
        @Volatile
        var cached: EcpmCache? = null

        @JvmStatic
        fun getInstance(): EcpmCache = cached ?: synchronized(this) { cached ?: EcpmCache().also { cached = it } }
    }
}
