/*
 * Runs one of many unrelated actions behind a single `Function1`, so the same object can serve as
 * a click handler, an observer callback or a database block. The integer `type` picks the branch,
 * and `target` and `extra` are fixed when the object is built and cast to whatever that branch
 * expects. `param` is the value passed at call time: a `SQLiteConnection` for the database
 * branches, a loaded list for the observer branches, and unused by the click branches. Every
 * branch runs synchronously inside `invoke`, except the loads it starts, and the call always
 * returns `Unit`.
 */
package app.dao

import ad.control.AdController
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.appconfig.AppConfigUtils
import app.callbacks.ActionDispatcher
import app.callbacks.UserContentHandler
import app.callbacks.UiActionHandler as LinkMenuActionHandler
import app.callbacks.ActionDispatcher as MenuActionHandler
import app.callbacks.UiDeferredAction
import app.chat.UserCenter
import app.listener.DismissListener
import app.news.adapter.ChatAction
import app.news.adapter.ChatAdapter
import app.news.adapter.FollowCityAdapter
import app.news.adapter.PreferenceCheckAdapter
import app.popup.ArticleSourceType
import app.popup.NewsMenuHelper
import app.util5.DeviceUtils
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.showToast
import app.util5.showToastRes
import androidx.core.view.doOnNextLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ReadingReports
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.network.rsp.TimeLineNews
import com.telrenia.android.localnews.network.rsp.ai.AiQuestion
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.dialog.RedemptionConfirmDialogFragment
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.NewsTimeLineContentFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import androidx.sqlite.SQLiteConnection
import ui.binding.ActivityPostBinding
import ui.binding.ButtonBinding
import ui.binding.IconRowBinding
import ui.binding.NewsActionBarBinding
import ui.binding.NewsDetailBinding3
import ui.binding.RecyclerListBinding
import ui.binding.WeatherPageBinding
import cyrilio.ActivityUtils

/**
 * Shared callback for clicks, observers and database work; [type] selects the action,
 * [target] and [extra] carry the objects it works on.
 */
