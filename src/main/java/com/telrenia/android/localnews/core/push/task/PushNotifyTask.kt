package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import ad.control.AdController
import app.news.db.NewsRepository
import app.notice.FcmNotifyManager
import app.push2.HistoryTodayNewsCoroutine
import app.push2.HistoryTodayPushCoroutine
import app.push2.LocalPushStrategyListCoroutine
import app.push.PushNotifier
import app.repository.MmkvNewsRepository
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util5.DateUtils
import app.util5.DeviceUtils
import app.util5.KvStore
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.FcmPushActionData
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushResult
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import push.NotificationHelper

/**
 * The push queue: every push to show (FCM, local, weather, media) runs as one task, one after the
 * other; a task ends with finish()/finishTask(), which starts the next one.
 */
class PushNotifyTask {

    enum class PushStyle { NORMAL, SYSTEM }

    enum class FloatMode { NORMAL, NONE }

    val newsRepository: NewsRepository
        get() = NewsRepository.instance

    val mmkvNewsRepository: MmkvNewsRepository by lazy { MmkvNewsRepository() }

    val pushNotifier: PushNotifier
        get() = Companion.pushNotifier

    /** Cleared when notifications are off, so the caller stops after this run. */
    var callSuper: Boolean = true

    val pushStore: PushNotifyTask
        get() = this

    private val pushResults = ArrayList<PushResult>()

    /** The FCM data map as an FcmPush; the snake-case keys of the payload fill their fields. */
    fun parserTofcmPush(data: Map<String, String>): FcmPush {
        val gson = Gson()
        val push = gson.fromJson(gson.toJson(data), FcmPush::class.java)
        data["notice_type"]?.let { push.noticeType = it }
        data["push_group"]?.let { push.group = it }
        data["news_id"]?.let { push.newsId = it }
        data["push_id"]?.let { push.pushId = it }
        return push
    }

    /** Queues one push to be shown. */
    fun processPush(push: FcmPush) {
        if (isSilentPush(push)) {
            refreshNotification()
            return
        }
        showNewsPush(getGroupTitle(push.group, push.noticeType), push)
    }

    fun showNewsPush(groupTitle: String, push: FcmPush) {
        if (push.title.isEmpty() && groupTitle.isNotEmpty()) push.title = groupTitle
        addTask {
            val config = push.getPushConfigBean() ?: getPushConfig(push.noticeType) ?: PushConfig()
            PushNewsNotifyCoroutine(push, this, config, pushResults, push.getFcmPushEvent()).run()
        }
    }

    /** A push whose text is made from the push itself (comments, likes, follows). */
    fun showTextPush(push: FcmPush, text: (FcmPush) -> String) {
        push.content = text(push)
        if (push.noticeType == "7") {
            // History today: the push names no news; today's history news is fetched and shown. Its config
            // stays for the pages that its buttons fetch (HistoryPushLambda).
            KvStore.putString("mmkv_history_push_cache_config", push.config)
            addTask {
                val news = HistoryTodayNewsCoroutine(this, push)(AppScopes.defaultScope)
                if (news != null) HistoryTodayPushCoroutine(this, push, news)(AppScopes.defaultScope)
                finishTask()
            }
            return
        }
        showNewsPush("", push)
    }

    /** Brings the shown notifications back under the allowed count. */
    fun refreshNotification() {
        FcmNotifyManager.cancelExcessNotifications()
    }

    suspend fun triggerAdPush() {
        AdController.requestPushOpen()
    }

    /** A stored push is shown only when neither its media nor its user is blocked. */
    fun isPushValid(push: FcmPush): Boolean =
        !BlockUserHelper.isMediaBlocked(push.mediaId) && !BlockUserHelper.isUserBlocked(push.userId)

    /** Nothing is stored for pushType: the task ends. */
    fun handleEmptyPushList(pushType: Int, count: Int, showAll: Boolean, silent: Boolean) {
        finishTask()
    }

    fun showPushList(list: ArrayList<FcmPush>, pushType: Int) {
        showPushListWithCount(list, pushType, 1, false)
    }

    /** Shows the first count stored pushes and removes them from the store. */
    fun showPushListWithCount(list: ArrayList<FcmPush>, pushType: Int, count: Int, silent: Boolean) {
        val shown = list.take(maxOf(count, 1))
        for (push in shown) {
            FcmNotifyManager.deleteByPushId(push.pushId)
            push.screenStatus = pushType
            processPush(push)
        }
        finishTask()
    }

