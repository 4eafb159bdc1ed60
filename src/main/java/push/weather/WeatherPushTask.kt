/*
 * Turns a weather push into a posted notification built from cached weather for the current city.
 * handlePush and handleWeatherPush validate the weather record and push config, check screen
 * status, record a fetch time in MMKV and then hand off to buildWeatherNotification or
 * showHourlyForecastPush. Those builders fill FcmPushActionData with multi-line text, decide
 * floating display, post under notice id 10005, record the show date, mark the push shown, delete
 * pending pushes of that notice type and report the show. The handlers call
 * PushNotifyTask.finish() on their early exits and on any caught throwable.
 */
package push.weather

import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import app.location.CityLocator
import app.notice.FcmNotifyManager
import app.push.PushNotifier
import app.repository.MMKVWeatherRepository
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.ImageTintUtils
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.UserStatus
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.FcmPushActionData
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import push.NotificationHelper

/**
 * Holds no fields of its own; the state it touches lives in MMKV, KvStore and the repository.
 */
object WeatherPushTask {

    /**
     * 处理实时天气推送
     */
    suspend fun handlePush(fcmPush: FcmPush) {
        // Any throwable from the steps below is caught at the end and ends the task through
        // finish().
        try {
            val event = fcmPush.getFcmPushEvent()
            val currentCity = CityLocator.getCurrentCity()
            val n = MMKVWeatherRepository.getCurrentWeather(currentCity, "FCM")
            n.toString()
            // Missing weather is reported as a typeEight show failure, and pending pushes of this
            // notice type are removed before the task ends.
            if (null == n) {
                // 当前无效天气数据，上报点
                UpEventUtils.reportFcmPushShowFail(
                    event,
                    fcmPush.pushId, FcmNotifyManager.typeEight.toString()
                )
                // 移除无效的天气推送
                FcmNotifyManager.deleteByNoticeType(fcmPush.noticeType)
                PushNotifyTask.finish()
                return
            }

            // A record without its main block gets the same typeEight report and cleanup as a
            // missing record.
            if (null == n.main) {
                // 当前无效天气数据，上报点
                UpEventUtils.reportFcmPushShowFail(
                    event,
                    fcmPush.pushId, FcmNotifyManager.typeEight.toString()
                )
                // 移除无效的天气推送
                FcmNotifyManager.deleteByNoticeType(fcmPush.noticeType)
                PushNotifyTask.finish()
                return
            }
            val config = fcmPush.getPushConfigBean()
            // A missing config ends the task without a failure report.
            if (null == config) {
                PushNotifyTask.finish()
                return
            }
            // Only this config instance gets the notice type; the builder fetches the config again
            // from the push.
            config.pushType = fcmPush.noticeType

            val screenStatus = fcmPush.screenStatus

            // Silent pushes end here without display and without a failure report.
            if (PushNotifyTask.isSilentPush(fcmPush)) {
                PushNotifyTask.finish()
                return
            } else if (PushNotifyTask.isScreenStatusValid(config.screenStatus)) {
                // 记录天气数据查询时间
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    // A failed write is swallowed, so it cannot stop the notification from being
                    // built.
                    MMKV.defaultMMKV().encode("last_weather_data_fetch_time", currentTimeMillis)

                } catch (e: Exception) {
                    e.toString()
                }

                // The builder's return code is ignored here.
                buildWeatherNotification(n, fcmPush)
            } else {
                // A screen status that does not pass the check is reported as a typeFour show
                // failure.
                config.screenStatus
                UserStatus.getStatus(NewsApplication.getInstance())
                // 上报点
                UpEventUtils.reportFcmPushShowFail(
                    event,
                    fcmPush.pushId, FcmNotifyManager.typeFour.toString()
                )
                PushNotifyTask.finish()
            }

        } catch (t: Throwable) {
            t.message
            PushNotifyTask.finish()
        }
    }

    /***
     * 构建提前天气预报通知栏
     */
    internal suspend fun buildWeatherNotification(
        n: WeatherInfo,
        fcmPush: FcmPush
    ): Int {
        // Returns typeOne when the config is missing or a throwable is caught, and 0 otherwise,
        // including when no notification could be built.
        val config: PushConfig =
            fcmPush.getPushConfigBean() ?: return FcmNotifyManager.typeOne

        try {
            // showHourlyForecastPush uses the same id, so posting either one replaces an earlier
            // weather notification still shown under that id.
            val noticeId = 10005
            fcmPush.mNoticeId = noticeId
            // The config is stored before anything is built, so it is saved even if a later step
            // fails.
            KvStore.putObject(config, "key_daily_paper_config")

            val mContext = NewsApplication.getBaseContext()

            val data: FcmPushActionData = NotificationHelper.prepareActionData(fcmPush, null)

            // 多行通知文本
            val spannableList: ArrayList<SpannableStringBuilder> = arrayListOf()
            // 当前天气：Cloudy    4°C/7°C 🌍
            val s = n.weather?.getMainDesc(mContext) ?: ""
            val s1 = n.main?.rangTempDesOneUnit
            // The alert count decides two lines. With 2 alerts the lines are alert, today,
            // humidity, air, UV and click. With none they are today, humidity, air, UV,
            // precipitation and click, so the text has six lines in both cases.
            val localWeatherAlerts = MMKVWeatherRepository.getWeatherAlerts()
            val alertsCount = localWeatherAlerts.size
            if (alertsCount != 0) {
                val bad1 = mContext.getString(R.string.App_BadWeather_DetailTitle, "$alertsCount") +
                        " \u26A0\uFE0F"
                spannableList.add(SpannableStringBuilder(bad1))
            }
            var todayTemp = mContext.getString(
                R.string.App_Weather_Today,
                s,
                s1,
            ) + " \uD83C\uDF0D"
            spannableList.add(SpannableStringBuilder(todayTemp))
            // 湿度 53% 💧
            todayTemp =
                mContext.getString(R.string.App_Humidity, "${n.main?.humidity?.toInt() ?: ""}") + " 💧"
            spannableList.add(SpannableStringBuilder(todayTemp))
            // 空气 轻度污染 🌫️
            todayTemp =
                mContext.getString(R.string.App_Weather_Air, "${n.main?.getAqi(mContext) ?: ""}") +
                        " \uD83C\uDF2B\uFE0F"
            spannableList.add(SpannableStringBuilder(todayTemp))
            // UV:5 轻度紫外线 🟣
            todayTemp =
                mContext.getString(R.string.App_Weather_UV, "${n.getUviUnit(mContext) ?: ""}") +
                        " \uD83D\uDFE3"
            spannableList.add(SpannableStringBuilder(todayTemp))
            // 降水概率：16% 🌧️
            if (alertsCount == 0) {
                todayTemp =
                    mContext.getString(
                        R.string.App_Weather_Precipitation,
                        "${n.rainProbability ?: ""}%"
                    ) +
                            " \uD83C\uDF27\uFE0F"
                spannableList.add(SpannableStringBuilder(todayTemp))
            }
            val click = mContext.getString(R.string.App_Weather_Click) + "👉"
            spannableList.add(SpannableStringBuilder(click))

            data.spannable = spannableList
            // 设置图标
            data.mediaIcon =
                ImageTintUtils.tint(ContextCompat.getDrawable(mContext, n.resId))
            // 是否显示挂件，仅 NORMAL 模式下才设置
            var showFloat = PushNotifyTask.getFloatMode(config) === PushNotifyTask.FloatMode.NORMAL
            if (showFloat) {
                showFloat = PushNotifyTask.canShowFloat(fcmPush, data)
                data.showFloat = showFloat
            }

            val notification =
                NotificationHelper.buildWeatherNotificationAsync(n,
                    fcmPush,
                    data
                )

            // A null notification returns 0 without calling finish() or reporting a failure.
            if (null == notification) {
                return 0
            }
            // Excess notifications are cancelled before this one is posted.
            FcmNotifyManager.cancelExcessNotifications()

            NotificationHelper.notifyNotification(notification, noticeId)
            // 记录通知栏消息展示日期
            val currentTimeMillis = System.currentTimeMillis()
            val date = DateUtils.formatDate(currentTimeMillis)
            try {
                // This key differs from the "last_weather_push_show_date" key used by
                // showHourlyForecastPush, so the two paths keep separate dates.
                MMKV.defaultMMKV().encode("last_future_weather_push_show_date", date)
            } catch (e: Exception) {
                e.toString()
            }
            PushNotifyTask.markShown(1)

            // Pending pushes of this type are deleted only after posting. The report that follows
            // gets the notification only when it is not floating, and null otherwise.
            FcmNotifyManager.deleteByNoticeType(fcmPush.noticeType)

            // 上报点
            PushNotifyTask.pushNotifier.showPush(
                PushNotifier.PushToDoParam(
                    fcmPush.noticeType,
                    config,
                    "last_weather_push_show_time",
                    fcmPush.getFcmPushEvent(),
                    noticeId,
                    if (showFloat) null else notification,
                    showAsCallCategory = fcmPush.showAsCallCategory(),
                    showStyle = config.eventShowStyle()
                )
            )
            // The shortcut task runs on the default scope and is not awaited, so its failures do
            // not reach the catch below.
            if (fcmPush.isMessageStyle()) {
                AppScopes.defaultScope.launch {
                    RemoveTodayShortcutTask(notification).run()
                }
            }
        } catch (t: Throwable) {
            t.message
            PushNotifyTask.finish()
            // On a throwable the task ends here and typeOne is returned.
            return FcmNotifyManager.typeOne
        }
        return 0
    }

    /**
     * 处理本地天气推送
     */
    suspend fun handleWeatherPush(fcmPush: FcmPush) {
        // Same flow as handlePush, but it reads locally cached weather, skips the silent-push
        // check and takes screen status from the config.
        try {
            val event = fcmPush.getFcmPushEvent()

            val mCity = CityLocator.getCurrentCity()
            val n = MMKVWeatherRepository.getLocalCurrentWeather(mCity)
            n.toString()

            if (null == n) {
                // 当前无效天气数据，上报点
                UpEventUtils.reportFcmPushShowFail(
                    event,
                    fcmPush.pushId, FcmNotifyManager.typeEight.toString()
                )
                // 移除无效的天气推送
                FcmNotifyManager.deleteByNoticeType(fcmPush.noticeType)
                PushNotifyTask.finish()
                return
            }
            if (null == n.main) {
                // 当前无效天气数据，上报点
                UpEventUtils.reportFcmPushShowFail(
                    event,
                    fcmPush.pushId, FcmNotifyManager.typeEight.toString()
                )
                // 移除无效的天气推送
                FcmNotifyManager.deleteByNoticeType(fcmPush.noticeType)
                PushNotifyTask.finish()
                return
            }
            // A missing config ends the task without a failure report.
            val config = fcmPush.getPushConfigBean() ?: run { PushNotifyTask.finish(); return }
            config.pushType = fcmPush.noticeType

            val screenStatus = config.screenStatus
            if (PushNotifyTask.isScreenStatusValid(screenStatus)) {
                // 记录天气数据查询时间
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode("last_weather_data_fetch_time", currentTimeMillis)

                } catch (e: Exception) {
                   e.toString()
                }

                // The cast throws ClassCastException if the repository returns another List type.
                // The outer catch then ends the task.
                val dailyForecast = MMKVWeatherRepository.getLocalDailyForecast(
                    CityLocator.getCurrentCity()
                ) as ArrayList<WeatherInfo>
                // Despite its name, the daily forecast list is what gets passed as the forecast
                // rows.
                showHourlyForecastPush(n, dailyForecast, fcmPush)
            } else {
                config.screenStatus
                UserStatus.getStatus(NewsApplication.getInstance())
                // 上报点
                UpEventUtils.reportFcmPushShowFail(
                    event,
                    fcmPush.pushId, FcmNotifyManager.typeFour.toString()
                )
                PushNotifyTask.finish()
            }

        } catch (t: Throwable) {
            t.message
            PushNotifyTask.finish()
        }
    }

    /**
     * 显示未来天气预报
     */
    internal suspend fun showHourlyForecastPush(
        n: WeatherInfo,
        u: java.util.ArrayList<WeatherInfo>,
        fcmPush: FcmPush
    ): Int {
        // Same return contract as buildWeatherNotification: typeOne for a missing config or caught
        // throwable, and 0 otherwise.
        val config: PushConfig =
            fcmPush.getPushConfigBean() ?: return FcmNotifyManager.typeOne

        try {
            val noticeId = 10005
            fcmPush.mNoticeId = noticeId
            // 记录通知栏消息展示日期
            val currentTimeMillis = System.currentTimeMillis()
            val date = DateUtils.formatDate(currentTimeMillis)
            try {
                // The show date is written before building, so it is recorded even when no
                // notification results; it is written again after posting.
                MMKV.defaultMMKV().encode("last_weather_push_show_date", date)
            } catch (e: Exception) {
                e.toString()
            }
            val data: FcmPushActionData = NotificationHelper.prepareActionData(fcmPush, null)

            // 多行通知文本
            val spannableList: ArrayList<SpannableStringBuilder> = arrayListOf()
            // Index 0 is labelled with App_Date_Now and later entries with hourForPush. Each row
            // reads "key: range、desc", for example "<now label>: <range>、Cloudy". A null main or
            // weather renders as "null" in the template.
            u.forEachIndexed { index, weatherInfo ->
                val key = if (index == 0) {
                    NewsApplication.getBaseContext().getString(R.string.App_Date_Now)
                } else {
                    weatherInfo.hourForPush
                }
                val tempRange = weatherInfo.main?.rangTempDesOneUnit
                val todayBg = weatherInfo.weather?.getMainDesc(NewsApplication.getBaseContext())
                val temp = "$key: $tempRange、$todayBg"
                spannableList.add(SpannableStringBuilder(temp))
            }
            data.spannable = spannableList
            // 是否显示挂件，仅 NORMAL 模式下才设置
            var showFloat = PushNotifyTask.getFloatMode(config) === PushNotifyTask.FloatMode.NORMAL
            if (showFloat) {
                showFloat = PushNotifyTask.canShowFloat(fcmPush, data)
                data.showFloat = showFloat
            }

            // Unlike the real-time path, this builder takes the context and the whole forecast
            // list along with the current record.
            val notification =
                NotificationHelper.buildWeatherNotification(
                    NewsApplication.getBaseContext(),
                    n,
                    u,
                    fcmPush,
                    data
                )

            // When no notification is built, the method skips posting, reporting and cleanup and
            // still returns 0.
            if (null != notification) {
                FcmNotifyManager.cancelExcessNotifications()


                NotificationHelper.notifyNotification(notification, noticeId)

                PushNotifyTask.markShown(1)
                //记录通知栏消息展示日期
                val currentTimeMillis = System.currentTimeMillis()
                val date = DateUtils.formatDate(currentTimeMillis)
                try {
                    MMKV.defaultMMKV().encode("last_weather_push_show_date", date)

                } catch (e: Exception) {
                    e.toString()
                }


                FcmNotifyManager.deleteByNoticeType(fcmPush.noticeType)

                // 上报点
                PushNotifyTask.pushNotifier.showPush(
                    PushNotifier.PushToDoParam(
                        fcmPush.noticeType,
                        config,
                        "last_weather_push_show_time",
                        fcmPush.getFcmPushEvent(),
                        noticeId,
                        if (showFloat) null else notification,
                        showAsCallCategory = fcmPush.showAsCallCategory(),
                        showStyle = config.eventShowStyle()
                    )
                )
                if (fcmPush.isMessageStyle()) {
                    // Only the launch call is guarded; failures inside the launched task are not
                    // caught here.
                    try {
                        AppScopes.defaultScope.launch {
                            RemoveTodayShortcutTask(notification).run()
                        }
                    } catch (t: Throwable) {
                        t.message
                    }
                }
            }
        } catch (t: Throwable) {
            t.message
            PushNotifyTask.finish()
            return FcmNotifyManager.typeOne
        }

        // The config is stored only after the try block completes. Exception paths return before
        // this, unlike buildWeatherNotification, which stores it first.
        KvStore.putObject(config, "key_daily_paper_config")
        return 0
    }
}
