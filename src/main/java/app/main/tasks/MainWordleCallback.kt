/*
 * Callback that, for type 0, logs a Wordle click tagged with the current tab and opens the
 * guess-word game in a coroutine tied to the activity lifecycle. For any other type, it hands a
 * non-null News to the activity's news detail helper, together with a popup callback of type 1.
 */
package app.main.tasks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.game.word.openGuessWordCoroutine
import kotlinx.coroutines.launch

class MainWordleCallback(
    private val activity: MainActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (type) {
            0 -> {
                value as View

                UpEventUtils
                    .logEventWithPair("Home_Wordle_Click",
                        "From",
                        MainActivity.NavIntentHelper.currentTabName())
                suspend { openGuessWordCoroutine(activity) }.let {
                    // Launching in lifecycleScope cancels the suspend call if the activity is
                    // destroyed first.
                    activity.lifecycleScope.launch {
                        it.invoke()
                    }
                }
            }

            else -> {
                invoke(value as News?)
            }
        }
    }

    private operator fun invoke(news: News?) {
        // A null news, or a missing helper, leads to no action.
        if (null != news) {
            activity.newsDetailHelper?.setNews(news, MainPopupCallback(activity, 1))
        }
    }
}
