/*
 * Adapts one target object to many single-method listener interfaces from the platform, media, ad,
 * analytics, Firebase and Gson libraries. Each override casts target to the type it needs and
 * forwards the call, so an instance is only valid for the interface its creator intended. Only
 * construct and invoke read kind to pick between behaviours. Several overrides catch Throwable and
 * print it, so layout or tab failures are logged but do not crash.
 */
package app.callbacks

import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CueEncoder
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.binding.ProductBinding
import app.home.MeViewModel
import app.util5.dpToPx
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.v4_2
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1iSDK
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.home.en.NordaTorHomeFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment

class DelegatingListener(val target: Any?, val kind: Int) : SwipeRefreshLayout.OnRefreshListener,
    SimpleBasePlayer.PositionSupplier, ListenerSet.Event<Any>,
    Consumer<Any>, com.applovin.impl.p0_2.c_2, androidx.arch.core.util.Function<Any?, Any?>, com.facebook.internal.WebDialog.OnCompleteListener,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any>, SuccessContinuation<Any?, Any?>,
    ObjectConstructor<Any?>, TabLayoutMediator.TabConfigurationStrategy, androidx.fragment.app.FragmentResultListener,
    com.maticoo.sdk.video.exo.util.q_2<Any?>, com.maticoo.sdk.video.exo.video.q_2, androidx.core.view.OnApplyWindowInsetsListener, OnSuccessListener<Any?> {

    override fun a(display: Display) {
        (target as com.maticoo.sdk.video.exo.video.v_2).a(display)
    }

    /**
     * Calls the extractor's private lambda through reflection, so if that method is renamed or its
     * signature changes, getDeclaredMethod throws NoSuchMethodException.
     */
    override fun accept(value: Any) {
        // target is the extractor that parsed the cues: it keeps them as an encoded sample and
        // writes it to its track unless they end before a pending seek.
        SubtitleExtractor::class.java.getDeclaredMethod("lambda\$parseAndWriteToOutput\$0", CuesWithTiming::class.java)
            .apply { isAccessible = true }.invoke(target as SubtitleExtractor, value as CuesWithTiming)
    }

    /**
     * Passes the input unchanged to the wrapped function.
     */
    override fun apply(input: Any?): Any? {
        return (target as androidx.arch.core.util.Function<Any?, Any?>).apply(input)
    }

    /**
     * Pull-to-refresh reloads with the flag set to true, while the load-more listener in
     * DeferredActionSupplier passes false.
     */
    override fun onRefresh() {
        (target as MyContentLikeVideoFragment).loadContent(true)
    }

    /**
     * Finishes the host activity whether the dialog completed or failed; nothing happens if the
     * fragment is detached.
     */
    override fun onComplete(bundle: Bundle?, error: FacebookException?) {
        (target as FacebookDialogFragment).activity?.finish()
    }

    /**
     * Kind 11 always throws JsonIOException with target as the message. Other kinds allocate
     * target's class without running a constructor, so fields keep JVM defaults, and any failure
     * is rethrown as a RuntimeException.
     */
    override fun construct(): Any? {
        when (kind) {
            11 -> throw JsonIOException(target as String?)
            else -> {
                val type = target as Class<*>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of $type." +
                            " Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as NordaTorHomeFragment
        try {
            // An out-of-range position is caught and printed, leaving the tab without text.
            tab.setText(fragment.tabItems[position].tabName)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun get(): Long {
        return (target as Player).contentBufferedPosition
    }

    override fun onFragmentResult(key: String, bundle: Bundle) {
        // Only a result of -1 acts; the loading dialog is created once, reused on later calls, and
        // shown before third-party sign-out starts.
        if (bundle.getInt("result") == -1) {
            val activity = target as AboutActivity
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialogFragment()
            }
            val dialog = activity.loadingDialog
            if (dialog != null) {
                dialog.showDialog(activity.supportFragmentManager)
            }
            activity.viewModel.signOutThirdParty(activity, true)
        }
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // Kind 2 reports the state's playback state to a player listener; every other kind
            // reports a released DRM session with the stored event time.
            2 -> (listener as Player.Listener).onPlaybackStateChanged((target as SimpleBasePlayer.State).playbackState)
            else -> (listener as AnalyticsListener).onDrmSessionReleased(target as AnalyticsListener.EventTime)
        }
    }

    /**
     * target must be a Kotlin one-argument function, which receives the task result.
     */
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse?, result as ConfigContainer?) as Task<Any?>
    }

    /**
     * Converts a time in microseconds to a sample number using the stream's metadata; this method
     * implements no interface.
     */
    fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun a(event: com.applovin.impl.p0_2.b_2?) {
        com.applovin.impl.p0_2.c(target as com.applovin.impl.p0_2?, event)
    }

    override fun a(value: Any?) {
        A.a(target as com.maticoo.sdk.video.exo.v0_2?, value as A0?)
    }

    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val fragment = target as ProductFragment
        val impl = insets
        try {
            // Type masks 1 and 2 are the status-bar and navigation-bar types of
            // WindowInsetsCompat.Type. For a 24 px top inset at density 2, the margin becomes 24 +
            // 14 = 38 px.
            val topInset = impl.getInsets(1).top
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.topMargin = (topInset + 7.dpToPx()).toInt()
                view.layoutParams = params
            }
            val binding = fragment.binding
            if (binding != null) {
                val bottomBar = binding.bottomBar
                val bottomInset = impl.getInsets(2).bottom
                val bottomParams = bottomBar.layoutParams
                if (bottomParams is ViewGroup.MarginLayoutParams) {
                    bottomParams.bottomMargin = bottomInset
                    bottomBar.layoutParams = bottomParams
                }
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
        // The insets are returned as received, not consumed, so child views still get them.
        return insets
    }
}
