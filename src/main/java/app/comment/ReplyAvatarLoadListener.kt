/*
 * Glide listener for a reply's avatar: a loaded image clears the initial-letter text, and a failed
 * load puts the name-derived initial back, each only when the reply has a user name. It leaves the
 * background colour set by the holder in place, and returning false lets Glide still fill the
 * target.
 */
package app.comment

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

class ReplyAvatarLoadListener(
    private val reply: ReplyComment,
    private val holder: ReplyViewHolder
) :
    RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        if (reply.hasUserName()) {
            holder.binding.avatarText.text = ""
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        if (reply.hasUserName()) {
            holder.binding.avatarText.text = reply.getNameAsAvatar()
        }
        return false
    }
}
