/*
 * Replaces the stored follow tags with a server page's list, under the FollowTagStore mutex that
 * FollowTagAction also takes, then marks the store as synced.
 */
package app.follow

import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.sync.withLock
import app.util5.KvStore

class FollowTagsNetAction : suspend (PageResponse<*>) -> Unit {
    override suspend fun invoke(followTagsResponse: PageResponse<*>) {
        // A null list leaves both the store and synced unchanged, but an empty list still
        // overwrites the stored tags.
        val dataList = followTagsResponse.list ?: return
        FollowTagStore.mutex.withLock {
            KvStore.putList(
                "mmkv_key_news_follow_tags", dataList
            )
            dataList.size

            FollowTagStore.synced = true
        }
    }
}
