/*
 * Fetches the server's blocked user list and merges its user IDs into
 * BlockUserHelper.blockedUserIds. It then persists the whole collection to KvStore. If the fetch
 * fails, it waits three seconds and launches a new loader with a higher retry count.
 */
package app.util5

import app.chat.ClientHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.runWithRetry

class BlockUserListLoader(
    private val retryCount: Int = 0
) {

    suspend fun load() {

        val result = ClientHolder.runWithRetry {
            queryBlackUserList()
        }

        // Failure is a null response, data or list. An empty list still counts as success and is
        // saved. Entries with a null userId are skipped.
        val list = result.response
            ?.data
            ?.list
            ?.mapNotNull { it.userId }

        if (list != null) {
            list.forEach { id ->
                if (!BlockUserHelper.blockedUserIds.contains(id)) {
                    BlockUserHelper.blockedUserIds.add(id)
                }
            }
            KvStore.putList(
                "KEY_BLOCK_USER_ID_LIST",
                BlockUserHelper.blockedUserIds
            )
            return
        }

        // With counts 0 to 3, a load is attempted at most four times.
        if (retryCount >= 3) return

        delay(3000)

        // The retry is launched independently, so this call finishes before the retry runs.
        AppScopes.defaultScope.launch {
            BlockUserListLoader(retryCount + 1).load()
        }
    }
}
