/*
 * Decides whether to show the daily word-guess news notification and, if so, builds and launches
 * it. Two MMKV values drive it: the time of the last push, which allows at most one push per
 * calendar day, and a target time from GuessWordNewsReq.nextRefreshTime, which opens a window
 * lasting until the end of that hour. Each call refreshes the target when it is missing or from
 * another day. It returns early unless the current time lies in the window and news is available.
 * After launching, it records the push time and stores a new target.
 */
package app.push2

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.tencent.mmkv.MMKV
import app.util5.DateUtils
import app.util5.dpToPx
import app.game.word.GuessWordNewsReq
import app.news.detail2.NewsClickHandler
import push.ImageLoadCallback
import push.NotificationHelper
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Wall-clock millis of the last shown push, compared by calendar day.
 */
private const val KEY_GUESS_NEWS_PUSH_TIME = "mmkv_key_guess_news_push_time"
/**
 * Target push time for the current day, replaced when zero or from another day.
 */
private const val KEY_RANDOM_GUESS_NEWS_PUSH_TIME = "mmkv_key_random_guess_news_push_time"

class LocalGuessWordNewsLambda(
    val task: PushNotifyTask,
) {
    suspend operator fun invoke() {
        var lastPushTime = 0L
        try {
            // A missing key or a failed read both leave 0 here.
            lastPushTime = MMKV.defaultMMKV().decodeLong(KEY_GUESS_NEWS_PUSH_TIME)
        } catch (e: Exception) {
            e.toString()
        }

        val curTime = System.currentTimeMillis()
        DateUtils.logDateTime(curTime)
        DateUtils.logDateTime(lastPushTime)
        if (DateUtils.isSameDay(lastPushTime, curTime)) {
            return
        }

        val targetTime = Ref.LongRef()
        try {
            targetTime.element = MMKV.defaultMMKV().decodeLong(KEY_RANDOM_GUESS_NEWS_PUSH_TIME)
        } catch (e: Exception) {
            e.toString()
        }

        // Example: a target stored yesterday fails isSameDay, so a new one is fetched and saved
        // before the window check.
        if (targetTime.element == 0L || !DateUtils.isSameDay(targetTime.element, curTime)) {
            val nextRefreshTime = GuessWordNewsReq.nextRefreshTime()
            targetTime.element = nextRefreshTime

            try {
                MMKV.defaultMMKV().encode(KEY_RANDOM_GUESS_NEWS_PUSH_TIME, targetTime.element)
            } catch (e: Exception) {
                e.toString()
            }

            DateUtils.logDateTime(targetTime.element)
        }

        // push only between the random push time and the end of its hour
        val today = Calendar.getInstance()
        today.setTimeInMillis(targetTime.element)
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0
        // Truncate to the hour, then add one: a target of 14:37 gives an end of 15:00, so a call
        // at 14:50 passes while 14:30 or 15:05 returns.
        today.add(Calendar.HOUR_OF_DAY, 1)
        val endTime = today.getTimeInMillis()

        DateUtils.logDateTime(targetTime.element)
        DateUtils.logDateTime(endTime)
        if (targetTime.element > curTime || curTime > endTime) {
            return
        }

        // With no news nothing is recorded, so a later call in the same window tries again.
        val news = GuessWordNewsReq.getGuessWordNews() as News? ?: return
        val pushConfig = PushConfig()
        pushConfig.sysFlag = (2)
        pushConfig.maxFlag = (1)
        pushConfig.needSound = (1)
        pushConfig.needVibrate = (1)
        pushConfig.pushType = ("10001")

        val archive = GuessWordActivity.GuessWordStorage.loadArchive()
        news.content = NewsApplication.Utils.getBaseContext().getString(R.string.App_Wordle_Content3, archive.wordForPush)

        // System style uses a 50 dp square image; otherwise the fixed 344 by 180 size is passed.
        val imageWidth = if (pushConfig.isSystemStyle()) dpToPx(50) else 344f
        val imageHeight = if (pushConfig.isSystemStyle()) dpToPx(50) else 180f
        val clickHandler = NewsClickHandler(news, task, pushConfig, 1)

        // custom news for push may carry its own image
        val orgImgUrl = if (news.isCustomNewsForPush()) news.getCustomInfoFromJson()?.imgUrl ?: news.orgImgUrl else news.orgImgUrl
        val imgUrl = if (news.isCustomNewsForPush()) news.getCustomInfoFromJson()?.imgUrl ?: news.imgUrl else news.imgUrl

        NotificationHelper.launchFloatTask(imageWidth, imageHeight, orgImgUrl, ImageLoadCallback(clickHandler, imgUrl, imageWidth, imageHeight))

        try {
            MMKV.defaultMMKV().encode(KEY_GUESS_NEWS_PUSH_TIME, curTime)
        } catch (e: Exception) {
            e.toString()
        }

        DateUtils.logDateTime(curTime)
        val nextRefreshTime = GuessWordNewsReq.nextRefreshTime()
        targetTime.element = nextRefreshTime

        try {
            MMKV.defaultMMKV().encode(KEY_RANDOM_GUESS_NEWS_PUSH_TIME, targetTime.element)
        } catch (e: Exception) {
            e.toString()
        }

        DateUtils.logDateTime(targetTime.element)
    }
}
