package news.holder

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import app.follow.FollowTagStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util5.showToast

/**
 * Saves the opposite of isFollow. The toast appears only for a successful new follow and is shown
 * on the main thread.
 */
suspend fun HotKeyHolder.HotKeyViewHolder.followHotKey(
    info: DailyTrendingNewsInfo,
    isFollow: Boolean
) {
    val tagList = listOf(info.keywords ?: "")
    val success = FollowTagStore.saveTags(tagList, !isFollow)
    if (success) {
        withContext(Dispatchers.Main) {
            if (!isFollow) {
                showToast(binding.root.context.getString(R.string.App_Me_Followed_Media))
            }
        }
    }
}
