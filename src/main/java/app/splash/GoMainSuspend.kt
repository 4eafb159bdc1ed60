/*
 * Routes a splash screen that is closing to its next screen, based on the extras of the intent
 * that launched it. goMain checks three cases in order: a local notification or shortcut, which is
 * keyed by an integer "from" extra, then a server push, which is keyed by a string notice type,
 * and otherwise a plain launch. Each branch reads its own extras, clears cached flags or posted
 * notifications where needed, and then opens a news detail, a feature screen or home. Every call
 * that gets past the one-shot guard ends with finish(), so the splash never stays on the back
 * stack.
 */
package app.splash

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.text.TextUtils
import app.json.JsonUtil
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PushEarthquakeMessage
import com.telrenia.android.localnews.model.NordaTorMessage
import com.telrenia.android.localnews.network.rsp.CirmeReportPush
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.me.notice.NoticeActivity
import com.telrenia.android.localnews.ui.news.detail.openFcmPushNews
import com.telrenia.android.localnews.ui.news.detail.openPushNews
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.ResidentStyleSettingsActivity
import com.tencent.mmkv.MMKV

/**
 * Dispatches once per splash instance: the goMainStarted flag turns any repeat call into a no-op,
 * and a repeat call also skips finish(). The notification check comes before the server-push
 * check, so an intent that matches both takes the local path.
 */
