/*
 * Blocks one media item by id through BlockUserHelper; the outer run moves the inner job's suspend
 * call onto Dispatchers.Default.
 */
package app.util5

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlockMediaChangeJob(private val mediaId: Int) {

    class BlockMediaChangeInnerJob(private val mediaId: Int) {
        suspend fun run() {
            BlockUserHelper.blockMedia(mediaId)
        }
    }
    suspend fun run() {
        withContext(Dispatchers.Default) { BlockMediaChangeInnerJob(mediaId).run() }
    }
}
