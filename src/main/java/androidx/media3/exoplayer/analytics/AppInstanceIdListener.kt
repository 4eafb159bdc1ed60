package androidx.media3.exoplayer.analytics

import android.os.Bundle
import android.text.TextUtils
import androidx.media3.common.FlagSet
import androidx.media3.common.util.ListenerSet
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager
import com.facebook.internal.FeatureManager
import com.facebook.GraphRequest
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Player
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.internal.zzjg
import com.maticoo.sdk.ad.utils.GpUtil
import com.maticoo.sdk.ad.utils.webview.GPWebViewClient
import com.maticoo.sdk.video.exo.analytics.g
import com.maticoo.sdk.video.exo.drm.F
import com.maticoo.sdk.video.exo.drm.H
import com.maticoo.sdk.video.exo.drm.K
import com.maticoo.sdk.video.exo.extractor.v_2
import com.maticoo.sdk.video.exo.k_2
import com.maticoo.sdk.video.guava.Z0
import com.mbridge.msdk.foundation.tools.t0_2
import com.tencent.mmkv.MMKV
import com.tradplus.ads.base.common.TPError
import common.EventReporter
import app.util5.dpToPx
import java.util.HashSet
import java.util.UUID
import org.json.JSONException
import com.google.firebase.inject.Provider

/**
 * n selects the branch only in b(), a(Bundle) and a(). All other overrides ignore it.
 */
class AppInstanceIdListener(@JvmField val n: Int) : ListenerSet.IterationFinishedEvent<Any?>, FeatureManager.Callback,
    Bundleable.Creator<Bundleable>, GPWebViewClient.FinishListener, Provider<Any?>, k_2, Z0, F, v_2,
    OnCompleteListener<Any?> {

    override fun a(uuid: UUID): H {
        return K.a(uuid)
    }

    override fun onCompleted(obj: Boolean) {
        // With n == 2 the settings request is issued only for true. Any other n sets the feature
        // flag on true, and on false it only reads INSTANCE.
        when (n) {
            2 -> {
                if (obj) {
                    // Asks the Graph API for the cloud-bridge settings, logging the request or
                    // its JSON failure.
                    AppEventsCAPIManager.enable()
                }

            }

            else -> {
                if (obj) {
                    AppEventsCAPIManager.enable()
                } else {
                    AppEventsCAPIManager
                }
            }
        }
    }

    override fun c(): Long {
        // Always 0, whatever n is.
        return 0L
    }

    override fun finish(var1: Boolean) {
        GpUtil.b(var1)
    }

    override fun fromBundle(var1: Bundle): Bundleable {
        return Player.PositionInfo.CREATOR.fromBundle(var1)
    }

    override fun get(): Any? = g.a()

    override fun invoke(obj: Any, flags: FlagSet) {
        // The collector hands each listener the events of one iteration; its own listener set
        // does this with the player it holds, so nothing is left to do for a bare listener.
        obj as AnalyticsListener?
    }

    // Stores the app instance id once the task delivers one.
    override fun onComplete(it: Task<Any?>) {
        // The id is stored only when the task succeeded with a non-empty string.
        if (it.isSuccessful) {
            val string = it.result as String?
            if (!TextUtils.isEmpty(string) && string != null) {
                try {
                    MMKV.defaultMMKV().encode("app_instance_id", string)
                } catch (e: Exception) {
                    // A failed write is swallowed, so the report below still runs.
                    e.toString()
                }
                EventReporter.report(0.0f)
            }
        }
    }

    override fun a(bundle: Bundle): com.maticoo.sdk.video.exo.l_2 {
        return when (n) {
            // Only n == 12 takes this path. Every other value builds through the second factory.
            12 -> com.maticoo.sdk.video.exo.b0_2.a(bundle)
            else -> com.maticoo.sdk.video.exo.t0_2.b(bundle)
        }
    }

    override fun a(): Array<com.maticoo.sdk.video.exo.extractor.q_2> {
        return when (n) {
            // Only n == 19 returns the first extractor set. Any other value returns the second.
            19 -> com.maticoo.sdk.video.exo.extractor.mp3.d_2.b()
            else -> com.maticoo.sdk.video.exo.extractor.ts.a.b()
        }
    }

    companion object {
        @JvmStatic
        fun d(i: Int): Float {
            return i.dpToPx()
        }

        @JvmStatic
        fun e(f: Float): Int {
            return t0_2.a(com.mbridge.msdk.foundation.controller.c_2.m().d(), f)
        }

        @JvmStatic
        fun f(i: Int, i1: Int, i2: Int): Int {
            // The result is zzx(i) plus the other two arguments, unchanged.
            return zzjg.zzx(i) + i1 + i2
        }

        @JvmStatic
        fun g(i: Int, i1: Int, l: Long): Int {
            // Long hashCode of 5 is 5, so g(1, 2, 5L) = (5 + 1) * 2 = 12.
            return (l.hashCode() + i) * i1
        }

        @JvmStatic
        fun h(list: List<*>, i: Int, i1: Int): Int {
            // An empty list hashes to 1, so h(emptyList(), 0, 3) = 3.
            return (list.hashCode() + i) * i1
        }

        @JvmStatic
        fun i(): com.anythink.core.d.c_2 {
            return com.anythink.core.d.c_2.a(com.anythink.core.common.d.t_2.b().g())
        }

        @JvmStatic
        fun j(s: String?, s1: String?): TPError {
            val e = TPError(s)
            e.setErrorMessage(s1)
            return e
        }

        @JvmStatic
        fun k(s: String, s1: String?, s2: String?, s3: String?, s4: String?): String {
            // Null parts are appended as "null": k("a", null, "", "", "") = "anull".
            return StringBuilder(s).append(s1).append(s2).append(s3).append(s4).toString()
        }

        @JvmStatic
        fun l(i: Int, i1: Int, s: String?, s1: String, s2: String?) {
            // s2 goes third and s1 + s goes fourth. A null s appends "null".
            sg.bigo.ads.common.t.a.a(i, i1, s2, s1 + s)
        }

        @JvmStatic
        fun m(l: Long, set: HashSet<Any?>): Boolean {
            // True only when l was not already in the set.
            return set.add(l)
        }
    }
}
