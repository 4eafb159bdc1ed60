package com.telrenia.analysis

import analytics3.ReportManager
import android.content.Context
import prefs.AnalyticsEvents
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture

/**
 * The analysis SDK's entry: init keeps the app context and channel, submitEvent sends an event
 * at once or stores it for the next batch (ReportManager), on one background thread.
 */
object AnalysisManager {
    @JvmField
    val instance: AnalysisManager = this

    /** Set by init; the launch reporters and the splash read and reset it. */
    @JvmField
    @Volatile
    var isInitialized = false

    @JvmField
    var firstOpen = false

    lateinit var appContext: Context

    /** Supplies the common parameters of the events; set by the app before init. */
    var paramsProvider: Any? = null

    /** The periodic flush the app schedules once a minute. */
    var reportFuture: ScheduledFuture<*>? = null

    /** The names of the events the app reports through the SDK. */
    val eventNames: MutableList<String> = ArrayList()

    private val executor = Executors.newSingleThreadExecutor()

    fun isInitialized(): Boolean = isInitialized

    @JvmStatic
    fun init(context: Context, channel: String?) {
        appContext = context.applicationContext ?: context
        if (!channel.isNullOrEmpty() && channel != AnalysisConfig.channel) {
            AnalysisConfig.channel = channel
            AnalyticsEvents.putString("ana.channel", channel)
        }
        isInitialized = true
    }

    /** An event submitted before init is dropped. */
    @JvmStatic
    fun submitEvent(event: BaseEvent?) {
        if (event == null || !this::appContext.isInitialized) return
        val context = appContext
        executor.execute {
            try {
                if (event.isReportImmediately(context)) {
                    event.report(context)
                } else if (event.isToCache) {
                    ReportManager.instance.onReportResult(context, event.getBody(context), event.getTriggerCount(), event)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
