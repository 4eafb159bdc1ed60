/*
 * Fetches the word-game news only when the app language is English, and runs one fetch at a time
 * on the IO dispatcher behind a Mutex. It also picks the next daily refresh time at 18:00 plus a
 * random 0–19 minutes.
 */
package app.game.word

import app.location.LocationUtils
import app.news.db.NewsRepository
import app.util5.AppScopes
import app.util5.DateUtils
import com.telrenia.android.localnews.ui.game.word.guessWordNewsFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.random.Random
import java.util.Calendar
import java.util.Locale

object GuessWordNewsReq {
    private val lock = Mutex()


    private val settings = NewsRepository.instance
    suspend fun getGuessWordNews(): Any? {
        if (LocationUtils.getCurrentLanguageEntry().androidLocal != Locale.ENGLISH.language) {
            return null
        }
        // Other languages return null before the lock is taken. The lock is acquired outside the
        // try and released in finally, so callers queue and guessWordNewsFetch runs for one caller
        // at a time.
        lock.lock()
        try {
            return withContext(Dispatchers.IO + AppScopes.handler) { guessWordNewsFetch() }
        } finally {
            lock.unlock()
        }
    }


    fun nextRefreshTime(): Long {
        val calendar = Calendar.getInstance()
        // From 19:00 on, the date moves to tomorrow; e.g. at 19:30 the result is tomorrow between
        // 18:00 and 18:19, while at 18:30 it is today in that range.
        val i = if (calendar.get(Calendar.HOUR_OF_DAY) >= 19) 1 else 0
        calendar.add(Calendar.DATE, i)
        calendar[Calendar.HOUR_OF_DAY] = 18
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // 随机延后0~19分钟
        calendar.add(
            Calendar.MINUTE,
            Random.nextInt(0, 20)
        )
        DateUtils.logDateTime(calendar.timeInMillis)
        return calendar.timeInMillis
    }

}
