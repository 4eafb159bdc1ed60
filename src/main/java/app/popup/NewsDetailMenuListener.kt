/*
 * Routes taps from the news detail toolbar menu by the ordinal of the chosen MenuItemType. Some
 * entries act on the news item directly: post, browser, share, report and listen. Ordinals 1, 4,
 * 13, 14 and 15 hand the same number to the callback, and ordinal 5 flips the stored day/night
 * preference and broadcasts it. Entries that need a news item do nothing when it is null. Because
 * dispatch uses ordinals, reordering the MenuItemType constants changes which branch runs.
 */
package app.popup

import android.content.Intent
import android.net.Uri
import app.base.HostActivity
import app.home.NewsActionHandler
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import app.util5.shareNews
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV

/**
 * 新闻详情内容点击分发器
 *
 */
class NewsDetailMenuListener(
    private val activity: HostActivity,
    private val news: News?,
    private val copyrightMode: ArticleSourceType,
    private val callback: (Int)->Unit,
    private val nightMode: Boolean
) : ToolbarMenuPop.MenuItemClickListener {
    override fun onMenuItemClick(menu: MenuItemType) {
        // Taps that arrive while the activity is finishing are dropped before any logging or
        // navigation.
        if (activity.isFinishing) {
            return
        }
        //按菜单的序号分发
        when (menu.ordinal) {
            0 -> {
                news?.let {
                    UpEventUtils.logEventWithPair("NewsDetails_ApplyLink_Click", "From","Menu")
                    PostActivity.cacheFromNews(activity, it)
                } ?: return
            }
            1 -> {
                // The action is left to the caller, which receives the ordinal as its argument.
                callback(1)
            }
            2 -> {
                news?.let {
                    UpEventUtils.logSimpleEvent("Sum_NewsDetail_Menu_Browser_Click")
                    if (copyrightMode == ArticleSourceType.WITHOUT_COPYRIGHTED) {
                        try {
                            ActivityLifecycleListener.adLaunch = true
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(it.linkUrl))
                            // The view intent is started in a new task.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            // A failure to start the intent, such as no app that can handle the
                            // URL, is only printed.
                            e.printStackTrace()
                        }
                    } else {
                        val event = HtmlLinkClickEvent(
                            it.linkUrl,
                            it.newsId,
                            HtmlLinkEnum.Browser
                        )
                        (SharedViewModels.createViewModel())?.apply {
                            postEvent(
                                false,
                                HtmlLinkClickEvent::class.java.name, event
                            )
                        }
                    }
                } ?: return
            }
            3 -> {
                news?.let {
                    UpEventUtils.run {
                        logSimpleEvent("Sum_NewsDetail_Menu_Share_Click")
                        logEventWithParams("Share_Click",
                            "Loction", "NewsDetails_Menu",
                            "NewsID", it.newsId.toString(),
                            "KeyWord", it.getReportKeyword()
                        )
                    }
                    // The share interaction is reported for the item before the share is opened.
                    NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionShare)
                    activity.shareNews(it)
                } ?: return
            }
            4 -> {
                callback(4)
            }
            5 -> {
                // Logs an open or close event, depending on the current mode, together with
                // whether the keyguard is locked; this gives four possible log entries.
                if (!nightMode) {
                    if ((DeviceUtils.isKeyguardLocked(NewsApplication.Utils.getInstance()))) {
                        UpEventUtils
                            .logEventWithParams("Me_DarkMode_Open_Click","From","NewsDetails","State","Lockscreen")
                    } else {
                        UpEventUtils
                            .logEventWithParams("Me_DarkMode_Open_Click","From","NewsDetails","State","UnlockScreen")

                    }
                } else {
                    if ((DeviceUtils.isKeyguardLocked(NewsApplication.Utils.getInstance()))) {
                        UpEventUtils.logEventWithParams("Me_DarkMode_Close_Click","From","NewsDetails","State","Lockscreen")
                    } else {
                        UpEventUtils.logEventWithParams("Me_DarkMode_Close_Click","From","NewsDetails","State","UnlockScreen")

                    }
                }
                // Shadows the constructor value, which itself stays as passed in. For example,
                // false becomes true, so true is stored under DAY_NIGHT_MODE and
                // DayNightEvent(true, false) is posted.
                val nightMode = !nightMode
                try {
                    // A storage failure is swallowed, and the event below is still posted.
                    MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", nightMode)
                } catch (e: Exception) {
                    e.toString()
                }
                try {
                    ActivityLifecycleListener.adLaunch = true
                    val event = DayNightEvent(nightMode, false)
                    (SharedViewModels.createViewModel())?.postEvent(
                        false,
                        DayNightEvent::class.java.name, event
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                news?.let {
                    LikeShareView.LikeShareHelper.showReportDialogWithListener(activity, it, "menu",
                        NewsActionHandler(activity, 1)
                    )
                } ?: return
            }
            13 -> {
                callback(13)
            }
            14 -> {
                callback(14)
            }
            15 -> {
                callback(15)
            }
            16 -> {
                // Ordinal 16 logs the tap with the item's eventFun() value and passes the item to
                // the listening player. Ordinals 7 to 12 and any other value fall through to else
                // and do nothing.
                news?.run {
                    UpEventUtils.logEventWithPair("Listen_More_Click", "From", eventFun())
                    ListenNewsPlayer.getInstance().onNewsSelected(this)
                }
            }
            else -> {
            }
        }
    }
}
