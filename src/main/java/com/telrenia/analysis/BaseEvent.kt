package com.telrenia.analysis

import analytics2.NetworkClient
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import deviceid.CustomId
import java.util.Random

/**
 * One report of the analysis SDK. AnalysisManager sends it at once when isReportImmediately
 * holds, else it is stored and goes out later in a batch. A failed send is retried after
 * retryDelay while autoRetry holds and fewer than getTriggerCount tries were made.
 */
abstract class BaseEvent {
    /** The message type sent with the body. */
    @JvmField
    protected var mVersionCode: Int = 1

    private var tries = 0

    /** Whether an event not sent at once is stored for the next batch (else it is dropped). */
    var isToCache = true
        private set

    fun setToCache(toCache: Boolean) {
        isToCache = toCache
    }

    abstract fun getBody(context: Context?): JsonArray?

    open fun getUrl(context: Context): String = AnalysisConfig.BASE_URL

    /** Milliseconds before retry number retryCount; a negative value gives up. */
    open fun retryDelay(retryCount: Int): Int = 1000 * retryCount

    open fun autoRetry(): Boolean = true

    open fun getTriggerCount(): Int = 3

    open fun isReportImmediately(context: Context): Boolean = false

    open fun success(context: Context) {}

    open fun failed(context: Context, reason: String) {}

    open fun onCached(context: Context, delayReport: Boolean) {}

    open fun isDeviceIDEmpty(context: Context): Boolean =
        CustomId.cachedAppDudId.isNullOrEmpty() && CustomId.cachedGadId.isNullOrEmpty()

    open fun handleFail(context: Context, reason: String, networkError: Boolean) {
        val delay = retryDelay(tries)
        if (autoRetry() && tries < getTriggerCount() && delay >= 0) {
            Handler(Looper.getMainLooper()).postDelayed({ report(context) }, delay.toLong())
        } else {
            failed(context, reason)
        }
    }

    /** Sends the body now; an event without a body is dropped. */
    fun report(context: Context) {
        val body = getBody(context) ?: return
        tries++
        NetworkClient.postJson(context, body, getUrl(context), mVersionCode, object : ResponseCallback() {
            override fun onSuccess(body: String?) = success(context)

            override fun onFail(reason: String, networkError: Boolean) = handleFail(context, reason, networkError)
        })
    }

    companion object {
        private val random = Random()

        @JvmStatic
        fun getRandomInt(bound: Int): Int = random.nextInt(bound)

        /** Adds the network operator's "mcc" and "mnc" to the event, when there is one. */
        @JvmStatic
        fun fillMccMnc(context: Context?, event: JsonObject) {
            val operator = try {
                (context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperator
            } catch (e: Exception) {
                null
            }
            if (operator != null && operator.length >= 5) {
                event.addProperty("mcc", operator.substring(0, 3))
                event.addProperty("mnc", operator.substring(3))
            }
        }
    }
}
