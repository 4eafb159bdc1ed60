/*
 * Checks on the IO dispatcher whether the fragment's followTag is already followed and, if not,
 * schedules the follow popup for the next draw of the binding's root view.
 */
package app.maps.eventnews

import androidx.core.view.OneShotPreDrawListener
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import app.follow.FollowTagStore
import ui.binding.FragmentNewsListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EventNewsListFragment.initEventNews() {
    val isFollowed = withContext(Dispatchers.IO) {
        FollowTagStore.fetchTags()
        FollowTagStore.containsTag(followTag)
    }
    if (!isFollowed) {
        val activity = activity
        if (activity == null || !activity.isFinishing) {
            val currentActivity = this.activity
            if (currentActivity == null || !currentActivity.isDestroyed) {
                (binding as FragmentNewsListBinding?)?.let {
                    // OneShotPreDrawListener runs the runnable once, just before the root view
                    // next draws, then removes itself; a null binding registers nothing.
                    OneShotPreDrawListener.add(
                        it.root,
                        FollowPopupRunnable(it.rootView, this, it)
                    )
                }
            }
        }
    }
}
