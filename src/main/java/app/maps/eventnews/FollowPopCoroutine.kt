/*
 * Saves the fragment's followTag, stamped with the current time in milliseconds, through
 * FollowTagStore on the IO dispatcher, then shows a confirmation toast on the main thread.
 */
package app.maps.eventnews

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import app.follow.FollowTagStore
import com.telrenia.android.localnews.model.UserNewsTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util5.showToastRes

suspend fun EventNewsListFragment.followMedia() {
    val ret = withContext(Dispatchers.IO) {
        FollowTagStore.saveTags(listOf(UserNewsTag(followTag, System.currentTimeMillis())), true)
    }
    // When saveTags returns false, no toast is shown.
    if (ret) {
        withContext(Dispatchers.Main) {
            showToastRes(R.string.App_Me_Followed_Media)
        }
    }
}
