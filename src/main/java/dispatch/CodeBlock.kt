/*
 * Wraps one target object and an integer kind in a single adapter that implements many unrelated
 * callback interfaces, and each callback casts the target to the type it needs and forwards the
 * call to it. The kind only selects a branch in invoke and onRefresh. Every other method ignores
 * it. The secondary constructor fixes kind at 9 and records a Type, which only construct reads. A
 * caller must pair each instance with the callback its target fits, because every cast is
 * unchecked and a mismatch throws ClassCastException when the callback fires.
 */
package dispatch

import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import android.view.View
import androidx.credentials.playservices.HiddenActivity
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.binding.NewsInteractionBarBinding
import ui.binding.WeatherPageBinding
import com.applovin.impl.v4_2
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.gson.InstanceCreator
import com.google.gson.internal.ObjectConstructor
import com.maticoo.sdk.core.imp.video.HybridAdView2
import com.maticoo.sdk.utils.ThreadSwitcher
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.extractor.B
import com.maticoo.sdk.video.exo.extractor.d_2
import com.maticoo.sdk.video.exo.util.n_2
import com.maticoo.sdk.video.exo.util.r
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView
import com.tradplus.ads.base.common.TPDataCenter
import com.tradplus.ads.base.common.TPDataManager
import credentials.RetryPolicy
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.facebook.internal.instrument.errorreport.ErrorReportData
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import com.google.android.datatransport.runtime.logging.Logging
import maticoo.okhttp3.Call
import maticoo.okhttp3.EventListener
import telemetry.TransportResponse
import com.google.android.datatransport.runtime.retries.Function
import ui.BaseScreen
import ui.InsetScreen
import app.util5.UpEventUtils

/**
 * One instance serves exactly one role. Which interface method gets called decides how target is
 * read, so the same class can be handed to a player, a fragment manager, a Tasks chain or a
 * connection setup.
 */
class CodeBlock(target: Any, kind: Int): ListenerSet.Event<Any>, NestedScrollingNewsWebView.Callback, FragmentResultListener, Function<Any?, Any?, IOException>, RequirementsWatcher.Listener, Continuation<Any?, Any?>, ObjectConstructor<Any?>, ThreadSwitcher.Consumer, TPDataCenter.OnTPNetworkTypeListener, EventListener.Factory, r, SwipeRefreshLayout.OnRefreshListener, OnFailureListener, d_2, FeatureManager.Callback, OnApplyWindowInsetsListener {

    /**
     * The object every callback casts and forwards to. It is set once in init and never changes.
     */
    val target: Any
    /**
     * The branch selector for invoke and onRefresh. The secondary constructor always passes 9.
     */
    val kind: Int

    init{
            this.target = target
            this.kind = kind
    }

    /**
     * This stays null unless the secondary constructor ran, so construct passes null to the
     * creator for instances built with the primary constructor.
     */
    private var type: Type? = null

    // The type argument is kept and passed to the creator when it builds the instance.
    constructor(creator: InstanceCreator<*>, type: Type) : this(creator, 9) {
        this.type = type
    }


    /**
     * With kind 1, target is a player state and the listener receives its playbackState. Every
     * other kind, including 9, treats target as an EventTime and reports a DRM session release.
     */
    override fun invoke(listener: Any) {

       when (kind) {
            1->{
                (listener as Player.Listener).onPlaybackStateChanged((target as SimpleBasePlayer.State).playbackState)
            }
           else -> {
               (listener as AnalyticsListener).onDrmSessionReleased(target as AnalyticsListener.EventTime)
           }
       }
    }

