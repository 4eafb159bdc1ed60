/*
 * Follows or unfollows a trending keyword, stored as a single user tag with the current time, and
 * shows a confirmation toast after a successful follow. The hot-key follow button calls
 * followHotKey on an IO dispatcher, so the toast is posted on Main. HotKeyFollowCoroutine wraps
 * the same call as a suspend block that takes a scope.
 */
package news.holder

import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import app.follow.FollowTagStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util5.showToast

suspend fun HotKeyHolder.HotKeyViewHolder.followHotKey(
    info: DailyTrendingNewsInfo,
    isFollow: Boolean
) {
    val tagList = listOf(UserNewsTag(info.keywords ?: "", System.currentTimeMillis()))
    // isFollow is the state before the tap, so its negation is passed on, and a null keyword is
    // stored as "".
    val success = FollowTagStore.saveTags(tagList, !isFollow)
    if (success) {
        withContext(Dispatchers.Main) {
            if (!isFollow) {
                showToast(binding.root.context.getString(R.string.App_Me_Followed_Media))
            }
        }
    }
}

/**
 * The coroutine body of a hot-key follow tap: follows the key, or unfollows it when isFollow is set.
 */
class HotKeyFollowCoroutine(
    private val info: DailyTrendingNewsInfo,
    private val isFollow: Boolean,
    private val holder: HotKeyHolder.HotKeyViewHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.followHotKey(info, isFollow)
    }
}
