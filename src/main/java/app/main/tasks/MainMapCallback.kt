/*
 * Callback that handles either a map icon click or the news result for the main menu popup, chosen
 * by the type given at construction. Type 0 logs two click events tagged with the current tab,
 * opens SafetyMapActivity with "from" set to "icon" and refreshes the menu red dots. Any other
 * type passes the value as a nullable News to the private overload. That overload either keeps the
 * menu popup queued for the activity's dialog queue or removes it, then resumes the queue.
 */
package app.main.tasks

import android.content.Intent
import android.view.View
import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

class MainMapCallback(
    private val activity: MainActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if type 0 is given a non-View value; the view
                // is not used afterwards.
                value as View
                UpEventUtils.logEventWithPair("Home_Map_Click",
                    "From",
                    MainActivity.NavIntentHelper.currentTabName())
                let {
                    val pageName = MainActivity.NavIntentHelper.currentTabName()

                    UpEventUtils
                        .logEventWithPair("CrimeMap_Click",
                            "From",
                            pageName)
                }
                activity.startActivity(Intent(activity, SafetyMapActivity::class.java).apply {
                    putExtra("from", "icon")
                })
                activity.updateMenuRedDots()
            }

            else -> {
                invoke(value as News?)
            }
        }
    }

    private operator fun invoke(news: News?) {
        val activity = activity
        // With no news there is nothing to show, so the popup is taken out of the queue before
        // resuming, letting the next queued dialog run.
        if (null == news) {
            val menuPopupWindow = activity.menuPopupWindow
            val dialogQueue = activity.dialogQueue
            if (null != menuPopupWindow) {
                dialogQueue.queue.remove(menuPopupWindow)
            }
            dialogQueue.resume()
            return
        }
        val menuPopupWindow = activity.menuPopupWindow
        if (null != menuPopupWindow) {
            menuPopupWindow.news = news
            news.toString()
        }
        // When the activity has no menu popup, the method returns without resuming the queue.
        if (null != activity.menuPopupWindow) {
            val dialogQueue = activity.dialogQueue
            // Only a live activity whose popup is not yet showing keeps the popup queued; the
            // queue then resumes with it still in place.
            if (!activity.isFinishing && !activity.isDestroyed && !activity.menuPopupWindow!!.isShowing) {
                val currentTagName = MainActivity.currentTag
                // On the news, local or weather home tabs the popup is marked not dismissable.
                if (currentTagName == NewsFragment::class.java.name || currentTagName == MainLocalFragment::class.java.name || currentTagName == HomeWeatherFragment::class.java.name) {
                    activity.menuPopupWindow?.dismissable = false
                }
                dialogQueue.resume()
                return
            }
            // Reached when the activity is finishing or destroyed or the popup is already showing;
            // the popup is removed so resume moves past it.
            val popupWindow = activity.menuPopupWindow
            if (null != popupWindow) {
                dialogQueue.queue.remove(popupWindow)
            }
            dialogQueue.resume()
        }
    }
}
