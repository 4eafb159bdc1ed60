/*
 * Packs a call site into one Runnable. A selector n picks one of several static or instance calls,
 * and three untyped slots hold that call's arguments, which run() casts back to the types its
 * branch needs. Construction fixes n and the slots. run() only reads them, so it can be called
 * again and repeats the call each time. A slot of the wrong type, or a null where a branch casts
 * without ?, makes run() throw at that cast before any call is made.
 */
package androidx.media3.common.util

import android.content.Context
import android.util.Pair
import androidx.work.WorkerParameters
import com.applovin.impl.d5_2
import com.applovin.impl.q4_2
import com.applovin.impl.r4_2
import com.applovin.impl.s3_2
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.internal.FetchedAppGateKeepersManager
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.maticoo.sdk.video.exo.drm.u_2
import com.maticoo.sdk.video.exo.drm.v_2
import com.maticoo.sdk.video.exo.o0_2
import com.maticoo.sdk.video.exo.source.y_2
import com.google.common.util.concurrent.SettableFuture
import org.json.JSONObject
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl

// Runs one of several deferred calls; n selects which one.
class DeferredCallRunnable3 : Runnable {
    @JvmField val n: Int
    @JvmField val u: Any?
    @JvmField val w: Any?
    @JvmField val v: Any?

    constructor(u: s3_2?, w: String?, v: Runnable?) {
        // Fixed to branch 2, whose call reads w as the String and v as the Runnable, matching this
        // constructor's parameters.
        n = 2
        this.u = u
        this.w = w
        this.v = v
    }

    /**
     * The slot order differs from the three-argument constructor: the second argument goes into v
     * and the third into w, so callers must pass them in the order each branch reads v and then w.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, i: Int) {
        n = i
        u = o1
        v = o2
        w = o3
    }

    override fun run() {
        // Any n outside 0 to 8, negative values included, falls to the else branch and starts work
        // through the launcher's processor.
        when (n) {
            0 -> {
                // Runs the action, then completes the future with the given value.
                (v as Runnable).run()
                // Reached only if the runnable returned normally; a throw above leaves run()
                // before set, so the future stays incomplete.
                @Suppress("UNCHECKED_CAST")
                (u as SettableFuture<Any?>).set(w)
            }

            1 -> {
                d5_2.e(
                    u as d5_2?,
                    v as r4_2?,
                    w as q4_2.a?
                )
            }

            2 -> {
                s3_2.d(
                    u as s3_2?,
                    w as String?,
                    v as Runnable?
                )
            }

            3 -> {
                com.applovin.impl.sdk.network.b_2.e(
                    u as com.applovin.impl.sdk.network.b_2?,
                    v as com.applovin.impl.sdk.network.d_2?,
                    w as AppLovinPostbackListener?
                )
            }

            4 -> {
                // These three casts are non-null, so a null or wrong-typed slot throws here before
                // the query is made.
                val applicationId = u as String
                val context = v as Context
                val gateKeepersKey = w as String
                // The SDK's gatekeeper manager fetches the gatekeepers of this app id and stores them
                // in the SDK's app context under the key it forms from the app id, this key.
                FetchedAppGateKeepersManager.queryAppGateKeepers(applicationId, true)
            }

            // The format slot is cast without ?, so it must be set, while the reuse evaluation may
            // be null.
            5 -> {
                (u as VideoRendererEventListener.EventDispatcher).inputFormatChanged(
                    v as Format,
                    w as DecoderReuseEvaluation?
                )
            }

            6 -> {
                (u as com.maticoo.sdk.video.exo.source.x).a(
                    v as y_2?,
                    w as com.maticoo.sdk.video.exo.source.p_2?
                )
            }

            7 -> {
                (u as o0_2).a(
                    v as Pair<*, *>?,
                    w as com.maticoo.sdk.video.exo.source.p_2?
                )
            }

            8 -> {
                (u as u_2).a(
                    v as v_2?,
                    w as Exception?
                )
            }

            else -> {
                (u as WorkLauncherImpl).processor.startWork(
                    v as StartStopToken,
                    w as WorkerParameters.RuntimeExtras?
                )
            }
        }
    }
}
