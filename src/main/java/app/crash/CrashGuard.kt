/*
 * Remembers objects that reported an error, but only while enabled is true. When automatic
 * app-event logging is also on, it passes the throwable to FeatureManager and saves it as a
 * CrashShield instrument record. Because the set is weak-keyed, tracked objects can still be
 * garbage-collected.
 */
package app.crash

import app.analytics.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {

    val trackedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    var enabled = false

    @JvmStatic
    fun reportError(obj: Any, thr: Throwable?) {
        if (!enabled) return
        trackedObjects.add(obj)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            FeatureManager.checkFeatureFromStackTrace(thr)
            InstrumentData.Builder.build(thr, InstrumentData.Type.CrashShield)
                .save()
        }
    }

    @JvmStatic
    fun isTracked(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }
}