    /**
     * The kind picks the fragment type. 14 and 15 also log a refresh event whose From value is
     * Earthquake or the headlines label. 18 is the weather page. Any other kind falls through to
     * TopicFragment.
     */
    override fun onRefresh() {

       when (kind) {
           14 ->{
               val fragment = target as EarthquakeFragment
               fragment.onReady()

               UpEventUtils.instance
                   .logEventWithPair("Sum_Refresh_Click", "From", "Earthquake")
           }

           15 ->{
            val fragment = target as HeadlinesFragment
               fragment.onReady()
               UpEventUtils.instance
                   .logEventWithPair("Sum_Refresh_Click", "From", fragment.getString(
                       R.string.App_Home_Headlines))
           }
           18 ->{
               // This reads a shared static, not a field of the target fragment, so the weather
               // refresh depends on whichever city was last stored there.
               val city: City? = HomeWeatherFragment.currentCity
               val fragment = target as HomeWeatherFragment
               // With no city, no request is made, so nothing else would stop the spinner. The
               // pull gesture is cancelled here instead, and only when the binding still exists.
               if (city == null) {
                   val binding = fragment.binding as WeatherPageBinding?
                   if (binding != null) {
                       binding.refreshLayout.setRefreshing(false)
                   }
               } else {
                   UpEventUtils.instance.logSimpleEvent("Weather_Refresh")
                   // The weather request takes the service id, the ASCII name and the coordinates
                   // of the city in that order.
                   fragment.viewModel.requestWeather(
                       city.serviceCityId,
                       city.cityNameAscii,
                       city.lat,
                       city.lng
                   )
               }
           }

           else -> {
               // This branch is reached for every kind other than 14, 15 and 18.
               val fragment = target as TopicFragment
                fragment.onReady()
           }
       }
    }


    /**
     * The instance comes from the wrapped creator, given the Type captured by the secondary
     * constructor.
     */
    override fun construct(): Any? {
        return (target as InstanceCreator<*>).createInstance(type)
    }

    override fun create(call: Call): EventListener {
       return EventListener.a(target as EventListener, call)
    }