internal fun BaseSplashActivity.goMain() {
        if (goMainStarted) return
        goMainStarted = true
        // Cleared before any navigation starts, so code that reads the shared flag no longer sees
        // a splash as showing once a target activity begins launching.
        BaseSplashActivity.isSplashShowing = false

        when {
            // Opened from a local push notification or a shortcut
            MainActivity.NavIntentHelper.isFromNotification(intent) -> {
                // Set on both push paths but not on a default launch. Only push-opened sessions
                // are marked active here.
                ActivityLifecycleListener.sessionActive = true
                val intent: Intent? = this.intent
                val fromKey = "intent_param_from"
                if (null != intent) {
                    val webLinkUrl = intent.getStringExtra("intent_web_link_url") ?: ""
                    val copyrighted = intent.getBooleanExtra("intent_copy_right", true)
                    val aiRewriteFlag = intent.getIntExtra("intent_ai_rewrite_flag", 0)
                    // A default of -1 matches no case, so an intent without this extra falls to
                    // the jump_page dispatch at the end.
                    val fromPush = intent.getIntExtra(fromKey, -1)
                    when (fromPush) {
                        2 -> {
                            // A missing action reads as 0, which falls to the else case and opens
                            // the news id, or home if that id is also absent.
                            when (intent.getIntExtra("intent_key_push_action", 0)) {
                                11 -> {
                                    // Clears the weather dot flag before home opens. A storage
                                    // failure is swallowed, because the result of e.toString() is
                                    // discarded, so navigation goes ahead either way.
                                    try {
                                        MMKV.defaultMMKV().encode("mmkv_key_has_weather_dot", false)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    openHome()
                                }
                                12 -> {
                                    try {
                                        // Same pattern as the weather case, but for the post dot
                                        // flag.
                                        MMKV.defaultMMKV().encode("mmkv_key_has_post_dot", false)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    openHome()
                                }
                                13 -> {
                                    try {
                                        // Same pattern again, for the hot-news dot flag.
                                        MMKV.defaultMMKV().encode("mmkv_key_has_hot_news_dot", false)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    openHome()
                                }
                                14 -> {
                                    startActivity(Intent(this, ResidentStyleSettingsActivity::class.java))
                                }
                                else -> {
                                    // An id of 0 means the extra is absent, and that case goes to
                                    // home instead of a detail screen.
                                    val newsId = intent.getLongExtra("intent_param_news_id", 0)
                                    if (newsId == 0L) {
                                        openHome()
                                    } else {
                                        openPushNews(this@goMain, newsId, webLinkUrl = webLinkUrl, copyRightFlag = copyrighted, aiRewriteFlag = aiRewriteFlag)
                                    }
                                }
                            }
                        }
                        11 -> {
                            openFromIntent(intent, false)
                        }
                        7, 21, 24 -> {
                            // Codes 7, 21 and 24 open the news id given in the intent. The cached
                            // deep-link news only decides whether that cache entry is cleared.
                            val newsId = intent.getLongExtra("intent_param_news_id", 0)
                            var tmpNews: News? = null
                            try {
                                val msg = try {
                                    // A failed read turns into an empty string. An empty string or
                                    // a parse error at the next step leaves tmpNews null, so the
                                    // cache is left alone.
                                    MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
                                } catch (e: Exception) {
                                    e.toString()
                                    ""
                                }
                                tmpNews = app.util.GsonProvider.getGson().fromJson(
                                    msg, News::class.java
                                )
                            } catch (e: java.lang.Exception) {
                                e.toString()
                            }
                            // The cached deep link news has been consumed
                            if (tmpNews != null && tmpNews.newsId == newsId) {
                                try {
                                    // Removed only when the cached news matches the id being
                                    // opened. For example, cached id 500 with intent id 500 is
                                    // removed, while intent id 501 keeps the cache. Navigation
                                    // happens in both cases.
                                    MMKV.defaultMMKV().removeValueForKey("deep_link_news")
                                } catch (ex: java.lang.Exception) {
                                    ex.toString()
                                }
                            }
                            // Only code 24 adds the "historyToday" fromType. Codes 7 and 21 open
                            // with the default.
                            if (24 == fromPush) {
                                openPushNews(this@goMain, newsId, fromType = "historyToday", webLinkUrl = webLinkUrl, copyRightFlag = copyrighted, aiRewriteFlag = aiRewriteFlag)
                            } else {
                                openPushNews(this@goMain, newsId, webLinkUrl = webLinkUrl, copyRightFlag = copyrighted, aiRewriteFlag = aiRewriteFlag)
                            }
                        }
                        35 -> {
                            // Removes the dynamic shortcut that launched the app, using the id it
                            // carried, so the same entry is not offered again. If there is no id
                            // or no ShortcutManager, this step is skipped.
                            val shortcutId = intent.getStringExtra("shortcut_id")
                            if (shortcutId != null) {
                                val shortcutManager = getSystemService(
                                    ShortcutManager::class.java
                                )
                                if (shortcutManager != null) {
                                    shortcutManager.removeDynamicShortcuts(
                                        listOf(
                                            shortcutId
                                        )
                                    )
                                }
                            }
                            val newsId = intent.getLongExtra("intent_param_news_id", 0)
                            if (newsId == 0L) {
                                openHome()
                            } else {
                                openPushNews(
                                    this@goMain,
                                    newsId,
                                    type = ObjTypeEnum.Post.type,
                                    isClickReply = intent.getStringExtra("is_click_reply")?.toInt() == 1,
                                    webLinkUrl = webLinkUrl,
                                    copyRightFlag = copyrighted,
                                    aiRewriteFlag = aiRewriteFlag
                                )
                            }
                        }
                        42 -> {
                            UpEventUtils.instance.logEventWithPair("Sum_CommentClick_Show", "From", "Redeem")
                            intent.putExtra(fromKey, 42)
                            openHome()
                        }
                        102 -> {
                            openHome()
                        }
                        5, 6, 22 -> {
                            // Codes 5 and 6 each cancel their own fixed notification id. Code 22
                            // cancels nothing and only navigates.
                            val manager: NotificationManager =
                                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            if (fromPush == 5) {
                                manager.cancel(10005)
                            }
                            if (fromPush == 6) {
                                manager.cancel(10016)
                            }
                            // The default here is -1, not 0. Action 10 leads to settings only when
                            // no news id is present; with a news id the action is ignored.
                            val pushAction = intent.getIntExtra("intent_key_push_action", -1)
                            val newsId = intent.getLongExtra("intent_param_news_id", 0)
                            if (newsId == 0L) {
                                if (pushAction == 10) {
                                    val settingIntent = Intent(this@goMain, LocalSettingActivity::class.java)
                                    settingIntent.putExtra("EX_KEY_FROM", "PUSH")
                                    startActivity(settingIntent)
                                } else {
                                    openHome()
                                }
                            } else {
                                // Every news opened from codes 5, 6 or 22 is tagged with the
                                // "weather" fromType.
                                openPushNews(
                                    this@goMain,
                                    newsId,
                                    fromType = "weather",
                                    webLinkUrl = webLinkUrl,
                                    copyRightFlag = copyrighted,
                                    aiRewriteFlag = aiRewriteFlag
                                )
                            }
                        }
                        30 -> {
                            // A missing report type or city extra defaults to 1 before being
                            // forwarded to the safety map.
                            val reportType = intent.getIntExtra("report_type", 1)
                            val forCity = intent.getIntExtra("for_city", 1)
                            val i = Intent(
                                this@goMain,
                                SafetyMapActivity::class.java
                            )
                            i.putExtra("from", "Push")
                            i.putExtra("KEY_REPORT_TYPE", reportType)
                            i.putExtra("KEY_FOR_CITY", forCity)
                            startActivity(i)
                        }
                        31 -> {
                            // Opens the notice screen with open type 3 and no id. The server-push
                            // notice "33" builds the same intent.
                            val i = Intent(this@goMain, NoticeActivity::class.java)
                            i.putExtra("ext_open_from_push", true)
                            i.putExtra("ext_open_type", 3)
                            startActivity(i)
                        }
                        20 -> {
                            // In this branch the news-id extra holds a notification id. The notice
                            // screen opens only when that id is positive and the action is 6. An
                            // absent action defaults to 6, so id 42 with no action opens the
                            // notice, while id 0 goes to home.
                            val notificationId = intent.getLongExtra("intent_param_news_id", 0)
                            val action = intent.getIntExtra("intent_key_push_action", 6)
                            if (notificationId > 0 && action == 6) {
                                val notificationType = intent.getStringExtra("intent_key_notice_type") ?: ""
                                val source = intent.getStringExtra("type") ?: ""
                                // Logs only for notice type "4". The "From" value is the push's
                                // type extra, or "Push" when that extra is empty.
                                if (notificationType.equals("4")) {
                                    UpEventUtils.instance.logEventWithParams(
                                        "Sum_CommentClick_Show",
                                        "From",
                                        source.toSource(),
                                        "action",
                                        "notInterested"
                                    )
                                }
                                val i = Intent(this@goMain, NoticeActivity::class.java)
                                i.putExtra("ext_news_id", notificationId)
                                i.putExtra("ext_open_type", 1)
                                i.putExtra("ext_open_from_push", true)
                                startActivity(i)
                            } else {
                                openHome()
                            }
                        }
                        37 -> {
                            // Only notice type "34" opens content, as a post. "35" and every other
                            // value go to home.
                            when (val noticeType = intent.getStringExtra("intent_key_notice_type")
                                ?: "") {
                                "34" -> {
                                    val newsId = intent.getLongExtra("intent_param_news_id", 0)
                                    openFcmPushNews(
                                        this@goMain,
                                        newsId,
                                        noticeType,
                                        ObjTypeEnum.Post.type,
                                        webLinkUrl = webLinkUrl,
                                        copyRightFlag = copyrighted,
                                        aiRewriteFlag = aiRewriteFlag
                                    )
                                }
                                "35" -> {
                                    openHome()
                                }
                                else -> {
                                    openHome()
                                }
                            }
                        }
                        38 -> {
                            // A missing warning type defaults to 0 and a missing id defaults to an
                            // empty string before the call.
                            openNordaTor(
                                intent.getIntExtra(
                                    "intent_key_safety_warning_type",
                                    0
                                ),
                                intent.getStringExtra(
                                    "intent_key_safety_warning_id"
                                ) ?: ""
                            )
                        }
                        39 -> {
                            openHome()
                        }
                        40 -> {
                            val detailId = intent.getStringExtra("KEY_EX_EARTHQUAKE_DETAIL_ID")
                            // A null or empty detail id goes to home instead of opening an empty
                            // earthquake screen.
                            if (!detailId.isNullOrEmpty()) {
                                val detailIntent = Intent(this@goMain, EarthquakeInfoActivity::class.java)
                                detailIntent.putExtra("KEY_EX_EARTHQUAKE_DETAIL_ID", detailId)
                                startActivity(detailIntent)
                            } else {
                                openHome()
                            }
                        }
                        else -> {
                            // jump_page is checked before the fromPush == 3 fallback. For example,
                            // code 3 with jump_page "2" opens hot news, not the push news.
                            val jumpPage = intent.getStringExtra("jump_page") ?: ""
                            when {
                                // Values "1" and "8" share the same news-opening call as code 3
                                // further down.
                                jumpPage == "1" || jumpPage == "8" -> {
                                    openNewsFromPush(copyrighted, aiRewriteFlag, webLinkUrl)
                                }
                                jumpPage == "2" -> {
                                    val hotIntent = Intent(this@goMain, HotNewsActivity::class.java)
                                    hotIntent.putExtra("from", "Push")
                                    startActivity(hotIntent)
                                }
                                jumpPage == "3" -> {
                                    openHome()
                                }
                                jumpPage == "4" -> {
                                    openFromIntent(intent, false)
                                }
                                jumpPage == "5" -> {
                                    // Opens the election screen with the Fcm origin, not a Push
                                    // label like the other branches.
                                    ElectionActivity.start(this@goMain, ElectionActivity.Companion.From.Fcm)
                                }
                                fromPush == 3 -> {
                                    openNewsFromPush(copyrighted, aiRewriteFlag, webLinkUrl)
                                }
                                else -> {
                                    openHome()
                                }
                            }
                        }
                    }
                }
            }
            // Opened from a server push (FCM)
            MainActivity.NavIntentHelper.isServerPush(intent) -> {
                ActivityLifecycleListener.sessionActive = true
                val intent: Intent? = this.intent
                val fromKey = "intent_param_from"
                // A null intent or a missing notice type both go to home, so the try block below
                // only runs with a non-empty notice.
                val notice = intent?.getStringExtra("notice_type") ?: ""
                if (null == intent || notice.isEmpty()) {
                    openHome()
                } else {
                    // Every parse and decode below runs inside this try. A non-numeric id, a bad
                    // flag string or a null report throws and lands at the catch, which opens
                    // home.
                    try {
                        val jumpParam: String = intent.getStringExtra("jump_param1") ?: ""
                        var copyRightFlag =
                            Integer.parseInt(intent.getStringExtra("copyrighted") ?: "1") == 1
                        val webLinkUrl = intent.getStringExtra("link_url") ?: ""
                        // An absent value parses as 0, which is the same default the
                        // local-notification branch uses.
                        val aiRewriteFlag =
                            Integer.parseInt(intent.getStringExtra("ai_rewrite_flag") ?: "0")

                        when (notice) {
                            "4" -> {
                                openFromIntent(intent, true)
                            }
                            "7" -> {
                                if (TextUtils.isEmpty(jumpParam)) {
                                    openHome()
                                } else {
                                    // jumpParam.toLong() throws on non-numeric text, which ends in
                                    // the catch and opens home.
                                    openPushNews(
                                        this@goMain,
                                        jumpParam.toLong(),
                                        webLinkUrl = webLinkUrl,
                                        copyRightFlag = copyRightFlag,
                                        aiRewriteFlag = aiRewriteFlag
                                    )
                                }
                            }
                            "35" -> {
                                openHome()
                            }
                            "39" -> {
                                if (TextUtils.isEmpty(jumpParam)) {
                                    openHome()
                                } else {
                                    // Same as notice "7", except the content opens as a post type.
                                    openPushNews(
                                        this@goMain,
                                        jumpParam.toLong(),
                                        type = ObjTypeEnum.Post.type,
                                        webLinkUrl = webLinkUrl,
                                        copyRightFlag = copyRightFlag,
                                        aiRewriteFlag = aiRewriteFlag
                                    )
                                }
                            }
                            "22" -> {
                                // The report is parsed only to read forCity, and the report type
                                // is fixed at 1. A missing or unparsable report makes report!!
                                // throw, which sends the push to home.
                                val rep = intent.getStringExtra("crime_map_report")
                                val report = JsonUtil.getInstance().fromJson(rep, CirmeReportPush::class.java)
                                val i = Intent(
                                    this@goMain,
                                    SafetyMapActivity::class.java
                                )
                                i.putExtra("from", "Push")
                                i.putExtra("KEY_REPORT_TYPE", 1)
                                i.putExtra("KEY_FOR_CITY", report!!.forCity)
                                startActivity(i)
                            }
                            "26", "30", "31" -> {
                                // Stores 5 under the same key that the local-notification branch
                                // switches on, then opens home. The intent is this.intent, so the
                                // change stays on the activity's own intent.
                                intent.putExtra(fromKey, 5)
                                openHome()
                            }
                            "33" -> {
                                val i = Intent(this@goMain, NoticeActivity::class.java)
                                i.putExtra("ext_open_from_push", true)
                                i.putExtra("ext_open_type", 3)
                                startActivity(i)
                            }
                            "42" -> {
                                UpEventUtils.instance.logEventWithPair("Sum_CommentClick_Show", "From", "Redeem")
                                // Writes 42 back under the from key, as the local code-42 branch
                                // does, after logging the same event.
                                intent.putExtra(fromKey, 42)
                                openHome()
                            }
                            "27" -> {
                                var mixNewsList =
                                    intent.getStringExtra("mix_news_list")
                                // If the extra is absent, no activity is started in this case, but
                                // finish() still runs at the end.
                                if (mixNewsList != null) {
                                    // The payload is decoded before the JSON parse. Both
                                    // NordaTorMessage and PushEarthquakeMessage are read from
                                    // the decoded text.
                                    mixNewsList = decodeMixNewsList(mixNewsList)
                                    val message = JsonUtil.getInstance().fromJson(
                                        mixNewsList, NordaTorMessage::class.java
                                    )
                                    // If the JSON parses to null, reading message.type throws and
                                    // the catch opens home.
                                    openNordaTor(message.type, message.id)
                                }
                            }
                            "28" -> {
                                var mixNewsList =
                                    intent.getStringExtra("mix_news_list")
                                if (mixNewsList != null) {
                                    mixNewsList = decodeMixNewsList(mixNewsList)
                                    val message = JsonUtil.getInstance().fromJson(
                                        mixNewsList, PushEarthquakeMessage::class.java
                                    )
                                    // An empty earthquake id stores 40 under the from key, which
                                    // is the same value that selects the earthquake branch on the
                                    // local path, and then opens home.
                                    if (message.id.isNotEmpty()) {
                                        val detailIntent = Intent(
                                            this@goMain,
                                            EarthquakeInfoActivity::class.java
                                        )
                                        detailIntent.putExtra("KEY_EX_EARTHQUAKE_DETAIL_ID", message.id)
                                        startActivity(detailIntent)
                                    } else {
                                        intent.putExtra(fromKey, 40)
                                        openHome()
                                    }
                                }
                            }
                            "29" -> {
                                // Stores 39 under the from key. In the local-notification branch,
                                // 39 is a code that only opens home.
                                intent.putExtra(fromKey, 39)
                                openHome()
                            }
                            else -> {
                                if (TextUtils.isEmpty(jumpParam)) {
                                    openHome()
                                } else {
                                    // A missing obj_type becomes "0". The raw notice string is
                                    // passed through so openFcmPushNews receives the original
                                    // type.
                                    val objType = intent.getStringExtra("obj_type") ?: "0"
                                    openFcmPushNews(
                                        this@goMain,
                                        jumpParam.toLong(),
                                        notice,
                                        Integer.parseInt(objType),
                                        webLinkUrl = webLinkUrl,
                                        copyRightFlag = copyRightFlag,
                                        aiRewriteFlag = aiRewriteFlag,
                                    )
                                }
                            }
                        }
                    } catch (ex: Throwable) {
                        // The message is read and discarded. Every failure in this branch, of any
                        // Throwable type, ends at home.
                        ex.message
                        openHome()
                    }
                }
            }
            // Default launch
            else -> {
                openHome()
            }
        }
        // Runs after every branch that got past the guard, so the splash is removed from the back
        // stack whichever screen was opened.
        finish()
}

/** The "From" value of a notice click: the push's type extra, or "Push" when it has none. */
private fun String.toSource(): String = ifEmpty { "Push" }

/** The mix_news_list extra may arrive URL-encoded; plain JSON passes through unchanged. */
private fun decodeMixNewsList(text: String): String = android.net.Uri.decode(text)
