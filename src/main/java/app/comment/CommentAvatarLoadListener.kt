/*
 * Glide listener for a top-level comment's avatar. When the image loads, it blanks the initial
 * letter and removes the fallback colour so only the picture shows. When the load fails, it
 * restores both, but only if the comment has a user name.
 */
package app.comment

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentAvatarLoadListener(
    private val comment: Comment, private val holder: CommentViewHolder,
    private val avatarBackgroundRes: Int
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        if (comment.hasUserName()) {
            holder.binding.textAvatar.text = ""
        }
        holder.binding.avatar.setBackgroundResource(0)
        // Returning false lets Glide still put the loaded drawable into the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        if (comment.hasUserName()) {
            holder.binding.textAvatar.text = comment.getNameAsAvatar()
            holder.binding.avatar.setBackgroundResource(avatarBackgroundRes)
        }
        return false
    }
}