class NewsCardHolder(
    val type: Int,
    val target: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Each branch casts `target`, `extra` and `param` to its own types, so a holder built with a
     * type code that does not match its objects throws `ClassCastException` when invoked. Any
     * `type` not matched by a numbered branch falls through to the comment-dialog branch at the
     * end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        when (type) {
            // `target` is the SQL text and `extra` the ids, bound in order to the 1-based
            // positional parameters; for example, ids [5, 9] bind 5 to the first placeholder and 9
            // to the second. The SQL needs a placeholder for each id.
            0 -> {
                val ids = extra as List<Number>
                val connection = param as SQLiteConnection
                val statement = connection.prepare(target as String)
                try {
                    var index = 1
                    for (id in ids) {
                        statement.bindInt(index, id.toInt())
                        index++
                    }
                    // A single `step` runs the statement once, and no result rows are read.
                    statement.step()
                } finally {
                    // The statement is closed even when binding or stepping throws, and the
                    // exception still propagates to the caller.
                    statement.close()
                }
            }
            // Inserts the `ReadingReports` in `extra` through the DAO's insert adapter, on the
            // connection the database layer passes in as `param`.
            1 -> {
                val connection = param as SQLiteConnection
                (target as ReadingReportsDaoImpl).insertAdapter.insert(connection, extra as ReadingReports)
            }
            2 -> {
                // An unbound holder has a null item, so the click does nothing.
                val userContent = (target as MyContentLikeVideoFragment.LikeVideoAdapter.LikeVideoViewHolder).item
                if (userContent != null) {
                    // As the holder's own click: the full news loads first, then opens on the UI thread.
                    val fragment = extra as MyContentLikeVideoFragment
                    NewsLoadService.getFullContentNews(userContent.newsId, userContent.objType) { news ->
                        val host = fragment.activity ?: return@getFullContentNews
                        // A null result is ignored. `runOnUiThread` runs the navigation at once
                        // when already on the UI thread and posts it otherwise.
                        news?.let { host.runOnUiThread { NewsDetailNavigator.openNews(host, it, "MyContent") } }
                    }
                }
            }
            // The overflow menu on the link page is built once and cached in `pageLoader`; later
            // taps re-show the same popup anchored on `iconThree` instead of building a new one.
            3 -> {
                val activity = target as NewsLinkActivity
                val iconRow = extra as IconRowBinding
                if (activity.browserMode == 8) {
                    if (activity.pageLoader == null) {
                        activity.pageLoader = NewsMenuHelper.showNewsMenu(
                            activity.news,
                            activity,
                            if (activity.showShare) ArticleSourceType.WITHOUT_COPYRIGHTED_WITH_SHARE else ArticleSourceType.WITHOUT_COPYRIGHTED,
                            iconRow.iconThree,
                            MenuActionHandler(activity, 4)
                        )
                    } else {
                        // A cached popup is not shown on a window that is finishing or destroyed.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.pageLoader?.showPop(iconRow.iconThree)
                        }
                    }
                } else {
                    if (activity.pageLoader == null) {
                        activity.pageLoader = NewsMenuHelper.showNewsMenu(
                            activity.news,
                            activity,
                            ArticleSourceType.LINK,
                            iconRow.iconThree,
                            LinkMenuActionHandler(activity, 4)
                        )
                    } else {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.pageLoader?.showPop(iconRow.iconThree)
                        }
                    }
                }
            }
            // Timeline item click: when ads are disabled, the news opens directly; otherwise the
            // user is sent to the VIP offer. Nothing happens if the view's context does not
            // resolve to a `FragmentActivity`.
            4 -> {
                val isAdsDisabled = AdController.isAdsDisabled()
                val activity =
                    ActivityUtils.findActivity((target as NewsTimeLineContentFragment.TimeLineAdapter.TimeLineViewHolder).binding.root.context)
                if (activity is FragmentActivity) {
                    if (isAdsDisabled) {
                        UpEventUtils.logSimpleEvent("AI_NewsDetail_TimelineNews_Click")
                        val detail = News()
                        val data = extra as TimeLineNews
                        detail.newsId = data.newsId
                        detail.linkUrl = data.linkUrl
                        detail.copyrighted = data.copyrighted
                        detail.objType = ObjTypeEnum.New.type
                        NewsDetailNavigator.openNews(activity, detail, "TimeLine")
                    } else {
                        // Low-memory devices open `ProductionActivity` instead of showing the
                        // reward dialog.
                        if (DeviceUtils.isLowMemoryDevice()) {
                            ProductionActivity.start(activity, "TimeLine", null)
                        } else {
                            val dialog = RewardVipDialogFragment()
                            dialog.arguments = Bundle().apply {
                                // The dialog receives 1 under `arg_reward_vip_from`.
                                putInt("arg_reward_vip_from", 1)
                            }
                            dialog.showDialog(activity.supportFragmentManager)
                        }
                    }
                }
            }
            // The button's alpha acts as its enabled state. Only an alpha of exactly 1f sends a
            // true result to the dialog; any other value, such as 0.5f, logs the tip event and
            // shows a toast.
            5 -> {
                UpEventUtils.logSimpleEvent("\"RewardsCenter_RedeemConfirm_WatchAd_Click")
                if ((target as ButtonBinding).btnExchangeAd.alpha == 1f) {
                    (extra as RedemptionConfirmDialogFragment).sendResult(true)
                } else {
                    UpEventUtils.logSimpleEvent("RewardsCenter_InsufficientPointsTip_Show")
                    showToastRes(R.string.App_Tasks42)
                }
            }
            // Post button: the checks run in order (content length, guideline agreement, then
            // login state), and only when all three pass does `postContent` run.
            6 -> {
                val activity = target as PostActivity
                // Null text counts as length 0. With `maxCount` 10, a 4-character post shows the
                // toast with "10" filled in.
                val length = activity.binding.etContent.text?.length ?: 0
                val minLength = activity.maxCount
                if (length < minLength) {
                    showToast(activity.getString(R.string.App_Post_Toast, minLength.toString()))
                } else {
                    UpEventUtils.logEventWithPair("Post_Post_Click", "from", activity.loginSource.from)
                    // If the stored flag cannot be read, the user is treated as not yet agreed, so
                    // the guidelines dialog is shown.
                    val sIsAgree = try {
                        MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    if (!sIsAgree) {
                        val communityGuidelinesDialog = CommunityGuidelinesDialog()
                        // Agreeing runs a `UiDeferredAction` built from the post binding with code
                        // 6, and dismissing goes to `DismissListener(1)`.
                        val agreeAction = UiDeferredAction(extra as ActivityPostBinding, 6)
                        communityGuidelinesDialog.agreeCallback = { agreeAction() }
                        communityGuidelinesDialog.dismissCallback = DismissListener(1)
                        communityGuidelinesDialog.showDialog(activity.supportFragmentManager)
                    } else {
                        // A missing key leaves the JSON empty, which Gson parses to null. A parse
                        // failure also gives null.
                        val userInfo: ThirdAuthModel? = try {
                            var json = ""
                            try {
                                val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                                if (stored != null) {
                                    json = stored
                                }
                            } catch (e: Exception) {
                                e.toString()
                            }
                            app.util.GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
                        } catch (e: Exception) {
                            e.toString()
                            null
                        }
                        val lastDoLoginTime = try {
                            MMKV.defaultMMKV().decodeLong("last_comment_news_do_login_time")
                        } catch (e: Exception) {
                            e.toString()
                            0L
                        }
                        // Login is requested only when there is no stored auth and no earlier
                        // prompt time. On a first tap without auth, the current time is stored and
                        // login launches; a second tap finds the time is non-zero and posts
                        // anyway.
                        if (userInfo == null && lastDoLoginTime == 0L) {
                            val currentTimeMillis = System.currentTimeMillis()
                            try {
                                // The time is stored before login launches; if the write fails, it
                                // stays 0 and the next tap prompts again.
                                MMKV.defaultMMKV().encode("last_comment_news_do_login_time", currentTimeMillis)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            val loadingDialog = activity.loadingDialog
                            // This check keeps the loading dialog from being shown twice.
                            if (!loadingDialog.isDialogShowing()) {
                                loadingDialog.showDialog(activity.supportFragmentManager)
                            }
                            val loginFrom = activity.loginSource
                            val loginIntent = Intent(activity, LoginActivity::class.java)
                            loginIntent.putExtra("extra_key_is_get_result", true)
                            loginIntent.putExtra("extra_key_from", loginFrom)
                            // The extras ask `LoginActivity` for a result and pass the login
                            // source, and the result arrives through `loginLauncher`.
                            activity.loginLauncher.launch(loginIntent, null)
                        } else {
                            activity.postContent()
                        }
                    }
                }
            }
            // Observer for the category list: it rebuilds the preference screen's data. `param`
            // must not be null, or the `!!` below throws.
            7 -> {
                val categories = param as List<NewsCategory>?
                val topCategories = ArrayList<NewsTopCategory>()
                // `tempValue` lives outside the `try` so the report can include the entry that
                // failed to parse.
                var tempValue: String? = ""
                try {
                    // The cache is stored as an array: a count under the `_array_index` key and
                    // one JSON entry per index. A count of 3 reads keys ending in 0, 1 and 2, and
                    // empty entries are skipped.
                    val size = KvStore.getInt("key_cache_news_media_category_top_list_v2_array_index")
                    for (index in 0 until size) {
                        tempValue = KvStore.getString("key_cache_news_media_category_top_list_v2$index")
                        if (!TextUtils.isEmpty(tempValue)) {
                            val gson = app.util.GsonProvider.getGson()
                            topCategories.add(
                                gson.fromJson<NewsTopCategory>(tempValue, object : TypeToken<NewsTopCategory>() {}.type)
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Report the broken cache and drop it
                    try {
                        // On any failure, the user and the raw value are attached to the crash
                        // report, then every indexed entry and the count are removed, so the next
                        // read starts from an empty cache. Entries parsed before the failure stay
                        // in `topCategories`.
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key key_cache_news_media_category_top_list_v2, tempValue $tempValue, class ${NewsTopCategory::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        val size = KvStore.getInt("key_cache_news_media_category_top_list_v2" + "_array_index")
                        for (index in 0 until size) {
                            mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2$index")
                        }
                        mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2" + "_array_index")
                    } catch (e2: Exception) {
                        e2.toString()
                    }
                }
                val activity = target as PreferenceSettingsActivity
                // The category with id 1801 is left out, and `pendingCategories` is replaced on
                // each call.
                activity.pendingCategories = categories!!.filterTo(ArrayList()) { it.id != 1801 }
                val selectedCategories = activity.categories
                val selectedIds = extra as ArrayList<Number>?
                if (selectedIds != null) {
                    // Each selected id marks the first pending category with that id as checked
                    // and appends it to `activity.categories`. Ids with no match are ignored, and
                    // a repeated id appends the same category again.
                    for (number in selectedIds) {
                        val id = number.toInt()
                        for (item in activity.pendingCategories) {
                            if (id == item.id) {
                                item.isCheck = true
                                selectedCategories.add(item)
                                break
                            }
                        }
                    }
                }
                val pendingCategories = activity.pendingCategories
                // `originPreferences` keeps `deepCopy` results taken after the checks above have
                // been applied.
                val copies = ArrayList<NewsCategory>(pendingCategories.size)
                for (item in pendingCategories) {
                    copies.add(item.deepCopy())
                }
                activity.originPreferences = copies
                // The root list starts with fixed entries, all with ids 0 and checked: For You,
                // Top News, the optional trend, safety, earthquake, card-news and lottery entries,
                // then Latest. The user's selected categories follow.
                val values = ArrayList<NewsCategory>()
                val forYouNames = ArrayList<CategoryName>()
                forYouNames.add(CategoryName("default", activity.getString(R.string.App_Home_Foryou)))
                val forYou = NewsCategory(0, 0, forYouNames)
                forYou.isCheck = true
                values.add(forYou)
                val topNewsNames = ArrayList<CategoryName>()
                topNewsNames.add(CategoryName("default", activity.getString(R.string.App_Top_News)))
                val topNews = NewsCategory(0, 0, topNewsNames)
                topNews.isCheck = true
                values.add(topNews)
                // The trend entry is added only when this stored flag is true, and a failed read
                // omits it.
                val sIsSelectGoogleTrendClose = try {
                    MMKV.defaultMMKV().decodeBool("mmkv_key_google_trend_check", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (sIsSelectGoogleTrendClose) {
                    val trendNames = ArrayList<CategoryName>()
                    trendNames.add(CategoryName("default", activity.getString(R.string.App_News_Trend)))
                    val trend = NewsCategory(0, 0, trendNames)
                    trend.isCheck = true
                    values.add(trend)
                }
                if (AppConfigUtils.isSafetyWarnEnabled()) {
                    val safetyNames = ArrayList<CategoryName>()
                    safetyNames.add(CategoryName("default", activity.getString(R.string.App_US_NordaTor)))
                    val safety = NewsCategory(0, 0, safetyNames)
                    safety.isCheck = true
                    values.add(safety)
                }
                if (AppConfigUtils.isNaturalDisasterEnabled()) {
                    val earthquakeNames = ArrayList<CategoryName>()
                    earthquakeNames.add(CategoryName("default", activity.getString(R.string.App_JP_Earthquake)))
                    val earthquake = NewsCategory(0, 0, earthquakeNames)
                    earthquake.isCheck = true
                    values.add(earthquake)
                }
                if (AppConfigUtils.isCardNewsEnabled()) {
                    val cardNewsNames = ArrayList<CategoryName>()
                    cardNewsNames.add(CategoryName("default", activity.getString(R.string.App_KR_CardNews)))
                    val cardNews = NewsCategory(0, 0, cardNewsNames)
                    cardNews.isCheck = true
                    values.add(cardNews)
                }
                if (AppConfigUtils.isLotteryEnabled()) {
                    val lotteryNames = ArrayList<CategoryName>()
                    lotteryNames.add(CategoryName("default", activity.getString(R.string.App_BR_Lottery)))
                    val lottery = NewsCategory(0, 0, lotteryNames)
                    lottery.isCheck = true
                    values.add(lottery)
                }
                val latestNames = ArrayList<CategoryName>()
                latestNames.add(CategoryName("default", activity.getString(R.string.App_Home_Latest)))
                val latest = NewsCategory(0, 0, latestNames)
                latest.isCheck = true
                values.add(latest)
                values.addAll(selectedCategories)
                val categoryMap = activity.categoryMap
                // The root entry of the map holds that ordered list.
                categoryMap[activity.rootCategory] = values
                // Each unchecked category is grouped under the first top category with the same
                // `categoryTopId`. Categories with no matching top category are left out, and a
                // top category with no match gets no entry.
                val unchecked = activity.pendingCategories.filterTo(ArrayList()) { !it.isCheck }
                for (child in unchecked) {
                    for (category in topCategories) {
                        if (child.categoryTopId == category.categoryTopId) {
                            if (categoryMap.containsKey(category)) {
                                categoryMap[category]?.add(child)
                                break
                            }
                            val children = ArrayList<NewsCategory>()
                            children.add(child)
                            categoryMap[category] = children
                            break
                        }
                    }
                }
                // The adapter gets a `UserContentHandler` built with code 1, the activity and the
                // top categories. It is stored in `config` before being attached and filled.
                activity.config = PreferenceCheckAdapter(activity, UserContentHandler(1, activity, topCategories))
                (activity.binding as RecyclerListBinding).recyclerView.adapter = activity.config
                activity.config?.updateItems(categoryMap as HashMap<NewsTopCategory, List<NewsCategory>>)
            }
            8 -> {
                // Language row click: an unbound holder with no language does nothing.
                val country = (target as SelectCountryActivity.SingleLanguageHolder).language
                if (country != null) {
                    (extra as SelectCountryActivity).updateSelectedLanguage(country)
                }
            }
            // Observer for the weather page's news list: it interleaves ad slots and submits the
            // result. A null list changes nothing.
            9 -> {
                val newsList = param as List<News>?
                if (newsList != null) {
                    val entityList = ArrayList<SmallNews>()
                    newsList.forEachIndexed { index, item ->
                        val position = index + 1
                        // The first item is built with `false`, and the rest use the constructor's
                        // default.
                        if (index == 0) {
                            entityList.add(SmallNews.Item(item, false))
                        } else {
                            entityList.add(SmallNews.Item(item))
                        }
                        // An ad slot after every sixth news item
                        if (position % 6 == 0 && !DeviceUtils.isLowEnd3gDevice()) {
                            // Ad ids count the blocks of six. With 13 news items, ads follow the
                            // 6th and 12th as `Weather_followup_1` and `Weather_followup_2`,
                            // giving 15 entries. Low-end 3G devices get no ads.
                            entityList.add(
                                SmallNews.AdItem("Weather_followup_${position / 6}")
                            )
                        }
                    }
                    // If the fragment has no adapter, the built list is dropped.
                    val fragment = target as HomeWeatherFragment
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val pageBinding = extra as WeatherPageBinding
                        // Once the list is committed, the sun position is recomputed after the
                        // next layout pass, as the fragment's own weather observers do.
                        adapter.submitList(entityList) {
                            pageBinding.scrollView.doOnNextLayout { fragment.updateSunPosition() }
                        }
                    }
                }
            }
            // The tapped follow-up question is forwarded with the holder's current adapter
            // position, which is `RecyclerView.NO_POSITION` (-1) if the holder is no longer bound.
            // Nothing happens when `onItemAction` is null.
            10 -> {
                val viewHolder = target as ChatAdapter.ViewHolder
                viewHolder.onItemAction?.invoke(ChatAction.FollowUpQuestion, viewHolder.bindingAdapterPosition, extra as AiQuestion)
            }
            // Tapping a followed city passes `false` to `onCityToggle` together with the item.
            11 -> {
                UpEventUtils.logSimpleEvent("ManageCities_FollowedClick")
                (target as FollowCityAdapter).onCityToggle?.invoke(extra as FollowCityListItem, false)
            }
            else -> {
                // This branch handles every other `type` value by opening the comment list from an
                // action bar. It does nothing unless the bar's context resolves to a
                // `FragmentActivity`.
                val activity = ActivityUtils.findActivity((target as NewsActionBarBinding).root.context) as? FragmentActivity
                if (activity != null) {
                    UpEventUtils.logSimpleEvent("Shorts_Comment_Click")
                    val news = extra as News
                    val dialog = CommentListBottomDialog()
                    dialog.arguments = Bundle().apply {
                        // The news reaches the dialog as Gson JSON under `news_json`, together
                        // with `soft` set to false. The fragment tag is the dialog class's
                        // `toString`.
                        putString("news_json", app.util.GsonProvider.getGson().toJson(news))
                        putBoolean("soft", false)
                    }
                    dialog.show(activity.supportFragmentManager, CommentListBottomDialog::class.java.toString())
                }
            }
        }
        // The branches produce no value, so the caller always receives `Unit`.
        return Unit
    }
}
