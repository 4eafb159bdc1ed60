/*
 * Opens a news item in the link activity on top of the tracked activity stack. When no
 * MainActivity is in the stack, one is first launched as a new task. Both methods swallow
 * throwables, and a successful open logs a show event with source Webview.
 */
package app.util5

import android.content.Intent
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

object NewsLinkOpener {
    fun openNewsLinkSafely(news: News, flag: Boolean) {
        try {
            // 至少有一个 MainActivity 启动
            val mainActivity = ActivityLifecycleListener.activityStack.find { it is MainActivity }
            // Marks the session active, then starts MainActivity from the application context,
            // which needs FLAG_ACTIVITY_NEW_TASK.
            if (mainActivity == null) {
                ActivityLifecycleListener.sessionActive = true
                // 启动一个新的 MainActivity
                val context = NewsApplication.getAppContext()
                context.startActivity(Intent(NewsApplication.getAppContext(), MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            }
            // Runs right after startActivity, so the top of the stack may still be the previous
            // activity rather than the new MainActivity.
            openNewsInTopActivity(news, flag)
        } catch (e: Throwable) {
            // Even if launching MainActivity fails, opening the news is still attempted.
            openNewsInTopActivity(news, flag)
            e.message
        }
    }

    fun openNewsInTopActivity(news: News, flag: Boolean) {
        try {
            val stack = ActivityLifecycleListener.activityStack
            // An empty stack means nothing is opened and no event is logged.
            val activity = (if (stack.isEmpty()) null else stack.peek()) ?: return
            NewsLinkActivity.Launcher.openNews(activity, news, flag)
            UpEventUtils.logEventWithSource("NewsList_Uncopyrighted_Show", "Webview")
        } catch (e: Throwable) {
            e.message
        }
    }
}
