/*
 * Recreates the held detail activity only while some other, non-detail activity is recorded as
 * resumed.
 */
package app.news.detail

import com.telrenia.android.localnews.ActivityLifecycleListener as MainApp
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

/**
 * Execute activity recreate by day or night change .
 */
public class ActivityRecreateCoroutine(private val newsActivity: NewsDetailActivity) {
    suspend operator fun invoke() {
        // A null at either step, or a resumed NewsDetailActivity, skips both steps.
        MainApp.resumedActivity?.get()?.takeIf { it !is NewsDetailActivity }?.also {
            MainApp.adLaunch = true
            newsActivity.recreate()
        }
    }
}
