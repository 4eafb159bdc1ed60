/*
 * Fetches the server's blocked media list and merges its media IDs into
 * BlockUserHelper.blockedMediaIds. It then saves that whole collection to KvStore. If the fetch
 * fails, it waits three seconds and launches a new loader with a higher retry count.
 */
package app.util5

import app.chat.ClientHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.runWithRetry

class BlockMediaListLoader(
    private val retryCount: Int = 0
) {

    suspend fun load() {

        val result = ClientHolder.runWithRetry {
            queryBlackMediaList()
        }

        // A null anywhere in this chain means failure. An empty list counts as success and is
        // still persisted. Entries whose mediaId is null are dropped.
        val list = result.response
            ?.data
            ?.list
            ?.mapNotNull { it.mediaId }

        if (list != null) {
            list.forEach { id ->
                if (!BlockUserHelper.blockedMediaIds.contains(id)) {
                    BlockUserHelper.blockedMediaIds.add(id)
                }
            }
            KvStore.putList(
                "KEY_BLOCK_MEDIA_ID_LIST",
                BlockUserHelper.blockedMediaIds
            )
            return
        }

        // Counts 0 through 3 allow at most four attempts in all.
        if (retryCount >= 3) return

        delay(3000)

        // The next attempt runs in its own coroutine, so this load() returns without waiting for
        // it.
        AppScopes.defaultScope.launch {
            BlockMediaListLoader(retryCount + 1).load()
        }
    }
}
