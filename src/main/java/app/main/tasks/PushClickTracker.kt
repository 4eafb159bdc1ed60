/*
 * Reports analytics for a tapped notification, described by a PushClickParameter. trackPushClick
 * first calls commonInfo(true) on the parameter and turns the numeric action into a label. For
 * notice type "15" it also sends a media news click. It then picks one branch by the from value;
 * each branch logs its own mix of newsletter, summary, core business and weekly-window events, and
 * some also cancel a shown notification by id. Every branch ends the method, so at most one runs
 * per click; from values with no branch get only the earlier steps.
 */
package app.main.tasks

import android.text.TextUtils
import app.notice.NoticeTypeMapper
import app.util5.AppScopes
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.network.event.MediaNewsEvent
import com.telrenia.android.localnews.network.event.NewsletterEvent
import kotlinx.coroutines.launch
import push.NotificationHelper

object PushClickTracker {
    @JvmStatic
    fun trackPushClick(param: PushClickParameter) {
        param.commonInfo(true)
        val action = param.action
        // Actions 1 and 2 share the "comment" label; any unlisted action falls back to its number
        // as text, so action 16 becomes "16".
        val actionName = when (action) {
            0 -> "news"
            1, 2 -> "comment"
            6 -> "not_interested"
            10 -> "Change_Location"
            20 -> "Refresh"
            21 -> "Foryou"
            22 -> "Check_Now"
            23 -> "Previous_Day"
            24 -> "Next_Day"
            else -> action.toString()
        }
        val isAppStarted = ActivityLifecycleListener.appStarted
        val from = param.from
        val newsId = param.newsId
        val resId = param.resId
        val functionId = param.eventFun
        val noticeType = param.noticeType
        val realNoticeType = param.originNoticeType
        val isFcm = param.fromFcm
        val showStyle = param.showStyle
        // This runs before the from dispatch, so it applies to clicks from any source.
        if (noticeType == "15") {
            MediaNewsEvent.onMediaNewsCLickEvent("click", param)
        }
        // From 2 uses the fixed Notification_Bar_Click event: actions 11 to 15 name a function,
        // and 13 and 15 both report TopNews but with Style Function and NEWS respectively.
        if (from == 2) {
            when (param.action) {
                11 -> {
                    UpEventUtils.logEventWithArgs("Notification_Bar_Click",
                        "Function",
                        "Weather",
                        "Style",
                        "Function")
                }

                12 -> {
                    UpEventUtils.logEventWithArgs("Notification_Bar_Click",
                        "Function",
                        "Posts",
                        "Style",
                        "Function")
                }

                13 -> {
                    UpEventUtils.logEventWithArgs("Notification_Bar_Click",
                        "Function",
                        "TopNews",
                        "Style",
                        "Function")
                }

                14 -> {
                    UpEventUtils.logEventWithArgs("Notification_Bar_Click",
                        "Function",
                        "Settings",
                        "Style",
                        "Function")
                }

                15 -> {
                    UpEventUtils.logEventWithArgs("Notification_Bar_Click",
                        "Function",
                        "TopNews",
                        "Style",
                        "NEWS")
                }

                else -> {
                    // Every other action on from 2 counts as a news click: a newsletter click
                    // tagged resident_push2 plus the weekly-window s_101 and s_102 events.
                    NewsletterEvent.onClickEvent(newsId,
                        resId,
                        "resident_push2")
                    UpEventUtils.logEventWithArgs("Notification_Bar_Click",
                        "Function",
                        "NEWS",
                        "Style",
                        "NEWS")
                    UpEventUtils.logEventIfWithinWindow("s_101",
                        ReportPeriod.WEEK,
                        "resident push click")
                    UpEventUtils.logEventIfWithinWindow("s_102",
                        ReportPeriod.WEEK,
                        "resident push click")
                }
            }
            return
        }
        // Push type is normal_push2 when the message came through FCM and local_push2 otherwise;
        // from 12 and from 20 make the same choice.
        if (from == 3 || from == 102) {
            val pushType =
                if (isFcm) "normal_push2" else "local_push2"
            NewsletterEvent.onClickEvent(newsId, resId, pushType)
            UpEventUtils.logEventWithArgs("Sum_Push_Click")
            // Guess_Word is reported with only the function id, without notice type, action label
            // or style.
            if (functionId == "Guess_Word") {
                CoreBusinessEvent.onClickEvent(functionId)
            } else {
                CoreBusinessEvent.onClickEvent(functionId,
                    noticeType,
                    actionName,
                    showStyle,
                    param.showAsCallCategory)
            }
            // Notice type 9 also sends a custom news push click with the news id as text.
            if (noticeType == "9") {
                CoustomNewsPushEvent.onPushEvent("click", newsId.toString())
            }
            // Only clicks whose action maps to "news", which is action 0, feed the weekly s_101
            // and s_102 events.
            if (actionName == "news") {
                UpEventUtils.logEventIfWithinWindow("s_101",
                    ReportPeriod.WEEK,
                    "news push click")
                UpEventUtils.logEventIfWithinWindow("s_102",
                    ReportPeriod.WEEK,
                    "news push click")
            }
            return
        }
        // Sources 5 and 6 log only the summary click and the core business event.
        if (from == 5 || from == 6) {
            UpEventUtils.logEventWithArgs("Sum_Push_Click")
            CoreBusinessEvent.onClickEvent(functionId,
                noticeType,
                actionName,
                showStyle,
                param.showAsCallCategory)
            return
        }
        if (from == 7) {
            // Before reporting, the notification with id 10007 is cancelled; from 21 does the
            // same.
            NotificationHelper.cancelClickedNotification(10007)
            UpEventUtils.logEventWithArgs("Sum_Push_Click")
            CoreBusinessEvent.onClickEvent(functionId,
                noticeType,
                actionName,
                showStyle,
                param.showAsCallCategory)
            return
        }
        // From 12 differs from 3 and 102 by always sending the custom news push event and never
        // taking the Guess_Word shortcut.
        if (from == 12) {
            val pushType =
                if (isFcm) "normal_push2" else "local_push2"
            NewsletterEvent.onClickEvent(newsId, resId, pushType)
            CoustomNewsPushEvent.onPushEvent("click", newsId.toString())
            UpEventUtils.logEventWithArgs("Sum_Push_Click")
            CoreBusinessEvent.onClickEvent(functionId,
                noticeType,
                actionName,
                showStyle,
                param.showAsCallCategory)
            if (actionName == "news") {
                UpEventUtils.logEventIfWithinWindow("s_101",
                    ReportPeriod.WEEK,
                    "news push click")
                UpEventUtils.logEventIfWithinWindow("s_102",
                    ReportPeriod.WEEK,
                    "news push click")
            }
            return
        }
        if (from == 15) {
            // From 15 always uses the local_retain_push2 type, whatever isFcm holds.
            NewsletterEvent.onClickEvent(newsId, resId, "local_retain_push2")
            UpEventUtils.logEventWithArgs("Sum_Push_Click")
            CoreBusinessEvent.onClickEvent(functionId,
                noticeType,
                actionName,
                showStyle,
                param.showAsCallCategory)
            return
        }
        if (from == 24) {
            // Actions 23 and 24, labelled Previous_Day and Next_Day, leave notification 10008 in
            // place; every other action cancels it.
            if (param.action != 23 && param.action != 24) {
                NotificationHelper.cancelClickedNotification(10008)
            }
            UpEventUtils.logEventWithArgs("Sum_Push_Click")
            CoreBusinessEvent.onClickEvent(functionId,
                noticeType,
                actionName,
                showStyle,
                param.showAsCallCategory)
            return
        }
        // This source reports only the function id to the core business event.
        if (from == 100016) {
            UpEventUtils.logEventWithArgs("Sum_Push_Click")
            CoreBusinessEvent.onClickEvent(functionId)
            return
        }
        if (from == 20) {
            // Notice type 4 skips the summary and core business events but still sends the
            // not-interested event below.
            if (noticeType != "4") {
                UpEventUtils.logEventWithArgs("Sum_Push_Click")
                if (functionId == "Guess_Word") {
                    CoreBusinessEvent.onClickEvent(functionId)
                } else {
                    CoreBusinessEvent.onClickEvent(functionId,
                        noticeType,
                        actionName,
                        showStyle,
                        param.showAsCallCategory)
                }
            }
            // The not-interested report runs in a coroutine on the default app scope, so
            // trackPushClick can return before it finishes.
            AppScopes.defaultScope.launch {
                val pushType = if (isFcm) "normal_push2" else "local_push2"
                NewsletterEvent.onClickNotInterestedEvent(newsId, resId, pushType)
            }
            return
        }
        if (from == 21) {
            NotificationHelper.cancelClickedNotification(10007)
            UpEventUtils.logEventWithArgs("Sum_Push_Click")
            CoreBusinessEvent.onClickEvent(functionId,
                noticeType,
                actionName,
                showStyle,
                param.showAsCallCategory)
            return
        }
        if (from == 101) {
            // From 101 logs only a TTS click, and only for action 16; other actions report nothing
            // beyond the earlier steps.
            if (param.action == 16) {
                UpEventUtils.logEventWithArgs("Notification_TTS_Click")
            }
            return
        }
        if (from == 30
            || from == 31
            || from == 33
            || from == 35
            || from == 38
            || from == 39
            || from == 40
        ) {
            UpEventUtils.logEventWithArgs("Sum_Push_Click")
            // A non-empty original notice type takes priority: its mapped function id and the
            // original type are reported. Otherwise the function id and current notice type are
            // used; neither path passes the action label.
            if (!TextUtils.isEmpty(realNoticeType)) {
                if (realNoticeType != null) {
                    CoreBusinessEvent.onClickEvent(NoticeTypeMapper.mapNoticeType(realNoticeType),
                        realNoticeType,
                        showStyle = showStyle,
                        isCallCategory = param.showAsCallCategory)
                }
            } else {
                CoreBusinessEvent.onClickEvent(functionId,
                    noticeType,
                    showStyle = showStyle,
                    isCallCategory = param.showAsCallCategory)
            }
        }
    }
}
