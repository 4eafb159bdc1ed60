/*
 * Runs the settings screen for the resident notification: an on/off button, a choice between two
 * styles, and a preview filled with the current city's weather and the latest news. createBinding
 * must build the view binding before initViews and initListeners use it. initViews then replays
 * the launching intent through onNewIntent, which redraws the button and style icons from stored
 * values and loads the preview off the main thread. The button, the two style cards and the
 * "stop_resident" dialog result all change stored switch and style values. The companion's
 * checkResidentDots works without an instance: behind an hourly gate, it decides whether a new
 * weather alert, top-news set or latest post has appeared, keeping per-source dot flags and
 * last-seen markers in MMKV.
 */
package com.telrenia.android.localnews.ui.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.chat.ClientHolder
import app.chat.UserCenter
import app.loadmore.BaseActivity
import ui.binding.NewsCardBinding3
import app.ui.callbacks2.LongListTypeToken
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.ui.R as UiR
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator
import push.NotificationHelper
import push2.PushTokenManager
import app.repository.MMKVWeatherRepository
import app.network.runWithRetry
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.setDebouncedClickListener
import app.ui.dispatch.SwitchActionHandler
import app.home.ViewEventHandler
import app.ui.callbacks2.UiCallbackHandler

class ResidentStyleSettingsActivity : BaseActivity<NewsCardBinding3>() {

    /**
     * Each required child is looked up in turn, and id always holds the ID of the lookup in
     * progress. When one is missing, return@run leaves the block and the exception below names
     * exactly that view.
     */
    override fun createBinding(parent: ViewGroup?): NewsCardBinding3 {
        val view = layoutInflater.inflate(R.layout.activity_resident_style_settings, parent, false)
        var id = R.id.card_function
        run {
            val cardFunction = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.card_news
            val cardNews = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.iv_fun
            val ivFun = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_news
            val ivNews = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_post
            // Views that are found but not kept must still exist in the layout; if one is absent,
            // binding fails with its ID in the message.
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_post_dot
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_refresh
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_top
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_top_dot
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_weather
            val ivWeather = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_weather_dot
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.mb_switch
            val mbSwitch = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_fun
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_news
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_temp
            val tvTemp = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return NewsCardBinding3(
                view as ConstraintLayout,
                cardNews,
                cardFunction,
                ivFun,
                ivNews,
                ivWeather,
                mbSwitch,
                tvContent,
                tvTemp,
                tvTitle
            )
        }
        // Reached only when a lookup returned null; getResourceName turns the last attempted ID
        // into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Notificaiton1))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // Reuses the new-intent path, so a first launch and a relaunch with a new intent redraw
        // the button, icons and preview the same way.
        onNewIntent(intent)
    }

    override fun initListeners() {
        // The dialog reports its choice in the "result" int; only -1 turns the switch off, and a
        // missing key reads as 0 and changes nothing.
        supportFragmentManager.setFragmentResultListener("stop_resident", this) { _, result ->
            if (result.getInt("result") == -1) {
                KvStore.putBoolean("mmkv_key_resident_switch", false)
                // Passing false only redraws the button and does not launch
                // PushNotifyTask.refresh; the text shown comes from the stored switch value, not
                // from this argument.
                updateSwitchButton(false)
                AppScopes.defaultScope.launch {
                    // 10001 is the same notification ID that checkResidentDots looks for among
                    // active notifications.
                    NotificationHelper.cancelClickedNotification(10001)
                }
            }
        }

        // Turning off asks first (the dialog answers under "stop_resident"); turning on is at once.
        binding.actionButton.setDebouncedClickListener(SwitchActionHandler(this, 3))

        // News style (0) and function style (1): a changed style is toasted and redrawn; with the bar off, either card turns it on.
        binding.cardLeft.setDebouncedClickListener(ViewEventHandler(this, 6))
        binding.cardRight.setDebouncedClickListener(UiCallbackHandler(this, 0))

        // Enabled from the start, so every back press runs ensureMainActivity and then finishes
        // this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ensureMainActivity()
                finish()
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The button and icons are drawn synchronously from stored values before any location,
        // weather or news work begins.
        updateSwitchButton(false)
        updateSwitchIcons()

        // Location, weather and news are read on Dispatchers.Default; AppScopes.handler is added
        // to the context of both this coroutine and the inner launch.
        lifecycleScope.launch(Dispatchers.Default + AppScopes.handler) {
            val currentLocation = CityLocator.getCurrentCity()

            // residentInfo may be null; in that case the weather icon and temperature keep
            // whatever they showed before.
            val residentInfo = MMKVWeatherRepository.getLocalCurrentWeather(currentLocation)

            val news = PushTokenManager.loadLatestNews(true)

            if (news != null) {
                // The news text is set from a separate coroutine on lifecycleScope, so the weather
                // update below does not wait for it and the two may reach the main thread in
                // either order.
                lifecycleScope.launch(AppScopes.handler) {
                    withContext(Dispatchers.Main) {
                        binding.timeView.text = if (news.isCopyrighted() && !TextUtils.isEmpty(news.mediaName)) {
                            news.mediaName
                        } else {
                            getString(R.string.App_AllowNotice_Content1)
                        }
                        binding.subtitleView.text = news.title
                    }
                }
            }

            withContext(Dispatchers.Main) {
                residentInfo?.let {
                    binding.imageRight.setImageResource(it.resId)
                    // A null main section shows "-" instead of a temperature range.
                    binding.titleView.text = it.main?.rangTempDes ?: "-"
                }
            }
        }
    }

