/*
 * Returns a suspend block. Each run of the block creates a new media session tagged "mediaSession"
 * and marks it active before returning it.
 */
package push

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import kotlinx.coroutines.CoroutineScope

fun mediaSessionCoroutine(context: Context): suspend CoroutineScope.() -> MediaSessionCompat? {
    return {
        MediaSessionCompat(context, "mediaSession").also { mediaSession ->
            mediaSession.isActive = true
        }
    }
}
