/*
 * Unblocks a media through BlockUserHelper on the IO dispatcher.
 */
package app.util5

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun blockMediaChange(mediaId: Int) {
    withContext(Dispatchers.IO) {
        BlockUserHelper.unblockMedia(mediaId)
    }
}
