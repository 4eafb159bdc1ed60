/*
 * A completion handler that takes an optional Throwable, clears the Glide request on the avatar
 * target, and swallows any error the clear throws.
 */
package app.util5

import android.content.Context
import com.bumptech.glide.Glide

internal class GlideClearAction(
    private val context: Context,
    private val target: CircleAvatarTarget
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        try {
            Glide.with(context).clear(target)
        } catch (t: Throwable) {
            t.message
        }
    }
}
