/*
 * Defines what the share screen needs from a card. Each subclass supplies the header, texts,
 * timestamp, avatar and image loading, plus a suspend lookup keyed by a string. The base class
 * adds a cache key and wraps image callbacks in a Glide listener.
 */
package app.share

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.widget.AvatarView
import share.ShareItem

abstract class ShareCard {
    /**
     * Prefixing the runtime subclass name keeps keys of different card types apart even when their
     * uniqueKey values match, e.g. WeatherShareCard_Oslo_42.
     */
    fun cacheKey(): String = "${javaClass.simpleName}_${uniqueKey()}"

    abstract fun headerResId(): Int

    abstract fun uniqueKey(): String

    abstract fun shareTitle(context: Context): String

    abstract fun shareDescription(context: Context, shareItem: ShareItem): String

    abstract fun timestamp(): Long

    abstract fun getCityName(): String

    abstract fun isPlaceholder(): Boolean

    abstract fun bindAvatar(avatarView: AvatarView)

    abstract fun loadImage(
        context: Context,
        block: (Drawable?) -> Unit
    )

    /**
     * Unlike loadImage, it takes a Handler so an implementation can post the result to that
     * handler's thread.
     */
    abstract fun loadImageDelayed(context: Context, handler: Handler, block: (Drawable?) -> Unit)

    abstract fun bindImage(imageView: ShapeableImageView)

    abstract fun reset()

    abstract suspend fun localMediaUrl(s: String): Any?

    /** The share_type of the card: 0 news, 1 weather. */
    open fun shareType(): Int = 0

    /** A dark-style card turns the share screen's status bar black. */
    open fun isDarkStyle(): Boolean = false

    companion object {
        /**
         * Lets subclasses pass a plain lambda where Glide expects a RequestListener.
         */
        fun wrapCallback(afterRun: (Drawable?) -> Unit): DrawableLoadListener {
            return DrawableLoadListener(afterRun)
        }
    }
}