    /**
     * Nothing is saved when the feature is disabled. Any exception from save is swallowed, so this
     * callback never throws.
     */
    override fun onCompleted(enabled: Boolean) {
        val name = target as String
        if (enabled) {
            try {
                // save() writes the record only when its message and timestamp are set.
                ErrorReportData(name).save()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun apply(input: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.v(target as com.applovin.impl.sdk.ad.b_2, input as v4_2)
    }

    /**
     * The finished task and its result are ignored. The callable's return value becomes the
     * continuation's result, and an exception from it fails that continuation.
     */
    override fun then(task: Task<Any?>): Any? {
       return (target as Callable<*>).call()
    }

    override fun a(value: Long): Long {
        return (target as B).a(value)
    }

    override fun accept(value: Any?) {
        HybridAdView2.b(target as HybridAdView2, value as Float)
    }

    /**
     * This is not an override. It maps a time in microseconds to a sample number through the
     * stream metadata.
     */
    fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    /**
     * The root view is padded with the top and bottom inset values, with zero padding on the
     * sides. Any failure is only printed, and CONSUMED is still returned, so child views never
     * receive these insets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val screen: BaseScreen = target as InsetScreen
        val impl: WindowInsetsCompat = insets
        try {
            val top = impl.getInsets(1).top
            val bottom = impl.getInsets(2).bottom

            val root = screen.getBinding().getRoot()
            root.setPadding(0, top, 0, bottom)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * This calls a non-public method through reflection, so the lookup and the invocation throw if
     * that method is absent or raises an error.
     */
    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, notMetRequirements: Int) {
        // The manager takes the watcher's new state of unmet requirements, as its own listener does.
        DownloadManager::class.java.getDeclaredMethod("onRequirementsStateChanged", RequirementsWatcher::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(target as DownloadManager, watcher, notMetRequirements)
    }

    /**
     * The request key is ignored. Only a bundle whose action is "confirm" has any effect, and even
     * then the banner appears only when the activity allows banner ads.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if (bundle.getString("action") == "confirm") {
            val activity = target as NewsLinkActivity

            if (activity.showBannerAd){
                (activity.getBinding() as ui.binding.ActivityNewsLinkBinding).bannerAd.showBanner()
            }

        }
    }


    override fun onResult(networkType: Int) {
        TPDataManager.a(target as TPDataManager, networkType)
    }

    override fun a(event: Any?, flags: n_2) {
       (target as A).a(event as A0, flags)
    }

    /**
     * An ApiException whose status code is in the retryable set maps to GET_INTERRUPTED. Anything
     * else, such as a plain IOException or an ApiException with another code, maps to
     * GET_NO_CREDENTIALS.
     */
    override fun onFailure(e: Exception) {
        val activity = target as HiddenActivity
        val type = if (e is ApiException && RetryPolicy.RETRYABLE_CODES.contains(e.getStatusCode())) "GET_INTERRUPTED" else "GET_NO_CREDENTIALS"


        val resultReceiver: ResultReceiver? = activity.intent.getParcelableExtra("RESULT_RECEIVER")
        // The activity is finished only after the failure bundle has been sent to the receiver
        // taken from its launching intent.
        resultReceiver!!.send(Int.MAX_VALUE, Bundle().apply { putBoolean("FAILURE_RESPONSE", true); putString("EXCEPTION_TYPE", type); putString("EXCEPTION_MESSAGE", "During begin sign in, failure response from one tap: " + e.message) }).also { activity.finish() }
    }


    /**
     * The body is POSTed gzip-compressed as JSON. Errors while writing it become 500 or 400
     * responses. After that, a redirect returns its Location, a 200 returns the parsed wait time,
     * and any other status returns with no URL and zero wait.
     */
    @Throws(IOException::class)
    fun sendRequest(input: Any?): TransportBackend.Response {

        val request = input as TransportBackend.Request
        val backend = target as TransportBackend
            val url = request.url
            val tag = "TRuntime." + "CctTransportBackend"
            if (Log.isLoggable(tag, 4)) {
                String.format("Making request to: %s", url)
            }
            val connection = request.url.openConnection() as HttpURLConnection
            // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
            // backend.
            connection.setConnectTimeout(30000)
            connection.setReadTimeout(backend.readTimeout)
            connection.setDoOutput(true)
            // Redirects are not followed automatically, so 301, 302 and 307 reach the Location
            // handling at the end.
            connection.setInstanceFollowRedirects(false)
            connection.setRequestMethod("POST")
            connection.setRequestProperty("User-Agent", "datatransport/" + "3.3.0" + " android/")
            connection.setRequestProperty("Content-Encoding", "gzip")
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Accept-Encoding", "gzip")
            val apiKey = request.apiKey
            if (apiKey != null) {
                // The API key header is added only when the request carries a key.
                connection.setRequestProperty("X-Goog-Api-Key", apiKey)
            }
            // Only writing the request body maps failures to 500 / 400 responses.
            try {
                // Both use blocks close the gzip stream before the response is read, which writes
                // the gzip trailer so the server receives a complete body.
                connection.outputStream.use { outputStream ->
                    GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                        backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(gZIPOutputStream)))
                    }
                }
            } catch (e: ConnectException) {
                // ConnectException and UnknownHostException are subclasses of IOException.
                // Catching them first makes connection problems return 500 rather than the 400
                // given by the general IOException branch.
                Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                return TransportBackend.Response(500, null, 0L)
            } catch (e2: UnknownHostException) {
                Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
                return TransportBackend.Response(500, null, 0L)
            } catch (e3: EncodingException) {
                Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
                return TransportBackend.Response(400, null, 0L)
            } catch (e4: IOException) {
                Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
                return TransportBackend.Response(400, null, 0L)
            }
            // Reading the status code is outside the try, so an IOException here propagates to the
            // caller as declared.
            val responseCode = connection.responseCode
            val tag2 = "TRuntime." + "CctTransportBackend"
            if (Log.isLoggable(tag2, 4)) {
                String.format("Status Code: %d", responseCode)
            }
            Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
            Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
            // For example, a 503 returns Response(503, null, 0). Only a 200 reaches the body
            // parsing.
            if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                if (responseCode != 200) {
                    return TransportBackend.Response(responseCode, null, 0L)
                }
                return connection.inputStream.use { inputStream ->
                    val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    stream.use { responseStream ->
                        TransportBackend.Response(responseCode, null, TransportResponse.parse(BufferedReader(InputStreamReader(responseStream))).waitMillis)
                    }
                }
            }
            // Only the three redirect codes get here. The Location header becomes the returned
            // URL, with a wait time of zero.
            val location = connection.getHeaderField("Location")
            return TransportBackend.Response(responseCode, URL(location), 0L)

    }

}