    fun pushStyleOf(config: PushConfig): PushStyle = getPushStyle(config)

    fun isNotificationMode(): Boolean = isDayNightMode()

    fun finishTask() = finish()

    /** A push that is not shown ends its task. */
    fun onPushSkipped() = finishTask()

    /** Reports the show to the event log. */
    fun reportShow(push: FcmPush) {
        UpEventUtils.logEvent("Push_Show", push.noticeType, push.pushId)
    }

    /** A push shown as floating view only: the notifier records it without a notification. */
    suspend fun showStyledPush(push: FcmPush, config: PushConfig, noticeId: Int, saveTimeKey: String, sourceTag: String) {
        pushNotifier.showPush(
            PushNotifier.PushToDoParam(
                push.noticeType, config, saveTimeKey, sourceTag, noticeId, null,
                push.mixNewsArgument, showStyle = config.eventShowStyle(), funExt2 = push.funExt2
            )
        )
    }

    fun showBitmapNotification(push: FcmPush, bitmap: Bitmap?) {
        val context = NewsApplication.getInstance()
        NotificationHelper.createNotificationChannels(context)
        val notification = NotificationCompat.Builder(context, "notification_sound_vibration")
            .setSmallIcon(R.drawable.ic_notice)
            .setContentTitle(push.title)
            .setContentText(push.content)
            .setLargeIcon(bitmap)
            .setAutoCancel(true)
            .build()
        NotificationHelper.notifyNotification(notification, push.getNoticeId())
        reportShow(push)
        finishTask()
    }

    fun recordShown(news: News) {
        KvStore.putLong("key_fcm_push_last_show_time", System.currentTimeMillis())
        markShown(1)
    }

    suspend fun recordPush(news: News, pushType: String, shownByUser: Int) {
        newsRepository.recordPushNews(news, pushType)
    }

    fun pushHistoryToday(push: FcmPush, news: News?) {
        if (news == null) {
            finishTask()
            return
        }
        push.title = news.title
        push.newsId = news.newsId.toString()
        push.imgUrl = news.imgUrl
        push.dayTime = news.publishTime
        showNewsPush("", push)
    }

    suspend fun getLocalPushConfigWithDefault(pushType: String?, screenStatus: Int): PushConfig =
        newsRepository.getPushConfig(pushType ?: "3", screenStatus) ?: PushConfig()

    /** Shows the stored pushes for pushType (0: the current screen state). */
    suspend fun localPushNews(pushType: Int, showCount: Int, showAll: Boolean, silent: Boolean): Any? {
        LocalPushStrategyListCoroutine(this)(AppScopes.defaultScope)
        DoFcmPushWorkTask(if (pushType == 0) currentScreenStatus() else pushType, showAll, silent, this).run()
        return Unit
    }

    suspend fun startFcmPostPush(push: FcmPush?, actionData: FcmPushActionData?): Any? = startTypedPush(push)

    suspend fun startFcmEarthquakePush(push: FcmPush?): Any? = startTypedPush(push)

    suspend fun startFcmLotteryPush(push: FcmPush?): Any? = startTypedPush(push)

    fun startFcmNordaTorPush(push: FcmPush?, continuation: Continuation<Any?>): Any? =
        resume(continuation) { startTypedPush(push) }

    fun pushCrimeMapReport(push: FcmPush?, continuation: Continuation<Any?>): Any? =
        resume(continuation) { startTypedPush(push) }

    fun startFcmWeatherWarningPush(push: FcmPush?, continuation: Continuation<Any?>): Any? =
        resume(continuation) { startTypedPush(push) }

    fun pointsExchangeResultPush(push: FcmPush?, continuation: Continuation<Any?>): Any? =
        resume(continuation) { startTypedPush(push) }

    /** A given push is queued; without one the stored pushes of the current screen state are. */
    private fun startTypedPush(push: FcmPush?): Any {
        if (push != null) processPush(push) else startPush()
        return Unit
    }

