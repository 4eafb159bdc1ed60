/*
 * Pulls an eCPM value out of an AdMob ResponseInfo by reflection and keeps it on the instance,
 * together with the ad id and ad source id it was captured for. Each outcome is reported through
 * AdEventTracker. The reflected field names are built once into companion fields that all
 * instances share, guarded by initialized. As a Factory, the same three fields also serve as the
 * inputs get() passes to a new JobInfoScheduler, so what an instance is used for depends on what
 * was stored in them.
 */
package app.ads

import android.content.Context
import app.core.AdEventTracker
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import javax.inject.Provider
import com.google.android.gms.ads.ResponseInfo
import kotlin.text.Charsets

class EcpmExtractor : Factory<Any> {
    var cachedAdId: Any? = null
    var cachedAdSourceId: Any? = null
    /**
     * Holds a Double only after captureEcpm found a positive value; otherwise it keeps null or an
     * earlier value.
     */
    @JvmField var ecpm: Any? = null

    constructor() {
        cachedAdId = ""
        cachedAdSourceId = ""
    }

    /**
     * Leaves all three fields null; the Int is never read.
     */
    constructor(variant: Int)

    fun captureEcpm(adId: String, adSourceId: String, responseInfo: ResponseInfo?) {
        cachedAdId = adId
        cachedAdSourceId = adSourceId
        if (responseInfo == null) return
        if (!initialized) {
            initialized = true
            responseField = String(byteArrayOf(0x7a, 0x7a, 0x61), Charsets.UTF_8)
            ecpmField = String(byteArrayOf(0x67), Charsets.UTF_8)
        }
        // Reads the value through reflection on the response's internal objects
        try {
            val responseInfoField = ResponseInfo::class.java.getDeclaredField(responseField)
            responseInfoField.isAccessible = true
            val responseObj = responseInfoField.get(responseInfo)
            if (responseObj == null) {
                AdEventTracker.reportSourceEvent(20, adId, adSourceId)
                return
            }
            // The second lookup starts from the superclass of the runtime class, so the field must
            // be declared exactly there; anywhere else it throws NoSuchFieldException, which the
            // catch reports as 23.
            val innerField = responseObj.javaClass.superclass.getDeclaredField(responseField)
            innerField.isAccessible = true
            val innerObj = innerField.get(responseObj)
            if (innerObj == null) {
                AdEventTracker.reportSourceEvent(21, adId, adSourceId)
                return
            }
            val valueField = innerObj.javaClass.getDeclaredField(ecpmField)
            valueField.isAccessible = true
            val value = valueField.getDouble(innerObj)
            // Zero or negative readings leave ecpm untouched and are reported as 22.
            if (value > 0.0) {
                this.ecpm = value
                AdEventTracker.reportSourceEvent(1, adId, adSourceId)
            } else {
                AdEventTracker.reportSourceEvent(22, adId, adSourceId)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            AdEventTracker.reportSourceEvent(23, adId, adSourceId)
        }
    }

    /**
     * Needs cachedAdId to hold a b_2 whose n is a Context, cachedAdSourceId a Provider of
     * EventStore and ecpm a Provider of SchedulerConfig; anything else throws ClassCastException.
     */
    override fun get(): Any {
        val context = (cachedAdId as com.android.billingclient.api.b_2).n as Context
        val primary = (cachedAdSourceId as Provider<*>).get() as EventStore
        val secondary = (ecpm as Provider<*>).get() as SchedulerConfig
        return JobInfoScheduler(context, primary, secondary)
    }

    companion object {
        var responseField: String = ""
        var ecpmField: String = ""
        var initialized: Boolean = false
    }
}
