package com.telrenia.analysis

import prefs.AnalyticsEvents
import java.util.Locale

/**
 * The analysis SDK's settings: the app's id and key, the report URL, the user, language and
 * channel. Each value is loaded lazily from the SDK's store by the code that reads it.
 */
object AnalysisConfig {
    @JvmField
    val instance: AnalysisConfig = this

    /** Where events go unless "ana.core_url" names another address. */
    @JvmField
    val BASE_URL = api.ServerSetting.at("https://ana.host.example/v1/report")

    @JvmField
    var coreUrl: String? = null

    @JvmField
    var appId: Int = 0

    @JvmField
    var appKey: String? = null

    @JvmField
    var language: String? = null

    @JvmField
    var channel: String? = null

    private var userId: String? = null

    fun getUserId(): String {
        if (userId == null) {
            userId = AnalyticsEvents.getString("ana.userId", "")
        }
        return userId ?: ""
    }

    fun setUserId(id: String) {
        userId = id
    }

    /** Bytes as gigabytes with two decimals, e.g. 3221225472 gives "3.00". */
    @JvmStatic
    fun formatGigabytes(bytes: Long): String =
        String.format(Locale.US, "%.2f", bytes / (1024.0 * 1024.0 * 1024.0))
}
