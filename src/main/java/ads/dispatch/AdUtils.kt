/*
 * Groups small adapters and stateless helpers for ad, media and logging libraries. One class
 * implements several single-method interfaces, most of which pass their argument straight to a
 * library call. Only fromBundle and onCompleted read variant, and there it picks which library
 * type or feature is used. Several companion helpers append into a StringBuilder the caller owns,
 * so that builder stays changed after they return.
 */
package ads.dispatch

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bytedance.sdk.openadsdk.cl.MY.IlO
import com.facebook.appevents.AppEventsManager
import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSenderLambdas
import com.maticoo.sdk.video.exo.extractor.mp4.r
import com.maticoo.sdk.video.exo.extractor.mp4.x
import com.maticoo.sdk.video.exo.extractor.ts.N
import com.maticoo.sdk.video.exo.k_2
import com.maticoo.sdk.video.exo.l_2
import com.maticoo.sdk.video.exo.mediacodec.D
import com.maticoo.sdk.video.exo.mediacodec.v_2
import com.maticoo.sdk.video.exo.mediacodec.y_2
import com.maticoo.sdk.video.exo.offline.q_2
import com.mbridge.msdk.foundation.controller.c_2
import com.tradplus.ads.base.common.TPError

import z8.g

class AdUtils(val variant: Int): v_2, FeatureManager.Callback,
    Bundleable.Creator<Bundleable>, g, k_2,
    com.maticoo.sdk.video.guava.T, com.maticoo.sdk.video.exo.extractor.v_2 {
    companion object {
        /**
         * Int.hashCode() is the value itself, so this computes (value + addend) * multiplier with
         * 32-bit wraparound; for example 3, 4 and 31 give 217.
         */
        @JvmStatic
        fun combineHash(value: Int, addend: Int, multiplier: Int): Int =
            (value.hashCode() + addend) * multiplier

        /**
         * apply returns the new IlO itself, so whatever MY(name) returns is discarded, and a null
         * name is passed on as is.
         */
        @JvmStatic
        fun createWithName(name: String?): IlO =
            IlO().apply {
                MY(name)
            }

        /**
         * c_2.m().b() is evaluated on every call, so the key handed to manager.d is not cached
         * here.
         */
        @JvmStatic
        fun getSettingsFrom(manager: com.mbridge.msdk.setting.h): com.mbridge.msdk.setting.g =
            manager.d(c_2.m().b())

        /**
         * apply returns the same TPError after code and message are set, so all three inputs end
         * up on one object.
         */
        @JvmStatic
        fun createError(domain: String?, code: String?, message: String?): TPError =
            TPError(domain).apply{
                setErrorCode(code)
                setErrorMessage(message)
            }

        /**
         * StringBuilder.append writes an object's toString and writes "null" for null; for example
         * ("f=", null, "!") gives "f=null!".
         */
        @JvmStatic
        fun describeFragment(string: String, fragment: Fragment?, string2: String?): String =
            StringBuilder(string).append(fragment).append(string2).toString()

        @JvmStatic
        fun describeList(string: String, list: List<*>?, string2: String?): String =
            StringBuilder(string).append(list).append(string2).toString()

        /**
         * origin is compiled as a regular expression, not matched literally, and the builder keeps
         * the appended count. Builder "n", count 3, placementId "a-b" and origin "-" give "an3b",
         * while origin "." would replace every character.
         */
        @JvmStatic
        fun replaceWithCount(builder: StringBuilder, count: Int, placementId: String, origin: String): String {
            builder.append(count)
            return placementId.replace(
                origin.toRegex(),
                builder.toString()
            )
        }

        /**
         * The id is appended before logging, so the builder still holds it afterwards, and a null
         * id appears as "null".
         */
        @JvmStatic
        fun logAdEvent(builder: StringBuilder, tag: Int, placementId: String?, adEvent: Int, message: String?) {
            builder.append(placementId)
            sg.bigo.ads.common.t.a.a(tag, adEvent, message, builder.toString())
        }

        /**
         * Appends with no separators and returns nothing; ("p1", "x", 7, "m") adds "p1x7m" to the
         * builder.
         */
        @JvmStatic
        fun appendAll(builder: StringBuilder, placementId: String?, origin: String?, adEvent: Int, message: String?) {
            builder.append(placementId)
                .append(origin)
                .append(adEvent)
                .append(message)
        }
    }

    override fun a(bundle: Bundle): l_2 = q_2.a(bundle)

    /**
     * Any other type fails the cast, and so does null, because the target type is non-null.
     */
    override fun apply(input: Any?): Any? = DataTransportCrashlyticsReportSenderLambdas.a(input as CrashlyticsReport)

    override fun a(f: Any?): Any? = r.a(f as x)

    /**
     * Only 5 selects Player.Commands; every other variant, 4 included, decodes AudioAttributes.
     */
    override fun fromBundle(bundle: Bundle): Bundleable =
        when (variant) {
            5 -> Player.Commands.CREATOR.fromBundle(bundle)
            else -> AudioAttributes.CREATOR.fromBundle(bundle)
        }

    override fun a(): Array<com.maticoo.sdk.video.exo.extractor.q_2> = N.b()

    override fun onCompleted(enabled: Boolean) {
        // Nothing happens when enabled is false. Variant 4 starts in-app purchase logging and every
        // other variant the app-event manager.
        when (variant) {
            4 -> {
                // A class the crash shield already marks as crashing is skipped, so a failed start
                // is not repeated.
                if (enabled && !CrashShieldHandler.isObjectCrashing(InAppPurchaseManager::class.java)) {
                    try {
                        // The flag is set before tracking starts. Any Throwable goes to the crash
                        // shield instead of propagating.
                        InAppPurchaseManager.enableAutoLogging()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, InAppPurchaseManager::class.java)
                    }
                }
            }
            else -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(AppEventsManager::class.java)) {
                    try {
                        // Its callback waits for the app settings. Any Throwable goes to the crash
                        // shield.
                        AppEventsManager.start()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventsManager::class.java)
                    }
                }
            }
        }
    }

    @Throws(y_2::class)
    override fun a(content: String, multiValue: Boolean, replaceMode: Boolean): List<*> =
        D.a(content, multiValue, replaceMode)
}
