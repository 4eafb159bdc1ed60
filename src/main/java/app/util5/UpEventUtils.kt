/*
 * Sends app analytics events to Firebase Analytics, AppsFlyer and an in-house behavior report
 * queue, and keeps one-shot report flags and campaign data in MMKV. Most public log methods check
 * the event name and pass a flat name/value list to logEventInternal. That method drops
 * blacklisted events, renames some ad and push events for the internal report, builds a
 * sub_behavior_id string and submits a task to ReportManager's executor, then logs the unmapped
 * name to Firebase. reportS2sEcpm keeps eCPM values in MMKV under a lock and removes the reported
 * ones in the request's callback. handleDeepLink reads stored deep-link data and news to choose
 * which push task to start.
 */
package app.util5

import android.os.Bundle
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.network.rsp.CampaignCpi
import com.telrenia.analysis.AnalysisManager
import com.tencent.mmkv.MMKV
import ads.dispatch.MiscUtils
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.NewsApi
import app.chat.UserCenter
import app.deeplink.DeepLink
import app.appconfig.AppConfigUtils.getDataReportBlackList
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import analytics3.BehaviorEventTask
import analytics3.ReportManager
import deviceid.CustomId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UpEventUtils {
    @JvmStatic
    val instance: UpEventUtils
        get() = this

    var locationSwitchFlag: Boolean = false
    var lastEventTime: Long? = null

    // Events in this list are never reported; filled lazily on first use
    val recentEvents: ArrayList<String> = arrayListOf()

    /**
     * Guards both the MMKV list under s2s_tai_ji25_ecpm and s2sEcpmSending, so a new value and a
     * finished upload don't overwrite each other's read-modify-write of the stored list.
     */
    private val s2sEcpmLock = Any()
    /**
     * Entries claimed by an upload that has not finished yet; matched by equality through `in`,
     * filter and removeAll.
     */
    private val s2sEcpmSending = ArrayList<EcpmWithTime>()

    /**
     * Returns the campaign id written by saveAfCampaignData, or an empty string when none is
     * stored or MMKV throws.
     */
    fun getAfCampaignId(): String {
        var campaignId = ""
        try {
            try {
                MMKV.defaultMMKV().decodeString("af_campaign_id")?.let { campaignId = it }
            } catch (expt: Exception) {
                expt.toString()
            }
        } catch (t: Throwable) {
            t.toString()
        }
        return campaignId
    }

    /**
     * Logs the bare event name with no parameters to Firebase, then to AppsFlyer; a Firebase
     * failure is printed and does not stop the AppsFlyer call.
     */
    fun logEvent2(eventName: String) {
        try {
            NewsApplication.Utils.getInstance().applicationContext?.let {
                FirebaseAnalytics.getInstance(it).logEvent(eventName, null)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        logAppsFlyerEvent(eventName)
    }

    /**
     * Stores the day value in MMKV, then asks CustomId.getIds to run UserTypeTask with it; a
     * failed MMKV write does not stop the task.
     */
    fun saveUserType(day: Int) {
        try {
            MMKV.defaultMMKV().encode("key_from_e_user_type", day)
        } catch (expt: Exception) {
            expt.toString()
        }
        CustomId.getIds(
            NewsApplication.Utils.getInstance(),
            UserTypeTask(day, false)
        )
    }

    /**
     * Sends s_101 and s_102 once each in either branch, then records in MMKV that a location
     * switch has happened.
     */
    fun reportLocationSwitch(isDefault: Boolean) {
        if (isDefault) {
            logEventWithSource("s_101", "default location switched")
            logEventWithSource("s_102", "default location switched")
        } else {
            logEventWithSource("s_101", "location switched")
            logEventWithSource("s_102", "location switched")
        }
        try {
            MMKV.defaultMMKV().encode("mmk_previous_location_switch", true)
        } catch (exception: Exception) {
            exception.toString()
        }
    }

    /**
     * Adds a positive eCPM to a persisted list and uploads the sum of every stored value not
     * already being uploaded. Example: stored [a] with a in flight, new b arrives; the saved list
     * becomes [a, b], ecpmList becomes [b], and only b's ecpm is reported. A value of zero or
     * below adds nothing and leaves ecpmList empty, so nothing is sent.
     */
    fun reportS2sEcpm(ecpm: Float) {
        val nowTime = System.currentTimeMillis()
        var ecpmList: List<EcpmWithTime> = emptyList()

        if (ecpm > 0f) synchronized(s2sEcpmLock) {
            val mmkv = MMKV.defaultMMKV()
            val savedString = mmkv.decodeString("s2s_tai_ji25_ecpm")
            // A missing or empty string means nothing is pending; a parse failure is sent to
            // Crashlytics with the raw string and treated as an empty list, so the old entries are
            // lost once the new list is written.
            val savedList: List<EcpmWithTime> = if (TextUtils.isEmpty(savedString)) {
                ArrayList()
            } else {
                val type = object : TypeToken<List<EcpmWithTime>>() {}.type
                val gson = app.util.GsonProvider.getGson()
                val parsed: List<EcpmWithTime>? = try {
                    gson.fromJson(savedString, type)
                } catch (expt: Exception) {
                    try {
                        FirebaseCrashlytics.getInstance()
                            .setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArrayV2 key s2s_tai_ji25_ecpm, beanListString $savedString, class ${EcpmWithTime::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(expt)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    ArrayList()
                }
                parsed!!
            }
            val newList = savedList.toMutableList()
            // ecpmList starts as the same list as newList, so the entry added next is stored.
            // Entries already being sent are then left out of this report.
            ecpmList = newList
            newList.add(EcpmWithTime(nowTime, ecpm))
            // The whole list, new entry included, is saved before the upload so it stays stored
            // until a reported batch is removed from it.
            KvStore.putListV2("s2s_tai_ji25_ecpm", ecpmList)
            // Only entries not claimed by an earlier call are reported now, and they are claimed
            // inside the same lock so two calls never report the same entry at once.
            ecpmList = newList.filter { it !in s2sEcpmSending }
            s2sEcpmSending.addAll(ecpmList)
        }

        if (nowTime < 1000 / 2) {
            return
        }
        // Nothing new to report, e.g. ecpm was not positive or every stored entry is already in
        // flight.
        if (ecpmList.isEmpty()) {
            return
        }
        AppScopes.defaultScope.launch {
            try {
                // The ecpm field is the sum of ecpmList, e.g. entries of 0.5 and 1.25 give 1.75;
                // the revenue_behavior_id list is sent the same on every call.
                FeatureManager.requestWithDefaults<Any?>(
                    ClientHolder,
                    FeatureManager.createRequestFlow(ClientHolder) { api -> (api as NewsApi).reportS2sEcpm(hashMapOf<String, Any>(
                        "event_behavior_id" to "Sum_App_S2S_Cost",
                        "event_content" to
                            """{"ecpm":${
                            ecpmList.fold(
                                0f
                            ) { acc, next -> acc + next.ecpm }
                        },"revenue_behavior_id":["Sum_InterstitialAd_Begin_Impression","Sum_InterstitialAd_Impression","Sum_InterstitialAd_Show","Sum_BannerAd_Impression","Sum_BannerAd_Show","Sum_RewardedAd_Show","Sum_RewardedAd_Impression","Sum_OpenAd_Impression","Sum_OpenAd_Show"]}"""
                        ))
                    } ,
                    null) {
                    // In the callback given to requestWithDefaults, the list is read again under
                    // the lock because other calls may have appended to it meanwhile.
                    try {
                        synchronized(s2sEcpmLock) {
                        val mmkv = MMKV.defaultMMKV()
                        val savedString = mmkv.decodeString("s2s_tai_ji25_ecpm")
                        val savedList: List<EcpmWithTime> = if (TextUtils.isEmpty(savedString)) {
                            ArrayList()
                        } else {
                            val type = object : TypeToken<List<EcpmWithTime>>() {}.type
                            val gson = app.util.GsonProvider.getGson()
                            val parsed: List<EcpmWithTime>? = try {
                                gson.fromJson(savedString, type)
                            } catch (expt: Exception) {
                                try {
                                    FirebaseCrashlytics.getInstance()
                                        .setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                                    FirebaseCrashlytics.getInstance().setCustomKey(
                                        "Data",
                                        "MMKV getArrayV2 key s2s_tai_ji25_ecpm, beanListString $savedString, class ${EcpmWithTime::class}"
                                    )
                                    FirebaseCrashlytics.getInstance().recordException(expt)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                ArrayList()
                            }
                            parsed!!
                        }
                        val tmpList = savedList.toMutableList()
                        // removeAll drops only the reported entries, so values added after this
                        // upload started stay saved for the next call.
                        tmpList.removeAll(ecpmList)
                        KvStore.putListV2("s2s_tai_ji25_ecpm", tmpList)
                        }
                    } catch (expt: Throwable) {
                        expt.message
                    }
                }
            } catch (expt: Throwable) {
                expt.message
            } finally {
                // Releases the claim whether the request succeeded or threw, so entries still in
                // MMKV after a failure are picked up by the next reportS2sEcpm call.
                synchronized(s2sEcpmLock) { s2sEcpmSending.removeAll(ecpmList) }
            }
        }
    }

    /**
     * Saves the campaign data and id in MMKV, then uploads them with ad_channel and a fixed
     * channel value; a cpi in the response goes to saveCpiValue.
     */
    fun saveAfCampaignData(campaignName: String, campaignId: String, adChannel: String) {
        val campaignData = "id: $campaignId, name: $campaignName"
        try {
            MMKV.defaultMMKV().encode("af_campaign_data", campaignData)
        } catch (expt: Exception) {
            expt.toString()
        }
        try {
            MMKV.defaultMMKV().encode("af_campaign_id", campaignId)
        } catch (expt: Exception) {
            expt.toString()
        }

        val params = hashMapOf("campaign_id" to campaignId, "campaign" to campaignName)
        params["ad_channel"] = adChannel
        params["channel"] = "ggps"
        params.toString()
        // A new scope on the IO dispatcher with AppScopes.handler, not bound to any screen or the
        // object itself.
        CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
            FeatureManager.requestWithDefaults(
                ClientHolder,
                FeatureManager.createRequestFlow(ClientHolder) { api ->
                    (api as NewsApi).uploadChannelAttr(params)
                }, null, { campaignCpi: CampaignCpi ->
                    campaignCpi.cpi?.also { saveCpiValue(it) }
                }
            )
        }

    }

    /**
     * Stores cpi only when it parses as a number above zero; e.g. "0.35" is saved as 0.35, while
     * "0" or "abc" leave the old value in place.
     */
    fun saveCpiValue(cpi: String) {
        try {
            val cpiDouble = cpi.toDouble()
            if (cpiDouble > 0) {
                try {
                    MMKV.defaultMMKV().encode("cpi_value", cpiDouble)
                } catch (expt: Exception) {
                    expt.toString()
                }
            }
        } catch (t: Throwable) {
            t.toString()
        }
    }


    /**
     * Sends the event to AppsFlyer with an empty value map; unlike the Firebase call in logEvent2,
     * this call is not inside a try.
     */
    fun logAppsFlyerEvent(eventName: String) {
        AppsFlyerLib.getInstance()
            .logEvent(
                NewsApplication.Utils.getInstance(),
                eventName,
                hashMapOf<String, Any>()
            )
    }

    /**
     * Passes only eventName on to logEvent2, so the event reaches Firebase and AppsFlyer without
     * parameters.
     */
    fun logEventWithSource(eventName: String, modul: String) {
        logEvent2(eventName)
    }

    /**
     * Args are read as name, value pairs, and the report is flagged to include the campaign id.
     */
    fun logEventWithArgs(eventName: String, vararg argsList: String) {
        if (eventName.isEmpty()) {
            return
        }
        val args = listOf(*argsList)
        logEventInternal(eventName, args, true)
    }

    /**
     * Posts the deep link to the shared view model when one can be created, and also saves it
     * under deeplink_event_key while ActivityLifecycleListener.appStarted is false.
     */
    fun postDeepLinkEvent(event: LoadDeepLink) {
        val viewModel = SharedViewModels.createViewModel()
        viewModel?.postEvent(true, LoadDeepLink::class.java.name, event)
        if (!ActivityLifecycleListener.appStarted) {
            KvStore.putObject(event, "deeplink_event_key")
        }
    }

    fun logEventIfWithinWindow(
        eventName: String,
        period: ReportPeriod,
        in_simpleEvent: String
    ) {
        val currentTime = System.currentTimeMillis()
        val fistOpenAppTime = try {
            MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (expt: Exception) {
            expt.toString()
            0L
        }
        DateUtils.logDateTime(fistOpenAppTime)
        DateUtils.logDateTime(currentTime)
        // period.days in milliseconds, e.g. 3 days gives 259,200,000; the event is logged while
        // the time since first open is at most that. An unset or unreadable first_open_app_time
        // reads as 0, so the elapsed time is the whole epoch time and the event is not logged for
        // any short period.
        val daySeconds = period.days * 86400 * 1000L
        if (currentTime - fistOpenAppTime <= daySeconds) {
            logEventWithSource(
                eventName,
                in_simpleEvent
            )
        }
    }

    /**
     * Returns at once when there is no deep-link data or DeepLink.cleared is set.
     */
    suspend fun handleDeepLink() {
        val data = DeepLink.DeepLinkHelper.getDeepLinkData() ?: return
        if (DeepLink.cleared.get()) {
            return
        }
        // With notifications off, the normal push is started and the deep-link data is left in
        // place for a later call.
        if (!NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.Utils.getInstance())) {
            PushNotifyTask.startPush()
            return
        }
        var deepLinkPushed = false
        try {
            deepLinkPushed = MMKV.defaultMMKV().decodeBool("deep_link_push", false)
        } catch (expt: Exception) {
            expt.toString()
        }
        // Once deep_link_push is set, later calls start the normal push instead of a deep-link
        // push.
        if (deepLinkPushed) {
            PushNotifyTask.startPush()
        } else {
            // The stored news JSON is parsed; an empty or unparsable string gives null, and only
            // non-Weather links use the result.
            val news: News? = try {
                var newsJson = ""
                try {
                    MMKV.defaultMMKV().decodeString("deep_link_news")?.let { newsJson = it }
                } catch (expt: Exception) {
                    expt.toString()
                }
                app.util.GsonProvider.getGson().fromJson(newsJson, News::class.java)
            } catch (expt: Exception) {
                expt.toString()
                null
            }
            val deepLinkType = data.deepLinkType
            data.parameterMap["parm1"]
            if (deepLinkType != null) {
                deepLinkType.toString()
                // Weather links push weather without setting deep_link_push; other types set the
                // flag before pushing, even when news is null and nothing is pushed.
                when (deepLinkType) {
                    DeepLinkEnum.Weather -> PushNotifyTask.pushWeather()
                    else -> {
                        news.toString()
                        try {
                            MMKV.defaultMMKV().encode("deep_link_push", true)
                        } catch (expt: Exception) {
                            expt.toString()
                        }
                        if (news != null) {
                            news.newsId
                            news.toString()
                            PushNotifyTask.pushDeepLinkNews(news)
                        }
                    }
                }
                // Data is cleared only when a type was present; a null type leaves it for the next
                // call.
                DeepLink.DeepLinkHelper.clearDeepLinkData()
            }
        }
    }

    fun logSimpleEvent(eventName: String) {
        if (TextUtils.isEmpty(eventName)) {
            return
        }
        logEventInternal(eventName)
    }

    /**
     * logEvent and logEventWithParams pass a flat name, value list; logEventWithParam sends one
     * pair through logEventWithPair.
     */
    fun logEvent(eventName: String, vararg args: String) = logEventWithParams(eventName, *args)

    fun logEventWithParam(eventName: String, paramName: String, paramValue: String) =
        logEventWithPair(eventName, paramName, paramValue)

    fun logEventWithParams(eventName: String, vararg args: String) {
        if (TextUtils.isEmpty(eventName)) {
            return
        }
        logEventInternal(eventName, listOf(*args))
    }

    /** A click on one item of the app settings screen; item names the entry, e.g. contact_us. */
    fun logAppSettingsClickEvent(item: String) = logEventWithPair("AppSetting_Click", "Item", item)

    /**
     * Sent as three pairs: Type, PushID and Code.
     */
    fun reportFcmPushShowFail(type: String, pushId: String, code: String) {
        logEventWithParams("Sum_FcmPush_ShowFail", "Type", type, "PushID", pushId, "Code", code)
    }

    fun logEventInternal(
        eventName: String,
        args: List<String> = emptyList(),
        isIncludeCampaignId: Boolean = false
    ) {
        var in_eventName = eventName
        if (TextUtils.isEmpty(eventName)) {
            return
        }
        if (eventName.isEmpty()) {
            return
        }
        // The blacklist is loaded from app config on first use; if config returns an empty list,
        // it is loaded again on every call.
        if (recentEvents.isEmpty()) {
            recentEvents.addAll(getDataReportBlackList())
        }
        if (recentEvents.contains(eventName)) {
            return
        }
        var hasSubEvent = false;
        val paramBuilder = StringBuilder()
        // Pairs start at even indexes: ["Type","a","","b","Code"] gives Type=a, skips the pair
        // with a blank name, and drops the trailing Code that has no value.
        args.forEachIndexed { index, arg ->
            if (index % 2 == 0) {
                if (args.size > index + 1) {
                    val paramValue = args[index + 1]
                    if (!TextUtils.isEmpty(arg)) {
                        hasSubEvent = true
                        paramBuilder.append("$arg=$paramValue,")
                    }
                }
            }
        }
        // Only the internal report uses the mapped name; any name not listed passes unchanged.
        when (in_eventName) {
            "Notification_Bar_Click" -> in_eventName = "Sum_NotificationBar_Click_PNNkY"
            "Sum_Banner_Should_Show" -> in_eventName = "Sum_BannerAd_ShouldShow_CXYTw"
            "Sum_Banner_Show" -> in_eventName = "Sum_BannerAd_Show_YksxM"
            "Sum_Banner_Click" -> in_eventName = "Sum_BannerAd_Click_CoDea"
            "Sum_InterstitialAd_Should_Show" -> in_eventName =
                "Sum_InterstitialAd_ShouldShow_CXYTw"
            "Sum_InterstitialAd_Show" -> in_eventName = "Sum_InterstitialAd_Show_YksxM"
            "Sum_InterstitialAd_Click" -> in_eventName = "Sum_InterstitialAd_Click_CoDea"
            "Sum_NativeAd_Click" -> in_eventName = "Sum_NativeAd_Click_CoDea"
            "Sum_NativeAd_Show" -> in_eventName = "Sum_NativeAd_Show_YksxM"
            "Sum_NativeAd_Should_Show" -> in_eventName = "Sum_NativeAd_ShouldShow_CXYTw"
            "Sum_RewardedAd_Should_Show" -> in_eventName = "Sum_RewardedAd_ShouldShow_CXYTw"
            "Sum_RewardedAd_Show" -> in_eventName = "Sum_RewardedAd_Show_YksxM"
            "Sum_RewardedAd_Click" -> in_eventName = "Sum_RewardedAd_Click_CoDea"
            "Sum_OpenScreen_Should_Show" -> in_eventName = "Sum_OpenAd_ShouldShow_CXYTw"
            "Sum_OpenScreen_Show" -> in_eventName = "Sum_OpenAd_Show_YksxM"
            "Sum_OpenScreen_Click" -> in_eventName = "Sum_OpenAd_Click_CoDea"
            "Sum_Push_Click" -> in_eventName = "Sum_Push_Click_PNNkY"
            "Sum_Push_Show" -> in_eventName = "Sum_Push_Show_PNNkY"
        }
        var dataJsonObject: JsonObject? = null;
        // With pairs, the trailing comma is cut, e.g. Type=a,Code=c, becomes Type=a,Code=c, which
        // is stored under sub_behavior_id.
        if (hasSubEvent) {
            val paramString = paramBuilder.toString()
            if (paramString.endsWith(",")) {
                paramBuilder.delete(paramString.length - 1, paramString.length)
            }

            dataJsonObject = JsonObject();
            var evCont = "sub_behavior_id"
            val evId = paramBuilder.drop(0)
            dataJsonObject.addProperty(evCont, evId.toString())
            dataJsonObject.toString()
        } else {
            // A single arg with no pair is sent as the sub_behavior_id value itself, e.g. ["home"]
            // gives {"sub_behavior_id":"home"}; in every other case without pairs the JSON stays
            // null.
            if (args.size == 1) {
                dataJsonObject = JsonObject();
                dataJsonObject.addProperty("sub_behavior_id", args[0])
                dataJsonObject.toString()
            }
        }
        val context = AnalysisManager.appContext
        // Submitted to the report executor, so BehaviorEventTask runs apart from the calling
        // thread.
        ReportManager.instance.executor.submit(
            BehaviorEventTask(
                ReportManager.instance,
                in_eventName,
                isIncludeCampaignId,
                dataJsonObject,
                context
            )
        )
        NewsApplication.Utils.getInstance()
        if (TextUtils.isEmpty(eventName)) {
            return
        }
        // Firebase gets the original event name, not the mapped one
        FirebaseAnalytics.getInstance(NewsApplication.Utils.getInstance()).logEvent(eventName,
            Bundle().apply {
                // The Bundle always carries sub_behavior_id, empty when there were no pairs; a
                // single-arg value is not included here.
                putString("sub_behavior_id", paramBuilder.toString())
            }
        )
    }

    /**
     * Any empty argument drops the whole event rather than sending a partial pair.
     */
    fun logEventWithPair(eventName: String, paramName: String, paramValue: String) {
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(paramName) || TextUtils.isEmpty(
                paramValue
            )
        ) {
            return
        }
        logEventInternal(eventName, listOf(paramName, paramValue))
    }

    /**
     * Reports a change of the located city; each map entry becomes one name=value pair.
     */
    fun reportLocationUpdate(map: Map<String, String>) {
        // Flattens {city=X, code=Y} to [city, X, code, Y]; logEventInternal then skips any entry
        // whose key is empty.
        logEventInternal("Location_Update", map.flatMap { listOf(it.key, it.value) })
    }

    /**
     * Acts once: location_up_event defaults to true, so user_DW_active is sent on the first call
     * and the flag is then cleared; a failed read counts as not yet sent.
     */
    fun reportLocationActive() {
        val shouldReport = try {
            MMKV.defaultMMKV().decodeBool("location_up_event", true)
        } catch (expt: Exception) {
            expt.toString()
            true
        }
        if (shouldReport) {
            logEvent2("user_DW_active")

            try {
                MMKV.defaultMMKV().encode("location_up_event", false)
            } catch (expt: Exception) {
                expt.toString()
            }
        }
    }

    /**
     * Acts once in the same way through notification_def_up_event, sending user_TS_active_0 on the
     * first call only.
     */
    fun reportNotificationDefActive() {
        val reported = try {
            MMKV.defaultMMKV().decodeBool("notification_def_up_event", true)
        } catch (expt: Exception) {
            expt.toString()
            true
        }
        if (reported) {
            logEvent2("user_TS_active_0")

            try {
                MMKV.defaultMMKV().encode("notification_def_up_event", false)
            } catch (expt: Exception) {
                expt.toString()
            }
        }
    }

    /**
     * Each of the two active events is sent at most once, each guarded by its own KvStore flag
     * that defaults to true and is set to false after sending.
     */
    fun reportNotificationSwitch(isDefault: Boolean) {
        if (KvStore.getBoolean("notification_up_event", true)) {
            logEvent2("user_TS_active")
            KvStore.putBoolean("notification_up_event", false)
        }
        if (KvStore.getBoolean("notification_def_up_event", true)) {
            logEvent2("user_TS_active_0")
            KvStore.putBoolean("notification_def_up_event", false)
        }
        KvStore.putBoolean("mmk_previous_notice_switch", true)
        // s_101 and s_102 are sent only for a switch that is not the default, while
        // reportLocationSwitch sends them in both cases.
        if (!isDefault) {
            logEventWithSource("s_101", "notice switched")
            logEventWithSource("s_102", "notice switched")
        }
    }
}
