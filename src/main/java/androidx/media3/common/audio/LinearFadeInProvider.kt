/*
 * Implements several single-method callback interfaces in one stateless class, with each method
 * forwarding to an existing helper. These are a fade provider that defers to the linear fade-in
 * curve, a DNS lookup, a DRM event consumer, a Bundle-to-l_2 conversion via V.a, and a
 * feature-check callback that schedules deferred startup work. The companion adds standalone
 * static helpers for peeking into a list, repeating equals signs, building a mutable property
 * reference and debug logging. Since no instance holds state, one object can serve every
 * interface.
 */
package androidx.media3.common.audio

import android.os.Bundle
import background.BackgroundTask
import com.anythink.core.common.d.t_2
import com.anythink.core.d.a
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.Consumer
import com.maticoo.sdk.utils.log.DeveloperLog
import com.maticoo.sdk.video.exo.V
import com.maticoo.sdk.video.exo.k_2
import com.maticoo.sdk.video.exo.l_2
import app.crash.CrashGuard
import java.net.InetAddress
import kotlin.jvm.internal.ReflectionFactory
import kotlin.jvm.internal.MutablePropertyReference1Impl
import maticoo.okhttp3.Dns
import kotlin.reflect.KMutableProperty1
import com.facebook.FacebookSdk
import startup.DeferredStartup

class LinearFadeInProvider : DefaultGainProvider.FadeProvider, FeatureManager.Callback, Consumer<Any?>, Dns, k_2 {
    override fun a(bundle: Bundle): l_2 {
        return V.a(bundle)
    }

    override fun accept(obj: Any) {
        (obj as DrmSessionEventListener.EventDispatcher).drmKeysRestored()
    }

    /**
     * Work is scheduled only when enabled is true and CrashGuard.isTracked returns false for
     * DeferredStartup. execute hands BackgroundTask(1) to the SDK executor, so this method returns
     * without waiting for it.
     */
    override fun onCompleted(enabled: Boolean) {
        val cls: Class<*> = DeferredStartup::class.java
        if (enabled && !CrashGuard.isTracked(cls)) {
            try {
                FacebookSdk.getExecutor().execute(BackgroundTask(1))
            } catch (e: Exception) {
                // Scheduling failures are reported.
                CrashGuard.reportError(cls, e)
            } catch (throwable: Throwable) {
                // Throwables that are not Exceptions are reported under the same class instead of
                // propagating.
                CrashGuard.reportError(cls, throwable)
            }
        }
    }

    override fun getGainFactorAt(position: Long, duration: Long): Float {
        return DefaultGainProvider.FADE_IN_LINEAR.getGainFactorAt(position, duration)
    }

    override fun lookup(hostname: String): List<InetAddress> {
        return Dns.a(hostname)
    }

    companion object {
        @JvmStatic
        fun toAdInfo(source: com.anythink.core.d.c_2): a {
            return source.b(t_2.b().p())
        }

        @JvmStatic
        fun peekFromEnd(list: ArrayList<*>, offset: Int): Any? {
            return list[list.size - offset]
        }

        @JvmStatic
        fun repeatEqualsSign(count: Int): String {
            // For example, count 3 returns "===", and count 0 returns an empty string.
            if (count < 0) {
                throw IllegalArgumentException("count is negative: $count")
            }
            if (count == 0) {
                return ""
            }
            if (count == 1) {
                return "="
            }
            if (1 > Int.MAX_VALUE / count) {
                throw OutOfMemoryError("Repeating 1 bytes String $count times will produce a String exceeding maximum size.")
            }
            // Capacity equals count because each append adds exactly one char.
            val builder = StringBuilder(count)
            for (index in 0 until count) {
                builder.append("=")
            }
            return builder.toString()
        }

        @JvmStatic
        fun wrapSubscriber(ownerClass: Class<*>, name: String, signature: String, flags: Int, factory: ReflectionFactory): KMutableProperty1<*, *> {
            return factory.mutableProperty1(MutablePropertyReference1Impl(ownerClass, name, signature, flags))
        }

        @JvmStatic
        fun logDebug(prefix: String, message: String) {
            DeveloperLog.LogD(StringBuilder(prefix).append(message).toString())
        }
    }
}
