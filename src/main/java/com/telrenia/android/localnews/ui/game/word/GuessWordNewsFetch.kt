/*
 * Finds the news item for the guess-word game, returning null whenever there is none to show.
 * Nothing is fetched unless the stored game archive reports guess-word news. A record cached
 * earlier the same day is reused. Otherwise the news is requested from the server with retry and
 * cached with its fetch time. Either way, a news item already marked read in NewsRepository yields
 * null.
 */
package com.telrenia.android.localnews.ui.game.word

import app.chat.ClientHolder
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.tencent.mmkv.MMKV
import app.network.runWithRetry as requestWithRetry
import app.game.word.RecordGuessWordNews
import app.news.db.NewsRepository
import app.util5.DateUtils
import app.util5.KvStore
import java.util.Calendar
import java.util.HashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the last fetched news and its fetch time as JSON; it is read back through MMKV and Gson
 * and written through KvStore.putObject.
 */
private const val guessWordRecordKey = "mmkv_key_guess_word_record_1"

// 获取新闻
suspend fun guessWordNewsFetch(): News? {
    return try {
        val curTime = System.currentTimeMillis()

        val archive = GuessWordActivity.GuessWordStorage.loadArchive()

        val calendar = Calendar.getInstance()
        val correctedTime = DateSyncInterceptor.getCorrectedTime()
        calendar.timeInMillis = correctedTime
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)

        archive.toString()
        if (!archive.hasGuessWordNews()) return null

        // 有新闻
        DateUtils.logDateTime(curTime)
        // 用缓存的新闻
        val record: RecordGuessWordNews? = try {
            val json = try {
                // A missing key becomes an empty string, and a value that fails to parse leaves
                // record null, so the code falls through to a fresh request.
                MMKV.defaultMMKV().decodeString(guessWordRecordKey) ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            app.util.GsonProvider.getGson().fromJson(json, RecordGuessWordNews::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        record.toString()
        if (record != null) {
            // The cache is valid only for the calendar day of the device clock (curTime), not the
            // corrected time read above.
            if (DateUtils.isSameDay(curTime, record.timestamp)) {
                val settings1 = NewsRepository.instance
                val tmp = record.news.newsId
                return if (settings1.isNewsRead(tmp)) null else record.news
            }
        }

        val cliEnSleeve = ClientHolder.instance
        val params = HashMap<String, Any>()
        params["timestamp"] = curTime

        val result =
            cliEnSleeve.requestWithRetry { api ->
                api.getNewsInfo(params)
            }

        // Any request error ends the call with null and leaves the old cached record in place.
        result.error?.also { ex ->
            ex.message
            return null
        }

        val baseRsp = result.data as BaseResponse<*>?
        val data = baseRsp?.data as NewsInfoRsp?
        val news: News? = data?.news

        news?.shortToString()
        if (news == null) return null

        // 存加载记录
        val newRecord = RecordGuessWordNews(curTime, news)
        // The record is saved before the read check below, so a news item that is already read
        // stays cached and keeps yielding null for the rest of that day.
        KvStore.putObject(newRecord, guessWordRecordKey)
        newRecord.toString()

        val settings2 = NewsRepository.instance
        if (settings2.isNewsRead(news.newsId)) null else news
    } catch (t: Throwable) {
        // Cancellation is rethrown so the calling coroutine still stops; every other throwable
        // turns into a null result.
        if (t is CancellationException) throw t
        t.message
        null
    }
}
