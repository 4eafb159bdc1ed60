/*
 * Waits 600 ms, then runs ActivityRecreateCoroutine on the main dispatcher, because an activity
 * has to be recreated on the main thread.
 */
package app.news.detail

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Execute activity recreate by day or night change .
 */
public class DayNightRecreateCoroutine(private val activity: NewsDetailActivity) {
    suspend operator fun invoke() {
        delay(600)
        withContext(Dispatchers.Main) {
            ActivityRecreateCoroutine(activity).invoke()
        }
    }
}
