/*
 * Glide listener that swaps a section row's avatar initial in and out: a loaded image clears the
 * initial, and a failed load shows the name-derived initial. Both steps run only when the comment
 * has a user name.
 */
package app.comment

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentNameLoadListener(private val comment: Comment, private val holder: SectionViewHolder) :
    RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = ""
        }
        // False lets Glide apply the drawable itself; unlike the comment avatar listener, this one
        // never touches the background.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = comment.getNameAsAvatar()
        }
        return false
    }
}
