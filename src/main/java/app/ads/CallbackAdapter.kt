/*
 * One adapter implements nine unrelated callback interfaces, and each override casts the wrapped
 * object to the type that its callback expects. The interface in use depends on what the caller
 * passed as wrapped and where it registered the adapter. A mismatched pairing fails with
 * ClassCastException on the first call. InterstitialAdController registers it as a paid-event
 * listener. The other overrides serve tab titles, Media3 listener events, Firebase tokens, Gson
 * EnumMap construction, swipe refresh and task continuation.
 */
package app.ads

import android.content.Intent
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ads.fillrate.FillRateTracker
import app.util.CountryNewsFilter
import com.applovin.impl.v4_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.gson.JsonIOException
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.util.q_2
import com.maticoo.sdk.video.exo.v0_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.mycontent.UserContentFragment
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap

class CallbackAdapter(private val wrapped: Any) :
    OnPaidEventListener,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    ListenerSet.Event<Any>,
    androidx.arch.core.util.Function<Any?, Any?>,
    Continuation<Any?, Any?>,
    FirebaseInstanceIdInternal.NewTokenListener,
    com.google.gson.internal.ObjectConstructor<Any?>,
    q_2<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    // Paid event of an interstitial ad.
    override fun onPaidEvent(adValue: AdValue) {
        val adController = wrapped as InterstitialAdController
        // The source id is filled from the loaded adapter response only while it is still empty,
        // falling back to "" if that is absent.
        if (adController.adSourceId.isEmpty()) {
            adController.adSourceId = adController.interstitialAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        }
        val ecpmResult = AdUtils.buildEcpmResult(adValue, adController.ecpmTracker)
        // A paid value is recorded for fill rate only when a positive eCPM was passed at load and
        // the rounded paid eCPM differs from ecpmLevel. With ecpm left at -1.0, nothing is
        // recorded.
        if ((adController.ecpm > 0.0) && (CountryNewsFilter.roundToNiceValue(ecpmResult.ecpm) != adController.ecpmLevel)) {
            FillRateTracker.getInstance().recordPaid(adController.adId, ecpmResult.ecpm)
        }
        adController.reportImpression(ecpmResult)
    }

    // Tab titles of the user content pager.
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = wrapped as UserContentFragment
        // Position 0 gets App_Post_24 and position 1 gets App_Comment; any other position, 2 or
        // higher, gets App_Like.
        tab.setText(when (position) {
            0 -> fragment.getString(R.string.App_Post_24)
            1 -> fragment.getString(R.string.App_Comment)
            else -> fragment.getString(R.string.App_Like)
        })
    }

    // ListenerSet.Event callback (Media3).
    override fun invoke(listener: Any) {
        (listener as Player.Listener).onPlaybackStateChanged((wrapped as SimpleBasePlayer.State).playbackState)
    }

    override fun a(value: Any?) {
        A.c(wrapped as v0_2, value as A0)
    }

    override fun then(task: Task<Any?>): Any? {
        // The continuation result is only whether the task succeeded, so a failed or cancelled
        // task yields false rather than an exception.
        return task.isSuccessful
    }

    // FirebaseInstanceIdInternal.NewTokenListener callback.
    override fun onNewToken(token: String) {
        // Wraps the token in a NEW_TOKEN intent under the "token" extra and processes it with the
        // default FirebaseApp's context, which must already be initialized.
        FcmBroadcastProcessor(FirebaseApp.getInstance().applicationContext).process(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))
    }

    // Gson object constructor for EnumMap types.
    override fun construct(): Any? {
        val mapType = wrapped as Type
        // A raw EnumMap type is rejected because it gives no key class to build the map from.
        if (mapType !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $mapType")
        }
        val keyType = mapType.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: $mapType")
        }
        // Calls EnumMap's Class constructor by reflection, which yields an empty map keyed by that
        // enum class.
        return EnumMap::class.java.getConstructor(Class::class.java).newInstance(keyType)
    }

    // SwipeRefreshLayout listener callback.
    override fun onRefresh() {
        (wrapped as CommentListFragment).loadComments(true)
    }

    override fun apply(value: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.z(wrapped as com.applovin.impl.sdk.ad.b_2, value as v4_2)
    }
}
