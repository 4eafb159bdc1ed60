package app.share

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.widget.AvatarView
import share.ShareItem

/**
 * A share card described by one content item: the card's members are answered from the item's
 * title, id, images and share link.
 */
abstract class ShareBean : ShareCard() {

    abstract fun getPlaceholderRes(): Int

    abstract fun getTitle(context: Context): String

    abstract fun getShareId(): String

    abstract fun getShareContent(context: Context, shareItem: ShareItem): String

    abstract fun getContentId(): Long

    abstract fun getSourceName(): String

    abstract fun isVideo(): Boolean

    abstract fun loadAvatar(avatarView: AvatarView)

    abstract fun loadSourceIcon(context: Context, onLoadFinish: (Drawable) -> Unit)

    abstract fun loadCoverImage(context: Context, handler: Handler, onLoadFinish: (Drawable) -> Unit)

    abstract fun loadThumbnail(imageView: ShapeableImageView)

    /** Counts one share of the item. */
    abstract fun onShared()

    abstract suspend fun realGetShareUrl(channel: String): String

    override fun headerResId(): Int = getPlaceholderRes()

    override fun uniqueKey(): String = getShareId()

    override fun shareTitle(context: Context): String = getTitle(context)

    override fun shareDescription(context: Context, shareItem: ShareItem): String =
        getShareContent(context, shareItem)

    override fun timestamp(): Long = 0L

    override fun getCityName(): String = ""

    override fun isPlaceholder(): Boolean = false

    override fun bindAvatar(avatarView: AvatarView) = loadAvatar(avatarView)

    override fun loadImage(context: Context, block: (Drawable?) -> Unit) =
        loadSourceIcon(context) { block(it) }

    override fun loadImageDelayed(context: Context, handler: Handler, block: (Drawable?) -> Unit) =
        loadCoverImage(context, handler) { block(it) }

    override fun bindImage(imageView: ShapeableImageView) = loadThumbnail(imageView)

    /** Called before each share, so every share is counted once. */
    override fun reset() = onShared()

    override suspend fun localMediaUrl(s: String): Any? = realGetShareUrl(s)
}