    private fun resume(continuation: Continuation<Any?>, block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(continuation)

    companion object {
        val instance: PushNotifyTask by lazy { PushNotifyTask() }

        val pushNotifier = PushNotifier()

        /** Tasks waiting their turn. */
        val queue = ConcurrentLinkedQueue<suspend () -> Unit>()

        private val running = AtomicBoolean(false)

        private fun addTask(task: suspend () -> Unit) {
            queue.add(task)
            if (running.compareAndSet(false, true)) runNext()
        }

        /** Starts the next queued task, or marks the queue idle. */
        fun runNext() {
            val next = queue.poll()
            if (next == null) {
                running.set(false)
                return
            }
            running.set(true)
            AppScopes.defaultScope.launch {
                try {
                    next()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    runNext()
                }
            }
        }

        fun finish() = runNext()

        fun finishTask(task: PushNotifyTask) = task.finishTask()

        fun onPushResultsRestored(count: Int) {
            KvStore.putInt("key_push_result_restored_count", count)
        }

        /** 1 while the keyguard is locked, else 2 (the screen states of PushConfig). */
        private fun currentScreenStatus(): Int =
            if (DeviceUtils.isKeyguardLocked(NewsApplication.getInstance())) 1 else 2

        /** Shows the stored pushes for the current screen state. */
        fun tryPush(fromReceiver: Boolean) {
            val status = currentScreenStatus()
            addTask { DoFcmPushWorkTask(status, !fromReceiver, false, instance).run() }
        }

        fun startPush() = tryPush(false)

        /** The screen came on (still locked): the lock-screen pushes get their turn. */
        fun onScreenOn() {
            addTask { DoFcmPushWorkTask(1, false, false, instance).run() }
        }

        /** Trims the shown notifications and redraws the resident one (its settings call this after a change). */
        fun refresh() {
            instance.refreshNotification()
            ResidentRefreshCoroutine.post(NewsApplication.getInstance())
        }

        fun showPush(push: FcmPush, news: News?) = instance.pushHistoryToday(push, news)

        fun pushWeather() = tryPush(false)

        fun pushDeepLinkNews(news: News) {
            val push = FcmPush()
            push.noticeType = "3"
            push.newsId = news.newsId.toString()
            push.pushId = news.newsId.toString()
            push.title = news.title
            push.imgUrl = news.imgUrl
            push.resId = news.resId.toString()
            instance.processPush(push)
        }

        fun addMediaPushTask(fromBackground: Boolean) = tryPush(fromBackground)

        fun addSupplementPushTask() = tryPush(false)

        /** A click on a notice that no longer exists: the shown notices are tidied. */
        fun onInvalidNotice() = refresh()

        /** Refreshes the notice of noticeType/noticeId: its stored push is shown again. */
        suspend fun refreshNotice(noticeType: String, noticeId: Int, cache: Boolean) {
            val push = FcmNotifyManager.getPushByNoticeType(arrayListOf(noticeType.toIntOrNull() ?: 3))
                .firstOrNull { it.getNoticeId() == noticeId }
            if (push != null) {
                push.isSelfRefresh = true
                instance.processPush(push)
            } else {
                refresh()
            }
        }

        suspend fun getPushConfig(pushType: String): PushConfig? =
            NewsRepository.instance.getPushConfig(pushType, currentScreenStatus())

        fun isSilentPush(push: FcmPush): Boolean = push.getPushConfigBean()?.isSilentPush() == true

        /** 0 (any) and 6 (action) always match; else the keyguard state must. */
        fun isScreenStatusValid(screenStatus: Int): Boolean =
            screenStatus == 0 || screenStatus == 6 || screenStatus == currentScreenStatus()

        fun isScreenStatusMatched(screenStatus: Int): Boolean = isScreenStatusValid(screenStatus)

        fun getPushStyle(config: PushConfig): PushStyle =
            if (config.isSystemStyle()) PushStyle.SYSTEM else PushStyle.NORMAL

        fun getFloatMode(config: PushConfig): FloatMode =
            if (config.useFloatWindow()) FloatMode.NORMAL else FloatMode.NONE

        /** The floating view needs a push that asks for it and the overlay permission. */
        fun canShowFloat(push: FcmPush, data: FcmPushActionData): Boolean =
            push.isFloat == 1 && NotificationPermissionHelper.isOverlayUsable()

        fun shouldShowFloat(push: FcmPush, data: FcmPushActionData): Boolean = canShowFloat(push, data)

        /** Notifications are on: the system switch and the permission the user accepted (not the dark theme). */
        fun isDayNightMode(): Boolean = NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.instance())

        /** Pushes of group "0" have no group title. */
        fun getGroupTitle(group: String, noticeType: String): String = if (group == "0") "" else group

        /** Counts the pushes shown today. */
        fun markShown(count: Int) {
            val today = DateUtils.formatDate(System.currentTimeMillis())
            val key = "key_push_shown_count_$today"
            KvStore.putInt(key, KvStore.getInt(key, 0) + count)
        }
    }
}