    /**
     * needResident only decides whether PushNotifyTask.refresh is launched; the button's look
     * always comes from the stored switch value.
     */
    fun updateSwitchButton(needResident: Boolean) {
        // A missing key reads as on through the default true, and a read that throws also counts
        // as on.
        val isResident = try {
            MMKV.defaultMMKV().decodeBool("mmkv_key_resident_switch", true)
        } catch (e: Exception) {
            e.toString()
            true
        }
        binding.actionButton.apply {

            // When on, the button offers closing, with t2 text on a c2 tint; when off, it offers
            // opening, with white text on a c5 tint.
            if (isResident) {
                text = getString(R.string.App_Notificaiton_Close)
                setTextColor(ContextCompat.getColor(context, UiR.color.t2))
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        UiR.color.c2
                    )
                )
            } else {
                text = getString(R.string.App_Notificaiton_Open)
                setTextColor(ContextCompat.getColor(context, R.color.white))
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        UiR.color.c5
                    )
                )
            }
        }
        if (needResident) {
            // Launched outside lifecycleScope, so the refresh is not cancelled when this
            // activity's lifecycle ends.
            AppScopes.defaultScope.launch {
                PushNotifyTask.refresh()
            }
        }
    }

    fun updateSwitchIcons() {
        val residentType = getResidentType()
        // Type 0 puts check_adopt_normal on imageCenter and country_adopt on imageLeft; any other
        // value, not only 1, swaps the two.
        if (residentType == 0) {
            binding.imageCenter.setImageResource(R.drawable.check_adopt_normal)
            binding.imageLeft.setImageResource(R.drawable.country_adopt)
        } else {
            binding.imageCenter.setImageResource(R.drawable.country_adopt)
            binding.imageLeft.setImageResource(R.drawable.check_adopt_normal)
        }
    }

    companion object {

        /**
         * Returns 0 when the style was never saved or the read throws, so callers treat an
         * unreadable value the same as type 0.
         */
        fun getResidentType(): Int {
            return try {
                MMKV.defaultMMKV().decodeInt("mmkv_key_resident_type_v2", 0)
            } catch (e: Exception) {
                e.toString()
                0
            }
        }

        /**
         * Returns true only when this run found a new weather alert, a new top-news set or a new
         * latest post. Any throwable other than cancellation is swallowed and yields false, and the check time is then
         * left unsaved, so the next call runs the full check again.
         */
        suspend fun checkResidentDots(context: Context, checkNotification: Boolean): Boolean {
            return try {
                // Type 0 returns before the check time is read or written, so no hourly window
                // starts while that style is set.
                if (getResidentType() == 0) {
                    return false
                }
                if (checkNotification) {
                    // only when the resident notification is currently shown
                    val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // If no active notification has ID 10001, the method returns false and, as
                    // with the type check, leaves the stored check time untouched.
                    if (nm.activeNotifications.none { it.id == 10001 }) {
                        return false
                    }
                }

                var needShowWeatherDot = false
                var needShowNewsDot = false
                var needShowPostDot = false

                // MMKV's decodeLong yields 0 for a key never written, so the first call always
                // passes the hourly gate below.
                val lastCheckTime = try {
                    MMKV.defaultMMKV().decodeLong("mmkv_last_resident_check_time")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }
                // Example: last check at 10:00 and now 10:40 gives 2,400,000 ms, under 3,600,000,
                // so the result is false; from 11:00 on the check proceeds. The gate itself writes
                // nothing.
                val currentTime = System.currentTimeMillis()
                // check at most once an hour
                if (currentTime - lastCheckTime < 60L * 60 * 1000) {
                    return false
                }
                DateUtils.logDateTime(lastCheckTime)
                DateUtils.logDateTime(currentTime)

                // Each of the three sources is skipped while its dot flag is stored as true, so
                // that source is not queried and its dot is not raised again.
                val hasWeatherDot = try {
                    MMKV.defaultMMKV().decodeBool("mmkv_key_has_weather_dot", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!hasWeatherDot) {
                    // weather
                    val weatherAlerts = MMKVWeatherRepository.getWeatherAlerts()
                    val lastAlertWeather = KvStore.getString("mmkv_key_resident_last_alert_weather")
                    // Only the first alert's md5 is compared, so a new alert that lands behind the
                    // first one in the list raises no dot.
                    val firstWeatherAlert = weatherAlerts.getOrNull(0)
                    val currAlertMd5 = firstWeatherAlert?.md5 ?: ""

                    if (currAlertMd5 != lastAlertWeather) {
                        needShowWeatherDot = true

                        KvStore.putBoolean("mmkv_key_has_weather_dot", true)
                        // The md5 is stored together with the flag, so the same first alert
                        // compares equal on later runs.
                        KvStore.putString("mmkv_key_resident_last_alert_weather", currAlertMd5)
                    }
                }

                val hasHotNewsDot = try {
                    MMKV.defaultMMKV().decodeBool("mmkv_key_has_hot_news_dot", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!hasHotNewsDot) {
                    // news
                    val lastTopNewsIds: List<Long> = run {
                        // The stored ID list is read straight from MMKV and parsed with Gson; a
                        // missing or empty value gives an empty list.
                        val mmkv = MMKV.defaultMMKV()
                        val json = mmkv.decodeString("mmkv_key_last_top_news_ids")
                        if (TextUtils.isEmpty(json)) {
                            ArrayList()
                        } else {
                            val type = LongListTypeToken().type
                            val gson = app.json.JsonUtil.get()
                            try {
                                gson.fromJson<List<Long>>(json, type)
                            } catch (e: Exception) {
                                // A parse failure is reported to Crashlytics with the user and the
                                // raw JSON as custom keys, then treated as an empty list; errors
                                // from the reporting itself are swallowed.
                                try {
                                    FirebaseCrashlytics.getInstance()
                                        .setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                                    FirebaseCrashlytics.getInstance().setCustomKey(
                                        "Data",
                                        "MMKV getArrayV2 key mmkv_key_last_top_news_ids, beanListString $json, class ${Long::class}"
                                    )
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                } catch (e2: Exception) {
                                    e2.toString()
                                }
                                ArrayList()
                            }
                        }
                    }

                    val response = ClientHolder.instance.runWithRetry { residentSceneRequest(it) as com.telrenia.android.localnews.network.rsp.BaseResponse<com.telrenia.android.localnews.network.rsp.TopNewsResp> }
                    // A failed or empty response leaves both the stored IDs and the news dot as
                    // they were.
                    if (response.error == null && response.response != null) {
                        val topNewsList = response.response?.data?.list
                        // Blocked news is dropped before the IDs are taken, so blocking an item
                        // can change the set and raise the dot.
                        val topNewsIds =
                            topNewsList?.filter { !BlockUserHelper.isNewsBlocked(it, false) }?.map { it.newsId } ?: emptyList<Long>()
                        // The first ten IDs are stored on every successful response, whether or
                        // not the set changed; the comparison below still uses the list read
                        // earlier.
                        KvStore.putListV2(
                            "mmkv_key_last_top_news_ids",
                            topNewsIds.take(10)
                        )
                        // Compared as sets, so order and duplicates do not matter: stored [1,2,3]
                        // against new [3,2,1] raises no dot, while against [1,2,4] it does.
                        if (lastTopNewsIds.toSet() != topNewsIds.take(10)
                                .toSet()) {
                            needShowNewsDot = true

                            KvStore.putBoolean("mmkv_key_has_hot_news_dot", true)
                        }
                    }
                }

                val hasPostDot = try {
                    MMKV.defaultMMKV().decodeBool("mmkv_key_has_post_dot", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!hasPostDot) {
                    // post
                    val lastPostId = try {
                        MMKV.defaultMMKV().decodeLong("mmkv_key_resident_last_post_id")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    val response2 = ClientHolder.instance.runWithRetry { residentRefreshRequest(it) as com.telrenia.android.localnews.network.rsp.BaseResponse<com.telrenia.android.localnews.network.req.PageResponse<com.telrenia.android.localnews.model.News>> }
                    if (response2.error == null && response2.response != null) {
                        val newsList = response2.response?.data?.list
                        // An empty or missing list gives 0 as the newest post ID.
                        val newsId = newsList?.getOrNull(0)?.newsId ?: 0L
                        // Example: stored 42 and newest 57 raises the dot and stores 57; with
                        // nothing stored and an empty list both sides are 0, so no dot is raised.
                        if (newsId != lastPostId) {
                            needShowPostDot = true

                            try {
                                MMKV.defaultMMKV().encode("mmkv_key_has_post_dot", true)
                            } catch (e: Exception) {
                                e.toString()
                            }

                            try {
                                MMKV.defaultMMKV().encode("mmkv_key_resident_last_post_id", newsId)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                }

                // Markers and dot flags written above stay stored even if a later step throws
                // before this write.
                try {
                    MMKV.defaultMMKV().encode("mmkv_last_resident_check_time", currentTime)
                } catch (e: Exception) {
                    e.toString()
                }

                DateUtils.logDateTime(currentTime)
                // True if any source raised its dot in this run; dots raised in earlier runs do
                // not count.
                return needShowWeatherDot || needShowNewsDot || needShowPostDot
            } catch (ignore: Throwable) {
                // Cancellation is rethrown so the calling coroutine still stops; every other
                // throwable falls through to false.
                if (ignore is CancellationException) throw ignore
                ignore.message
                false
            }
        }
    }
}
