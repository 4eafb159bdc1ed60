package app.maps.eventnews

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import app.follow.FollowTagStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util5.showToastRes

/**
 * Follows followTag on IO. A toast appears only when saveTags reports success; a failure is
 * silent.
 */
suspend fun EventNewsListFragment.followMedia() {
    val ret = withContext(Dispatchers.IO) {
        FollowTagStore.saveTags(listOf(followTag), true)
    }
    if (ret) {
        withContext(Dispatchers.Main) {
            showToastRes(R.string.App_Me_Followed_Media)
        }
    }
}
