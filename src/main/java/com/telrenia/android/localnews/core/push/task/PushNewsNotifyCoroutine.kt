/*
 * Shows one FCM news push and records that it was shown. run() loads the images and parses the
 * notification content, and it decides on the floating view only for the NORMAL push style. With
 * notifications on, it builds either a standard or messaging-style notification or a custom
 * RemoteViews full-screen notification, and posts it. With notifications off, only a
 * float-eligible push is handed to the styled float path. On every successful path it appends a
 * PushResult to the shared pushResults list, persists the whole list, fires show events and
 * reports to third parties; on a failed or skipped path it finishes the task instead.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushResult
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.network.event.MediaNewsEvent
import com.telrenia.android.localnews.network.event.NewsletterEvent
import com.telrenia.android.localnews.ui.R as UiR
import push.NotificationHelper
import push.PushIntentFactory
import kotlinx.coroutines.launch
import app.locale.LocaleManager
import app.notice.FcmNotifyManager
import app.push.PushNotifier
import app.util5.AppScopes
import app.util5.KvStore
import app.util5.NotificationChannelHelper
import app.util5.UpEventUtils

/**
 * Shows one FCM news push. It either posts a system notification or, with notifications off, only
 * the floating view, then records the result in pushResults and persists that list.
 */
class PushNewsNotifyCoroutine(
    private val push: FcmPush,
    private val task: PushNotifyTask,
    private val pushConfig: PushConfig,
    private val pushResults: ArrayList<PushResult>,
    private val sourceTag: String,
) {

    suspend fun run() {
        // The notice id is computed once and cached on the push as mNoticeId; the same value is
        // used as the notification id when posting and is passed to the notifier.
        val noticeId = push.getNoticeId().also { push.mNoticeId = it }

        //是否消息样式
        val msgStyle = push.isMessageStyle()

        //推送样式
        val isOfficialStyle =
            PushNotifyTask.getPushStyle(pushConfig) == PushNotifyTask.PushStyle.NORMAL
        //是否展示浮层
        var showFloat = false

        // Images are loaded before any branching because both the float action images and the
        // notification icons and pictures read from this one result.
        val image = push.loadNotificationImages(NewsApplication.instance())

        //通知内容解析，以及相关字段的支持
        val notifyContent =
            NotificationHelper.prepareActionData(push, null)

        // Float images and showFloat are computed only for the NORMAL push style. For any other
        // style showFloat stays false, so with notifications off that push is never shown.
        if (isOfficialStyle) {
            // Prepares float images into notifyContent so the float path has them; this has to run
            // before shouldShowFloat, which inspects the same notifyContent.
            push.prepareFloatActionImages(
                NewsApplication.instance(),
                notifyContent,
                image
            )
            //是否显示浮层
            showFloat =
                PushNotifyTask.shouldShowFloat(push, notifyContent)
            // Storing the decision on notifyContent matters because the channel choice and the
            // silent flag below read notifyContent.showFloat, not the local variable.
            notifyContent.showFloat = showFloat
        }

        val isDayNight = PushNotifyTask.isDayNightMode()

        // With notifications on (system switch and accepted permission) this builds a system
        // notification. Otherwise only the floating view can be shown.
        if (isDayNight) {
            //show notify
            val bigIcon = image.bigBitmap
            val smallIcon = image.smallBitmap
            val imageUri = image.imageUri
            // Any exception while building, or a missing config bean, yields null here, which
            // sends control to the failure report below instead of crashing the push.
            val notification = runCatching {
                val context = NewsApplication.instance()
                val targetPush = push

                val config = targetPush.getPushConfigBean() ?: return@runCatching null
                val id = targetPush.getNoticeId()
                val title = notifyContent.title

                // Channels are created before the builder is given a channel id, so the chosen key
                // refers to an existing channel.
                NotificationHelper.createNotificationChannels(NewsApplication.getInstance())

                // choose channel based on configuration
                val channelId =
                    if (targetPush.isCountryMedia()) {
                        // Country-media pushes use the max channel only when their own flag asks
                        // for it; a float push always falls back to the regular key resolved with
                        // showFloat.
                        if (targetPush.useCountryMediaMaxChannel() && !notifyContent.showFloat) {
                            NotificationChannelHelper.resolveMaxChannelKey(config)
                        } else {
                            NotificationChannelHelper.resolveChannelKey(
                                config,
                                notifyContent.showFloat
                            )
                        }
                    } else {
                        // For other pushes the max channel is used only when the config's max flag
                        // is on and no float is shown, e.g. flag on and showFloat true gives the
                        // regular channel.
                        if (!NotificationHelper.isMaxFlagEnabled(config) || notifyContent.showFloat) {
                            NotificationChannelHelper.resolveChannelKey(
                                config,
                                notifyContent.showFloat
                            )
                        } else {
                            NotificationChannelHelper.resolveMaxChannelKey(config)
                        }
                    }
                //是否呼叫样式
                val showAsCallCategory = targetPush.showAsCallCategory()
                val clickPendingIntent = notifyContent.pendingIntent
                val actions = notifyContent.actions ?: emptyList()
                //是否有评论
                val hasComment = notifyContent.showComment

                // Labels the action combo when there is no comment: the code of the first action
                // picks Combo3 for 21 and Combo1 for anything else. The later branch for pushes
                // with a comment overrides this with Combo2.
                if (!hasComment) {
                    if (actions.isNotEmpty()) {
                        if (actions[0].action == 21) {
                            //只有一个 不感兴趣按钮
                            targetPush.funExt2 = "Combo3"
                        } else {
                            //只有一个 评论按钮
                            targetPush.funExt2 = "Combo1"
                        }
                    }
                }

                val builder = NotificationCompat.Builder(context, channelId)

                // 配置优先级
                builder.setPriority(NotificationCompat.PRIORITY_MAX)


                builder.setSmallIcon(R.drawable.ic_notice)
                //主题色
                builder.setColor(NotificationHelper.getNotificationColor(context))
                // A silent config or a shown float makes the notification post without sound.
                if (config.isSilentPush() || notifyContent.showFloat) {
                    builder.setSilent(true)
                }

                //分组通知
                builder.setGroup("push_news_$id")

                builder.setTicker(title)
                // When the config does not use a full-screen intent, a standard notification is
                // built (messaging style or big text/picture). Otherwise custom RemoteViews
                // layouts plus a full-screen intent are used.
                if (!config.isUseFsi("fcm news")) {
                    if (msgStyle) {
                        // message style
                        val shortcutId = NotificationHelper.createConversationShortcut(
                            context = context,
                            newsType = targetPush.noticeType,
                            localId = targetPush.userId,
                            displayName = title,
                            bigIcon = bigIcon
                        )

                        // --- MessagingStyle ---
                        val sender: Person = Person.Builder().apply {
                            // The person key equals the shortcut id, tying the sender to the
                            // conversation shortcut created just above.
                            setKey(shortcutId)
                            setName(title)
                            setIcon(
                                if (bigIcon == null)
                                    IconCompat.createWithResource(context, R.drawable.ic_logo)
                                else
                                    IconCompat.createWithBitmap(bigIcon)
                            )
                            setImportant(true)
                        }.build()
                        val msgStyle = NotificationCompat.MessagingStyle(sender)
                        msgStyle.setGroupConversation(false)
                        msgStyle.setConversationTitle(title)
                        // text message(send back)
                        msgStyle.addMessage(
                            NotificationCompat.MessagingStyle.Message(
                                push.title,
                                System.currentTimeMillis(),
                                sender
                            )
                        )
                        // A second, image-bearing message is added only when an image URI was
                        // loaded; otherwise the conversation holds the text message alone.
                        if (imageUri != null) {
                            // image message(send back)
                            val imageMessage = NotificationCompat.MessagingStyle.Message(
                                push.title,
                                System.currentTimeMillis(),
                                sender
                            ).apply {
                                setData("image/", imageUri)
                            }
                            msgStyle.addMessage(imageMessage)
                        }
                        // The messaging category is CALL or MESSAGE depending on
                        // showAsCallCategory, unlike the non-messaging branch, which sets a
                        // category only for the call case.
                        builder.addPerson(sender)

                        builder.setCategory(
                            if (showAsCallCategory) Notification.CATEGORY_CALL else Notification.CATEGORY_MESSAGE
                        )
                        // The delete intent carries both the notification id and the shortcut id,
                        // so dismissing the notification can be tied back to that conversation
                        // shortcut.
                        builder.setShortcutId(shortcutId) // 关联会话快捷方式
                        builder.setStyle(msgStyle)

                        //点x
                        builder.setDeleteIntent(
                            PushIntentFactory.getShortcutDeleteBroadcast(
                                context = context,
                                notificationId = id,
                                shortcutId = shortcutId
                            )
                        )

                    } else {
                        builder.setContentTitle(title)
                        builder.setContentText(targetPush.title)
                        if (smallIcon != null) {
                            builder.setLargeIcon(smallIcon)
                        }
                        // Without a big bitmap the expanded view is big text. With one, the
                        // picture is shown and the expanded large icon is cleared so only the
                        // picture appears.
                        if (bigIcon == null) {
                            builder.setStyle(NotificationCompat.BigTextStyle())
                        } else {
                            builder.setStyle(
                                NotificationCompat.BigPictureStyle()
                                    .bigPicture(bigIcon)
                                    .bigLargeIcon(null as android.graphics.Bitmap?)
                            )
                        }

                        if (showAsCallCategory) {
                            builder.setCategory(Notification.CATEGORY_CALL)
                        }
                    }

                    //状态栏combo
                    //评论
                    if (actions.isNotEmpty()) {
                        // The first action is added as a button; Combo2 is set only on this
                        // standard path, so full-screen pushes keep the label chosen earlier.
                        val action = actions[0]
                        builder.addAction(0, action.text, action.pendingIntent)
                        if (hasComment) {
                            // 第一个就是评论
                            targetPush.funExt2 = "Combo2"
                        }
                    }
                    //不感兴趣
                    if (actions.size > 1) {
                        val action = actions[1]
                        builder.addAction(0, action.text, action.pendingIntent)
                    }

                    builder.setContentIntent(clickPendingIntent)
                } else {
                    // The SDK level decides layouts: on Android 12 (S) and later, the built-in
                    // title row is hidden and a compact 48 layout is used collapsed; below S, the
                    // 64 layout serves both collapsed and heads-up.
                    val sdkInt = Build.VERSION.SDK_INT

                    val content = targetPush
                    val action0 = if (actions.isNotEmpty()) actions[0] else null
                    val action1 = if (actions.size > 1) actions[1] else null

                    // The expanded layout used on every SDK level; when a big bitmap exists it
                    // replaces the app logo, and the two action buttons get their text and click
                    // intents only if those actions exist.
                    val largeLayout = RemoteViews(
                        context.packageName,
                        R.layout.layout_normal_notification_a_200
                    ).apply {

                        //系统默认标题不展示
                        if (sdkInt >= Build.VERSION_CODES.S) {
                            setViewVisibility(R.id.title_ll, View.GONE)
                        }

                        setTextViewText(R.id.tv_group, title)
                        setTextViewText(R.id.tv_title, content.title)
                        setTextViewText(R.id.tv_content, content.content)

                        if (bigIcon == null) {
                            setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                        } else {
                            setViewVisibility(R.id.iv_news_logo, View.GONE)
                            setImageViewBitmap(R.id.iv_news, bigIcon)
                        }

                        NotificationHelper.setTypeIcon(this, push.newsType)

                        if (action0 != null) {
                            setTextViewText(R.id.btn_comment_count, action0.text)
                            setOnClickPendingIntent(R.id.btn_comment_count, action0.pendingIntent)
                        }
                        //不感兴趣
                        if (action1 != null) {
                            setTextViewText(R.id.btn_not_interested, action1.text)
                            setOnClickPendingIntent(R.id.btn_not_interested, action1.pendingIntent)
                        }

                        setTextColor(R.id.btn_comment_count, context.getColor(UiR.color.c5))
                        setTextColor(R.id.btn_not_interested, context.getColor(UiR.color.c5))
                    }

                    val smallLayoutA64 =
                        RemoteViews(
                            context.packageName,
                            R.layout.layout_normal_notification_a_64
                        ).apply {
                            //系统默认标题不展示
                            if (sdkInt >= Build.VERSION_CODES.S) {
                                setViewVisibility(R.id.title_ll, View.GONE)
                            }

                            setTextViewText(R.id.tv_group, title)
                            setTextViewText(R.id.tv_title, content.title)
                            setTextViewText(R.id.tv_content, content.content)

                            if (bigIcon == null) {
                                setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                            } else {
                                setViewVisibility(R.id.iv_news_logo, View.GONE)
                                setImageViewBitmap(R.id.iv_news, bigIcon)
                            }

                            NotificationHelper.setTypeIcon(this, push.newsType)

                            if (action0 != null) {
                                setTextViewText(R.id.btn_comment_count, action0.text)
                                setOnClickPendingIntent(
                                    R.id.btn_comment_count,
                                    action0.pendingIntent
                                )
                            }
                            //不感兴趣
                            if (action1 != null) {
                                setTextViewText(R.id.btn_not_interested, action1.text)
                                setOnClickPendingIntent(
                                    R.id.btn_not_interested,
                                    action1.pendingIntent
                                )
                            }

                            setTextColor(R.id.btn_comment_count, context.getColor(UiR.color.c5))
                            setTextColor(R.id.btn_not_interested, context.getColor(UiR.color.c5))
                        }

                    // A separate 48 layout variant is used when LocaleManager reports a special
                    // language.
                    val layoutIdA48 =
                        if (LocaleManager.isSpecialLanguage()) {
                            R.layout.layout_normal_notification_a_48_1
                        } else {
                            R.layout.layout_normal_notification_a_48
                        }
                    // only for s+ for content view
                    val collapsedLayout = if (sdkInt >= Build.VERSION_CODES.S) {
                        RemoteViews(
                            context.packageName,
                            layoutIdA48
                        ).apply {
                            setTextViewText(R.id.tv_group, title)
                            setTextViewText(R.id.tv_title, content.title)

                            if (bigIcon == null) {
                                setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                            } else {
                                setViewVisibility(R.id.iv_news_logo, View.GONE)
                                setImageViewBitmap(R.id.iv_news, bigIcon)
                            }
                            NotificationHelper.setTypeIcon(this, content.newsType)
                        }
                    } else {
                        null
                    }

                    if (sdkInt >= Build.VERSION_CODES.S) {
                        builder.setCustomHeadsUpContentView(collapsedLayout)
                        builder.setCustomContentView(collapsedLayout)
                        builder.setCustomBigContentView(largeLayout)
                    } else {

                        builder.setCustomHeadsUpContentView(smallLayoutA64)
                        builder.setCustomContentView(smallLayoutA64)
                        builder.setCustomBigContentView(largeLayout)
                    }

                    builder.setContentIntent(clickPendingIntent)

                    // Add full screen intent
                    val requestCode =
                        (notifyContent.clickParameter?.clickRequestCode ?: 0) + id - 1
                    // FLAG_IMMUTABLE is added from S on, where PendingIntent creation requires a
                    // mutability flag.
                    val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                            (if (sdkInt >= Build.VERSION_CODES.S)
                                PendingIntent.FLAG_IMMUTABLE
                            else 0)
                    val fullScreenPendingIntent = runCatching {
                        PendingIntent.getActivity(
                            context,
                            requestCode,
                            Intent(),
                            flags
                        )
                    }.onFailure {
                        it.printStackTrace()
                    }.getOrNull()
                    // If creating the full-screen PendingIntent throws, the notification is still
                    // posted, just without a full-screen intent.
                    if (fullScreenPendingIntent != null) {
                        builder.setFullScreenIntent(fullScreenPendingIntent, true)
                    }
                }

                val cooked = builder.build()
                // Country-media pushes take the ongoing flag from the push itself, other pushes
                // from the config; an ongoing notification cannot be swiped away.
                if (targetPush.isCountryMedia()) {
                    if (targetPush.isResident) {
                        cooked.flags = cooked.flags or Notification.FLAG_ONGOING_EVENT
                    }
                } else {
                    if (config.isResident()) {
                        // add permanent flag
                        cooked.flags = cooked.flags or Notification.FLAG_ONGOING_EVENT
                    }
                }
                cooked
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()

            if (notification != null) {
                // Excess notifications are cancelled before posting, so the new one is not among
                // those removed.
                FcmNotifyManager.cancelExcessNotifications()
                NotificationHelper.notifyNotification(notification, noticeId)
                // The shared list is mutated and then saved whole under one key, so the persisted
                // list always matches pushResults after this step.
                pushResults.add(PushResult(push.newsId, push.newsEvent))
                KvStore.putList("key_push_result_list", pushResults)
                pushConfig.isSelfRefresh = push.isSelfRefresh
                // The notifier receives the notification only when no float is shown; with a float
                // it gets null, and funExt2 carries the combo label set during building.
                task.pushNotifier.showPush(
                    PushNotifier.PushToDoParam(
                        push.noticeType,
                        pushConfig,
                        "key_fcm_push_last_show_time",
                        sourceTag,
                        noticeId,
                        if (showFloat) null else notification,
                        push.mixNewsArgument,
                        showStyle = pushConfig.eventShowStyle(),
                        funExt2 = push.funExt2
                    )
                )

                NewsletterEvent.onShowEvent(
                    push.newsId.toLong(),
                    push.resId.toInt(),
                    "normal_push2"
                )
                // Extra show events fire only for notice types 15 and 9; every shown push gets the
                // newsletter event and the third-party report.
                if (push.noticeType == "15") {
                    MediaNewsEvent.onMediaNewsEvent("show", push)
                }
                if (push.noticeType == "9") {
                    CoustomNewsPushEvent.onPushEvent("show", push.newsId)
                }

                //三方上报
                task.reportShow(push)

                // remove shortcut
                if (push.isMessageStyle()) {
                    // Shortcut removal runs in a separate app scope so this method returns without
                    // waiting for its delay.
                    AppScopes.defaultScope.launch {
                        ShortcutRemovalCoroutine(notification).run()
                    }
                }
            } else {
                // The report's code is whatever FcmNotifyManager.showFailReason holds at this
                // point; a build exception is printed above.
                UpEventUtils.reportFcmPushShowFail(
                    sourceTag,
                    push.pushId,
                    FcmNotifyManager.showFailReason.toString()
                )
                // On a build failure the task is finished here; no result is recorded and no show
                // events are sent.
                PushNotifyTask.finishTask(task)
            }
        } else {
            // With notifications off, only a push that shows the float is recorded and reported.
            // Every other push just finishes the task.
            if (showFloat) {
                // Mirrors the success bookkeeping of the notification path, but shows through
                // showStyledPush with no system notification.
                pushResults.add(PushResult(push.newsId, push.newsEvent))
                KvStore.putList("key_push_result_list", pushResults)
                pushConfig.isSelfRefresh = push.isSelfRefresh
                task.showStyledPush(
                    push, pushConfig, noticeId,
                    "key_fcm_push_last_show_time",
                    sourceTag
                )
                NewsletterEvent.onShowEvent(
                    push.newsId.toLong(),
                    push.resId.toInt(),
                    "normal_push2"
                )
                if (push.noticeType == "15") {
                    MediaNewsEvent.onMediaNewsEvent("show", push)
                }
                if (push.noticeType == "9") {
                    CoustomNewsPushEvent.onPushEvent("show", push.newsId)
                }

                //三方上报
                task.reportShow(push)
            } else {
                PushNotifyTask.finishTask(task)
            }
        }
    }
}
